/*
 * Lists JSONObject entries as numbered rows showing a service name with a track label and a
 * receiver name, and passes a tapped row's entry to a DeliverySuccessListener. Here the whole row
 * is clickable. Each holder copies the listener when created, so addDeliverySuccessListener must
 * come before rows are first laid out. add and clear change the list and refresh every row, and
 * onBindViewHolder passes each entry with its position to setModel.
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

public class DeliverySuccessAdapter extends RecyclerView.Adapter<DeliverySuccessAdapter.ViewHolder> {

    private List<JSONObject> mDataSet = new ArrayList<>();
    /**
     * Null until addDeliverySuccessListener is called, and copied into each new holder.
     */
    private DeliverySuccessListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_delivery_success, parent, false);
        return new ViewHolder(v, listener);
    }

    public void addDeliverySuccessListener( DeliverySuccessListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is passed so the row number can be shown counted from 1.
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

        private DeliverySuccessListener listener;

        public ViewHolder(View itemView, DeliverySuccessListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void setModel(final JSONObject model, int i) {
            if (listener != null) {
                // Each bind replaces the handler, so a recycled row reports the entry it shows
                // now. With no listener, a tap does nothing.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(model);
                    }
                });
            }

            try {
                Log.e("model", model + "");
                // i is the adapter position, so position 0 is shown as "1".
                No.setText(String.valueOf(i + 1));
                // Shown as "service / label", for example "A / 123".
                Service_Name_Track_Label_No.setText(Util.nullToEmptyString(model.optString("Service_Name"))
                                +" / "+Util.nullToEmptyString(model.optString("Track_Label_No_Da_Dtl"))
                );
                // If an earlier step throws, this field keeps the recycled row's text.
                Receiver_Name.setText(Util.nullToEmptyString(model.optString("Receiver_Name")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface DeliverySuccessListener {
        void onClick(JSONObject model);
    }

}
