/*
 * Lists JSONObject entries in a RecyclerView as rows showing a district name and a city code, and
 * passes a tapped row's entry to a CoverageAreaListener. Each holder copies the listener when it
 * is created. addCoverageAreaListener must therefore come before rows are first laid out, or
 * holders made earlier keep no listener. add and clear change the list and refresh every row, and
 * onBindViewHolder hands each position's entry to setModel.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import id.smn.sapa.ver2.pcpexpress.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CoverageAreaAdapter extends RecyclerView.Adapter<CoverageAreaAdapter.ViewHolder> {

    private List<JSONObject> mDataSet = new ArrayList<>();
    /**
     * Null until addCoverageAreaListener is called, and copied into each new holder.
     */
    private CoverageAreaListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_coverage_area, parent, false);
        return new ViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setModel(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void add(JSONObject s) {
        mDataSet.add(s);
        notifyDataSetChanged();
    }

    public void addCoverageAreaListener(CoverageAreaListener listener) {
        // Affects only holders created after this call, because existing holders keep their own
        // copy.
        this.listener = listener;
    }

    public void clear() {
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public JSONObject getItem(int pos) {
        return mDataSet.get(pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView District_Name;

        TextView City_Code;

        private CoverageAreaListener listener;

        public ViewHolder(View itemView, CoverageAreaListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void setModel(final JSONObject model) {
            // With no listener a row tap does nothing. Otherwise each bind replaces the handler,
            // so a recycled row reports its current entry and not the one it showed before.
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(model);
                    }
                });
            }

            try {
                // optString gives an empty string for a missing key, so the field is cleared
                // instead of keeping a recycled row's text.
                District_Name.setText(model.optString("District_Name"));
                City_Code.setText(model.optString("City_Code"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface CoverageAreaListener {
        void onClick(JSONObject model);
    }

}
