/*
 * Lists JSON invoice records as numbered rows showing Invoice_Id, Account_Name and
 * Account_Address, plus an action label. The label comes from Status_Id_HOP. Only rows still open
 * for the ANTAR action forward taps to the listener. Each holder takes the adapter's listener when
 * onCreateViewHolder makes it, and onBindViewHolder hands setModel the row's object and position.
 * add and clear change the backing list and redraw all rows.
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

public class InvoiceHandoverAdapter extends RecyclerView.Adapter<InvoiceHandoverAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.No)
        TextView No;
        @BindView(R.id.Invoice_Id)
        TextView Invoice_Id;
        @BindView(R.id.Account_Name)
        TextView Account_Name;
        @BindView(R.id.Account_Address)
        TextView Account_Address;
        @BindView(R.id.click)
        TextView click;
        /**
         * Copied from the adapter at construction and never updated afterwards.
         */
        private InvoiceHandoverListener listener;

        public ViewHolder(View itemView, InvoiceHandoverListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void setModel(final JSONObject model, int position) {
            try {
                // Zero-based position, so the first row shows "1".
                No.setText(String.valueOf(position + 1));
                Invoice_Id.setText(Util.nullToEmptyString(model.optString("Invoice_Id")));
                Account_Name.setText(Util.nullToEmptyString(model.optString("Account_Name")));
                Account_Address.setText(Util.nullToEmptyString(model.optString("Account_Address")));
                // An empty value or "115" means the row shows ANTAR and accepts taps. Any other
                // value is read as a number to choose between GAGAL and SELESAI.
                String statusIdHop = Util.nullToEmptyString(model.optString("Status_Id_HOP"));
                if ("".equals(statusIdHop) || "115".equals(statusIdHop)) {
                    click.setText("ANTAR");
                    if (listener != null) {
                        click.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onClick(model);
                            }
                        });
                    }
                } else {
                    // A non-numeric status reads as 0, so the row shows SELESAI.
                    int press = model.optInt("Status_Id_HOP");
                    // Example: "105" reads as 105 and shows GAGAL, while "102" or "110" shows
                    // SELESAI.
                    if (press >= 103 && press <= 108){
                        click.setText("GAGAL");
                    }else{
                        click.setText("SELESAI");
                    }
                    if (listener != null) {
                        // Removes a handler left over from an ANTAR row this holder showed
                        // earlier, so finished rows no longer report taps.
                        click.setOnClickListener(null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface InvoiceHandoverListener {
        void onClick(JSONObject object);
    }

    /**
     * Given to each holder as it is created, so set it before the list builds its rows.
     */
    private InvoiceHandoverListener listener;

    /**
     * Backing rows: index i is shown at position i.
     */
    private List<JSONObject> mDataSet = new ArrayList<>();

    @Override
    public InvoiceHandoverAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_invoice_handover, parent, false);
        ViewHolder vh = new ViewHolder(v, listener);
        return vh;
    }

    public void addInvoiceHandoverListener(InvoiceHandoverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setModel(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void add(JSONObject object) {
        mDataSet.add(object);
        // notifyDataSetChanged rebinds every visible row, so each holder re-runs setModel.
        notifyDataSetChanged();
    }

    public void clear() {
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public JSONObject getItem(int i) {
        // An out-of-range index throws IndexOutOfBoundsException.
        return mDataSet.get(i);
    }

}
