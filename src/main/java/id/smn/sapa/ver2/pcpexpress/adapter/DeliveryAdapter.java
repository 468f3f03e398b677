/*
 * Lists JSONObject entries as numbered rows showing a service name with a track label, a receiver
 * name and address, an id in parentheses, and a status label. The status reads ANTAR in one color
 * when Group_Status_Id_Ds_Dtl and Seq_Num_Ds_Dtl are both empty, and SELESAI in another otherwise.
 * Only a tap on the status label, not on the whole row, passes the entry to the DeliveryListener.
 * Each holder receives that listener when created, so addDeliveryListener must come before rows
 * are first laid out.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class DeliveryAdapter extends RecyclerView.Adapter<DeliveryAdapter.ViewHolder> {
    private List<JSONObject> mDataSet = new ArrayList<>();
    private DeliveryListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_delivery, parent, false);
        return new ViewHolder(v, listener);
    }

    public void addDeliveryListener( DeliveryListener listener){
        // Affects only holders created after this call, because existing holders keep the listener
        // they were built with.
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Passes the position as well, so the row can show a number counted from 1.
        holder.setModel(getItem(position),position);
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
        return mDataSet.get(pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView No;
        TextView Service_Name_Track_Label_No;
        TextView Receiver_Name;
        TextView Receiver_Address;
        TextView Status_Dr;
        TextView DA_Id_Da_Hdr;
        private DeliveryListener listener;

        public ViewHolder(View itemView, DeliveryListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        /**
         * i is the adapter position, so the first row, at position 0, shows "1".
         */
        public void setModel(final JSONObject model, int i) {


            try {
                Log.e("model", model + "");
                No.setText(String.valueOf(i + 1));
                Service_Name_Track_Label_No.setText(Util.nullToEmptyString(model.optString("Service_Name"))
                                +" / "+Util.nullToEmptyString(model.optString("Track_Label_No_Da_Dtl"))
                );
                Receiver_Address.setText(Util.nullToEmptyString(model.optString("Receiver_Address")));
                Receiver_Name.setText(Util.nullToEmptyString(model.optString("Receiver_Name")));
                // For example, a DA_Id_Da_Hdr of "77" shows as "(77)".
                DA_Id_Da_Hdr.setText("("+Util.nullToEmptyString(model.optString("DA_Id_Da_Hdr"))+")");
                String state = Util.nullToEmptyString(model.optString("Group_Status_Id_Ds_Dtl"));
                String state2 = Util.nullToEmptyString(model.optString("Seq_Num_Ds_Dtl"));
                // ANTAR needs both values empty. A value in either one, such as a Seq_Num_Ds_Dtl
                // of "1", gives SELESAI. If any step above throws, the label keeps the text and
                // color of a recycled row.
                if(("").equals(state) && ("").equals(state2)){
                    Status_Dr.setText("ANTAR");
                    Status_Dr.setBackgroundResource(R.color.pickup_status_hijau);
                }else{
                    Status_Dr.setText("SELESAI");
                    Status_Dr.setBackgroundResource(R.color.pickup_status_biru);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set outside the try, so the handler is refreshed even when filling the fields fails.
            // It replaces the previous row's handler on each bind.
            if (listener != null) {
                Status_Dr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(model);
                    }
                });
            }
        }
    }

    public interface DeliveryListener {
        void onClick(JSONObject model);
    }

}
