/*
 * Lists JSON invoice records as numbered rows showing Invoice_Id and Account_Name, with the whole
 * row tappable. onCreateViewHolder inflates adapter_invoice_handover_success and gives each new
 * holder the adapter's current listener. onBindViewHolder sends the row's object and position to
 * setModel. add and clear edit the backing list and redraw every row.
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

public class InvoiceHandoverSuccessAdapter extends RecyclerView.Adapter<InvoiceHandoverSuccessAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.No)
        TextView No;
        @BindView(R.id.Invoice_Id)
        TextView Invoice_Id;
        @BindView(R.id.Account_Name)
        TextView Account_Name;
        /**
         * Set once in the constructor, so it reflects the adapter's listener at the moment this
         * holder was made.
         */
        private InvoiceHandoverSuccessListener listener;

        public ViewHolder(View itemView, InvoiceHandoverSuccessListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void setModel(final JSONObject model, int position) {
            try {
                // The first row shows "1" because the position is zero-based.
                No.setText(String.valueOf(position + 1));
                Invoice_Id.setText(Util.nullToEmptyString(model.optString("Invoice_Id")));
                Account_Name.setText(Util.nullToEmptyString(model.optString("Account_Name")));
                // The holder's listener never changes, so a holder either gets a fresh handler on
                // every bind or never gets one. That means a reused row cannot report a stale
                // record.
                if(listener != null) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onClick(model);
                        }
                    });
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public interface InvoiceHandoverSuccessListener {
        void onClick(JSONObject object);
    }

    /**
     * Passed to holders as they are created, so register it before the list creates rows.
     */
    private InvoiceHandoverSuccessListener listener;

    /**
     * Rows in display order.
     */
    private List<JSONObject> mDataSet = new ArrayList<>();

    @Override
    public InvoiceHandoverSuccessAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_invoice_handover_success, parent, false);
        ViewHolder vh = new ViewHolder(v, listener);
        return vh;
    }

    public void addInvoiceHandoverSuccessListener(InvoiceHandoverSuccessListener listener) {
        this.listener = listener;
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
        // Redraws all rows after each single add.
        notifyDataSetChanged();
    }

    public void clear() {
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public JSONObject getItem(int i) {
        // Throws IndexOutOfBoundsException when i is outside the list.
        return mDataSet.get(i);
    }

}
