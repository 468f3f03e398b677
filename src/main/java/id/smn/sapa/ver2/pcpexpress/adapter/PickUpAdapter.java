/*
 * Shows a list of pickup records, each a JSONObject, as numbered rows with an id, account name,
 * pickup address and a colored status badge. Records go in through add and are dropped by clear,
 * and RecyclerView then asks onCreateViewHolder for rows while onBindViewHolder fills them through
 * ViewHolder.setModel. The listener given to addPickUpListener is passed into each holder when the
 * holder is created, and tapping a row's status badge hands that row's JSONObject back to it.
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

public class PickUpAdapter extends RecyclerView.Adapter<PickUpAdapter.ViewHolder> {

    /**
     * Rows in display order, so list index n is row n and is shown as number n+1.
     */
    private List<JSONObject> mDataSet = new ArrayList<>();
    private PickUpListener listener;

    @Override
    public PickUpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pickup, parent, false);
        // The listener is read here, so it must be set before rows are first created. Holders
        // built earlier keep a null listener and never get a click handler.
        return new PickUpAdapter.ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(PickUpAdapter.ViewHolder holder, int position) {
        holder.setModel(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void add(JSONObject object) {
        mDataSet.add(object);
        // Each add redraws the whole list, so adding records one at a time rebinds every visible
        // row each time.
        notifyDataSetChanged();
    }

    public void addPickUpListener(PickUpListener listener) {
        this.listener = listener;
    }

    public void clear() {
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public JSONObject getItem(int position) {
        return mDataSet.get(position);
    }

    public interface PickUpListener {
        void onClick(JSONObject itemModel);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private PickUpListener listener;

        TextView No;
        TextView PO_Id;
        TextView Account_Name;
        TextView Address_Pickup;
        TextView Status_Id_Po;

        public ViewHolder(View itemView, PickUpListener listener) {

            super(itemView);

            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void setModel(final JSONObject model, int position) {
            try {
                // Numbers are one-based from the adapter position, so position 0 shows "1.".
                No.setText(String.valueOf(position + 1) + ".");
                PO_Id.setText(Util.nullToEmptyString(model.optString("PO_Id")));
                Account_Name.setText(Util.nullToEmptyString(model.optString("AccountName")));
                Address_Pickup.setText(Util.nullToEmptyString(model.optString("Address_Pickup")));

                // An empty Status_Id_POC shows AMBIL with a background chosen by Pickup_Color. Any
                // color other than ORANGE, RED or PURPLE, including a missing one, gets
                // pickup_status_hijau.
                if("".equals(Util.nullToEmptyString(model.optString("Status_Id_POC")))) {
                    Status_Id_Po.setText("AMBIL");
                    if ("ORANGE".equals(model.optString("Pickup_Color"))) {
                        Status_Id_Po.setBackgroundResource(R.color.pickup_status_orange);
                    } else if ("RED".equals(model.optString("Pickup_Color"))) {
                        Status_Id_Po.setBackgroundResource(R.color.pickup_status_merah);
                    } else if ("PURPLE".equals(model.optString("Pickup_Color"))) {
                        Status_Id_Po.setBackgroundResource(R.color.pickup_status_ungu);
                    } else {
                        Status_Id_Po.setBackgroundResource(R.color.pickup_status_hijau);
                    }
                } else if ("34".equals(Util.nullToEmptyString(model.optString("Status_Id_POC")))) {
                    Status_Id_Po.setText("SELESAI");
                    Status_Id_Po.setBackgroundResource(R.color.pickup_status_biru);
                } else if ("36".equals(Util.nullToEmptyString(model.optString("Status_Id_POC")))) {
                    Status_Id_Po.setText("GAGAL");
                    Status_Id_Po.setBackgroundResource(R.color.pickup_status_ungu);
                } else {
                    // Any other status, for example "35", clears the text and background so a
                    // recycled row does not keep the previous record's badge.
                    Status_Id_Po.setText("");
                    Status_Id_Po.setBackgroundResource(R.color.badge_default);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if(listener!=null) {
                // The handler is replaced on every bind so it captures this row's model, which
                // means a recycled holder reports the record it now shows.
                Status_Id_Po.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick(model);
                    }
                });
            }


        }
    }
}
