/*
 * Lists pickup records held as JSONObjects in numbered rows using the adapter_pickup layout,
 * showing id, account name, address and a status badge. Callers feed records with add and reset
 * with clear, and each call redraws the whole list. RecyclerView creates holders in
 * onCreateViewHolder and fills them through ViewHolder.setModel. A listener registered with
 * addPickUpListener is given to every holder as it is created, and a tap on the badge passes that
 * row's JSONObject back.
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

public class PickUpSurveyAdapter extends RecyclerView.Adapter<PickUpSurveyAdapter.ViewHolder> {

    /**
     * Backing rows. getItem and getItemCount read this list directly, so a position past its end
     * throws from List.get.
     */
    private List<JSONObject> mDataSet = new ArrayList<>();
    private PickUpListener listener;

    @Override
    public PickUpSurveyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pickup, parent, false);
        // Holders keep the listener they get here, so registering one later has no effect on
        // holders that already exist.
        return new PickUpSurveyAdapter.ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(PickUpSurveyAdapter.ViewHolder holder, int position) {
        holder.setModel(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void add(JSONObject object) {
        mDataSet.add(object);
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
                // The number is position plus one, so the first row reads "1.".
                No.setText(String.valueOf(position + 1) + ".");
                PO_Id.setText(Util.nullToEmptyString(model.optString("PO_Id")));
                Account_Name.setText(Util.nullToEmptyString(model.optString("AccountName")));
                Address_Pickup.setText(Util.nullToEmptyString(model.optString("Address_Pickup")));

                // The badge depends first on Status_Id_POC: empty gives AMBIL, "34" gives SELESAI
                // on pickup_status_biru, "36" gives GAGAL on pickup_status_ungu, and anything else
                // is blank on badge_default.
                if("".equals(Util.nullToEmptyString(model.optString("Status_Id_POC")))) {
                    Status_Id_Po.setText("AMBIL");
                    // For AMBIL, Pickup_Color picks the background. ORANGE, RED and PURPLE each
                    // have their own color, while "GREEN" or a missing key falls through to
                    // pickup_status_hijau.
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
                    // Clearing the text and background here keeps a recycled row from showing the
                    // previous record's badge.
                    Status_Id_Po.setText("");
                    Status_Id_Po.setBackgroundResource(R.color.badge_default);
                }

            } catch (Exception e) {
                // If a step throws, the trace is printed and the fields after it keep their old
                // values, and the click handler below is still set.
                e.printStackTrace();
            }

            if(listener!=null) {
                // Rebinding replaces the handler so it closes over the current model rather than
                // an earlier record's.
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
