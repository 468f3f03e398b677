/*
 * Shows JSON records as read-only rows of TrackingDate, StatusName and OfficeName text. Callers
 * append records with add or empty the list with clear, and each change redraws every row.
 * onCreateViewHolder inflates adapter_lacak, and onBindViewHolder passes the record at that
 * position to setModel. No listener exists, so rows do not react to taps.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.smn.sapa.ver2.pcpexpress.R;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LacakAdapter extends RecyclerView.Adapter<LacakAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.TrackingDate)
        TextView TrackingDate;
        @BindView(R.id.StatusName)
        TextView StatusName;
        @BindView(R.id.OfficeName)
        TextView OfficeName;

        /**
         * Takes no listener, because these rows only display data.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each value is trimmed so surrounding whitespace in the data does not shift the text. A
         * missing key reads as empty.
         */
        public void setModel(JSONObject object) {
            try {
                TrackingDate.setText(Util.nullToEmptyString(object.optString("TrackingDate")).trim());
                StatusName.setText(Util.nullToEmptyString(object.optString("StatusName")).trim());
                OfficeName.setText(Util.nullToEmptyString(object.optString("OfficeName")).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records in display order: position i shows mDataSet.get(i).
     */
    private List<JSONObject> mDataSet = new ArrayList<>();

    @Override
    public LacakAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_lacak, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setModel(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void add(JSONObject object) {
        mDataSet.add(object);
        // notifyDataSetChanged rebinds every row, not only the new one.
        notifyDataSetChanged();
    }

    public void clear() {
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public JSONObject getItem(int i) {
        // An index outside the list throws IndexOutOfBoundsException.
        return mDataSet.get(i);
    }

}
