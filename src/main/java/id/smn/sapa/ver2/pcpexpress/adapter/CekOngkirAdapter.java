/*
 * Lists JSONObject entries in a RecyclerView, one row per entry, showing a lead time, a service
 * code, a service name and a rate. Callers fill the list with add and empty it with clear, and
 * each call refreshes every row. When a row is shown, onBindViewHolder passes the entry at that
 * position to the holder's setModel. setModel parses the two numbers, formats them with the shared
 * number format and writes all four fields.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import id.smn.sapa.ver2.pcpexpress.R;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CekOngkirAdapter extends RecyclerView.Adapter<CekOngkirAdapter.ViewHolder> {

    /**
     * Rows in display order. Only add and clear change the list, and both notify the view
     * afterward, so getItemCount and getItem stay in step with what is drawn.
     */
    private List<JSONObject> mDataSet = new ArrayList<>();

    @Override
    public CekOngkirAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cek_ongkir, parent, false);
        return new CekOngkirAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CekOngkirAdapter.ViewHolder holder, int position) {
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

    public void clear() {
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public JSONObject getItem(int pos) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        return mDataSet.get(pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView Leadtime;
        TextView ServiceCode;
        TextView ServiceName;
        TextView Rate;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four TextView fields from itemView, and setModel relies on them.
            ButterKnife.bind(this, itemView);
        }

        /**
         * A missing key reads as empty. An unparsable number stops the rest of this bind, and the
         * later fields then keep the recycled row's old text.
         */
        public void setModel(final JSONObject model) {
            try {
                String leadtime = Util.nullToEmptyString(model.optString("LeadTime"));
                // An empty lead time becomes 0, so a missing key shows as zero followed by " hari"
                // instead of failing to parse.
                if (leadtime.equals("")) {
                    leadtime = "0";
                }
                // Integer.parseInt accepts a whole number such as "3", but a decimal such as "2.5"
                // throws and ends the bind here.
                Leadtime.setText(Util.NUMBER_FORMAT.format(Integer.parseInt(leadtime)) + " hari");

                ServiceCode.setText(model.optString("ServiceCode"));
                ServiceName.setText(model.optString("ServiceName"));

                String rate = Util.nullToEmptyString(model.optString("Rate"));
                if (rate.equals("")) {
                    rate = "0";
                }
                // Double.parseDouble takes both "15000" and "15000.5", so the rate may carry
                // decimals, unlike the lead time.
                Rate.setText("Rp. " + Util.NUMBER_FORMAT.format(Double.parseDouble(rate)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
