/*
 * Shows a list of JSON records as numbered rows. Each row has its FIKId, AwbNo, ShipmentComplaint
 * and OfficerName text and a colored status label. Callers fill the list with add and empty it
 * with clear, and each change redraws the whole list. onCreateViewHolder inflates
 * adapter_investigasi and gives each new holder the listener held at that moment. onBindViewHolder
 * then passes the row's JSONObject and position to setModel. Tapping the status label reports that
 * row's object to the listener.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class InvestigasiAdapter extends RecyclerView.Adapter<InvestigasiAdapter.ViewHolder> {

    /**
     * Views of one row, plus the listener copied from the adapter when the holder was created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.No)
        TextView No;
        @BindView(R.id.FIKId)
        TextView FIKId;
        @BindView(R.id.AwbNo)
        TextView AwbNo;
        @BindView(R.id.ShipmentComplaint)
        TextView ShipmentComplaint;
        @BindView(R.id.OfficerName)
        TextView OfficerName;
        @BindView(R.id.StatusId)
        TextView StatusId;
        /**
         * Fixed at construction, so a later addInvestigasiListener call never reaches holders that
         * already exist.
         */
        private InvestigasiListener listener;

        public ViewHolder(View itemView, InvestigasiListener listener) {
            super(itemView);
            this.listener = listener;
            // Fills the @BindView fields. It must run before setModel touches any view.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Binds one row. A missing key reads as empty. The click handler below is attached outside
         * the try.
         */
        public void setModel(final JSONObject model, int position) {
            try {
                Log.e("model",""+model);
                // Position is zero-based, so the first row reads "1.".
                No.setText(String.valueOf(position + 1)+".");
                FIKId.setText(Util.nullToEmptyString(model.optString("FIKId")));
                AwbNo.setText(Util.nullToEmptyString(model.optString("AwbNo")));
                OfficerName.setText(Util.nullToEmptyString(model.optString("OfficerName")));
                ShipmentComplaint.setText(Util.nullToEmptyString(model.optString("ShipmentComplaint")));
                // A StatusId of "203" gives PROSESS with a background picked by Pickup_Color.
                // "204" gives SELESAI. Any other value, including a missing key read as "", gives
                // GAGAL.
                if("203".equals(Util.nullToEmptyString(model.optString("StatusId")))){
                    StatusId.setText("PROSESS");
                    // Pickup_Color is compared exactly as read. A missing or unlisted color falls
                    // through to pickup_status_hijau.
                    if("ORANGE".equals(model.optString("Pickup_Color"))){
                        StatusId.setBackgroundResource(R.color.pickup_status_orange);
                    } else if("RED".equals(model.optString("Pickup_Color"))){
                        StatusId.setBackgroundResource(R.color.pickup_status_merah);
                    } else if("PURPLE".equals(model.optString("Pickup_Color"))){
                        StatusId.setBackgroundResource(R.color.pickup_status_ungu);
                    } else{
                        StatusId.setBackgroundResource(R.color.pickup_status_hijau);
                    }

                } else if("204".equals(Util.nullToEmptyString(model.optString("StatusId")))) {
                    StatusId.setText("SELESAI");
                    StatusId.setBackgroundResource(R.color.pickup_status_biru);
                }else if("203".equals(Util.nullToEmptyString(model.optString("StatusId"))) || "204".equals(Util.nullToEmptyString(model.optString("StatusId")))){
                } else {
                    // This branch and the two above each set both the text and the background, so
                    // a reused holder does not keep the previous row's status.
                    StatusId.setText("GAGAL");
                    StatusId.setBackgroundResource(R.color.pickup_status_ungu);
                }
            } catch (Exception e){
                e.printStackTrace();
            }

            // With no listener, no click handler is set, but the row data is still shown. The
            // handler captures this bind's model and is replaced on every bind, so a tap reports
            // the row currently shown.
            if(listener != null) {
                StatusId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick(model);
                    }
                });
            }
        }
    }

    public interface InvestigasiListener {
        void onClick(JSONObject object);
    }

    /**
     * Copied into each holder when it is created, so set it before the list creates its first
     * rows.
     */
    private InvestigasiListener listener;

    /**
     * Row data in display order: position i shows mDataSet.get(i).
     */
    private List<JSONObject> mDataSet = new ArrayList<>();

    @Override
    public InvestigasiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_investigasi, parent, false);
        ViewHolder vh = new ViewHolder(v, listener);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setModel(getItem(position),position);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void add(JSONObject object) {
        mDataSet.add(object);
        // notifyDataSetChanged redraws every row, not just the added one.
        notifyDataSetChanged();
    }

    public void addInvestigasiListener(InvestigasiListener listener) {
        this.listener = listener;
    }

    public void clear() {
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public JSONObject getItem(int i) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException from ArrayList.
        return mDataSet.get(i);
    }

}
