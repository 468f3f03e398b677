/*
 * Lists JSONObject entries in a RecyclerView as rows showing a city name and a province name, and
 * reports a tapped row's entry to a CityListener. The listener is handed to each holder when the
 * holder is created. For that reason, addCityListener must be called before rows are first laid
 * out, or holders made earlier keep no listener. add and clear change the list and refresh every
 * row, and onBindViewHolder passes each position's entry to setModel.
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

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private List<JSONObject> mDataSet = new ArrayList<>();
    /**
     * Null until addCityListener is called, and copied into each holder as it is created.
     */
    private CityListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_city, parent, false);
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

    public void addCityListener(CityListener listener) {
        // Replaces any earlier listener, but only holders created after this call receive it.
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

        TextView CityName;

        TextView ProvinceName;

        private CityListener listener;

        public ViewHolder(View itemView, CityListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void setModel(final JSONObject model) {
            // Without a listener no click handler is set, so tapping a row does nothing. With one,
            // each bind replaces the handler, so a recycled row reports the entry it now shows.
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(model);
                    }
                });
            }

            try {
                // Names are trimmed of surrounding whitespace.
                CityName.setText(model.optString("CityName").trim());
                ProvinceName.setText(model.optString("ProvinceName").trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface CityListener {
        void onClick(JSONObject model);
    }

}
