/*
 * Shows finished pickups, each a JSONObject, as numbered rows with id, account name, Awb_No and a
 * Total_Koli count. add and clear change the backing list and redraw it, and onBindViewHolder
 * fills a row through ViewHolder.setModel. Here the whole row is clickable and hands its
 * JSONObject to the listener set by addPickUpSuccessListener.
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

public class PickUpSuccessAdapter extends RecyclerView.Adapter<PickUpSuccessAdapter.ViewHolder> {

    private List<JSONObject> mDataSet = new ArrayList<>();
    private PickUpSuccessListener listener;

    @Override
    public PickUpSuccessAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pickup_success, parent, false);
        // The listener is captured when the holder is created, so addPickUpSuccessListener has to
        // run before the list first lays out rows.
        return new PickUpSuccessAdapter.ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(PickUpSuccessAdapter.ViewHolder holder, int position) {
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

    public void addPickUpSuccessListener(PickUpSuccessListener listener) {
        this.listener = listener;
    }

    public void clear() {
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public JSONObject getItem(int position) {
        return mDataSet.get(position);
    }

    public interface PickUpSuccessListener {
        void onClick(JSONObject itemModel);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private PickUpSuccessListener listener;

        TextView No;
        TextView PO_Id;
        TextView Account_Name;
        TextView Awb_No;
        TextView JmlKoli;

        public ViewHolder(View itemView, PickUpSuccessListener listener) {

            super(itemView);

            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void setModel(final JSONObject model, int position) {
            try {
                // One-based numbering, so position 2 shows "3.".
                No.setText(String.valueOf(position + 1) + ".");
                PO_Id.setText(Util.nullToEmptyString(model.optString("PO_Id")));
                Awb_No.setText(Util.nullToEmptyString(model.optString("Awb_No")));
                Account_Name.setText(Util.nullToEmptyString(model.optString("AccountName")));
                // Total_Koli is followed by the KOLI suffix. A missing key gives optString's empty
                // string, so the row then reads " KOLI".
                JmlKoli.setText(Util.nullToEmptyString(model.optString("Total_Koli")) + " KOLI");

            } catch (Exception e) {
                // On failure the trace is printed and any fields not yet set keep their earlier
                // text, while the click handler below is still attached.
                e.printStackTrace();
            }

            if (listener != null) {
                // The handler is set on every bind so it holds the model of the record this
                // recycled row now shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick(model);
                    }
                });
            }


        }
    }
}
