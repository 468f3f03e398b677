/*
 * Lists records held as JSONObjects in numbered rows built from adapter_suratmuatan. Each row
 * shows sm_id, sm_no, doc_no, dmk_no and sb_no, plus koli, weight and vendor_name in parentheses.
 * add and clear change the list and redraw all of it, and onBindViewHolder hands each record to
 * ViewHolder.setModel. The listener set by addSMListener reaches each holder when it is created,
 * and a tap on the row's Update view passes that row's JSONObject to it.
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

public class SuratMuatanAdapter  extends RecyclerView.Adapter<SuratMuatanAdapter.ViewHolder> {

    private List<JSONObject> mDataSet = new ArrayList<>();
    private SMListener listener;
    @Override
    public SuratMuatanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_suratmuatan, parent, false);
        // The listener is captured here, so addSMListener must be called before rows are first
        // created for clicks to reach it.
        return new SuratMuatanAdapter.ViewHolder(view, listener);
    }

    public void addSMListener(SMListener listener) { this.listener = listener; }

    @Override
    public void onBindViewHolder(final SuratMuatanAdapter.ViewHolder holder, int position) {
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

    public void clear() {
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public JSONObject getItem(int position) {
        return mDataSet.get(position);
    }

    public interface SMListener {
        void onClick(JSONObject model);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView No;
        TextView SM_Id;
        TextView SM_No;
        TextView DM_No;
        TextView DMK_No;
        TextView SB_No;
        TextView Koli;
        TextView Berat;
        TextView Vendor_Name;
        TextView Update;

        private SMListener listener;

        public ViewHolder(View itemView, SMListener listener) {
            super(itemView);

            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void setModel(final JSONObject model, int position) {
            try {
                // Logs the whole record at error level on every bind.
                Log.e("model", "" + model);
                // There is no trailing dot here, so position 0 shows "1".
                No.setText(String.valueOf(position + 1));
                SM_Id.setText(Util.nullToEmptyString(model.optString("sm_id")));
                SM_No.setText(Util.nullToEmptyString(model.optString("sm_no")));
                DM_No.setText(Util.nullToEmptyString(model.optString("doc_no")));
                DMK_No.setText(Util.nullToEmptyString(model.optString("dmk_no")));
                // optString never yields null, because a missing key gives "". That lets
                // toUpperCase run before nullToEmptyString, so "ab12" shows as "AB12".
                SB_No.setText(Util.nullToEmptyString(model.optString("sb_no").toUpperCase()));
                // Koli, weight and vendor name are wrapped in parentheses, so a koli of 3 shows
                // "(3)" and a missing one shows "()".
                Koli.setText("(" + Util.nullToEmptyString(model.optString("koli")) + ")");
                Berat.setText("(" + Util.nullToEmptyString(model.optString("weight")) + ")");
                Vendor_Name.setText("(" + Util.nullToEmptyString(model.optString("vendor_name")) + ")");


            } catch (Exception e) {
                e.printStackTrace();
            }

            if (listener != null) {
                // Only the Update view is clickable. Its handler is replaced on each bind so it
                // reports the record this recycled row now shows.
                Update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        listener.onClick(model);
                    }
                });
            }

        }
    }
}
