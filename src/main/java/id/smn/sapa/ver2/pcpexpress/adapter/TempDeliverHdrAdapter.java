/*
 * Lists TempDelivery objects from a list supplied by the caller, showing each one's AwbNo and
 * ReceiverName in an adapter_temp_delivery_header row. The adapter holds that same list and reads
 * it on every count and bind, so changes the caller makes to it appear only after a notify call on
 * this adapter.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.smn.sapa.ver2.pcpexpress.R;
import id.smn.sapa.ver2.pcpexpress.model.TempDelivery;

import java.util.List;

public class TempDeliverHdrAdapter extends RecyclerView.Adapter<TempDeliverHdrAdapter.ViewHolder> {

    private List<TempDelivery> tempDelivery;
    private Context context;


    public TempDeliverHdrAdapter(Context context, List<TempDelivery> tempDelivery) {
        this.tempDelivery = tempDelivery;
        this.context = context;
    }

    @Override
    public TempDeliverHdrAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_temp_delivery_header, parent, false);
        TempDeliverHdrAdapter.ViewHolder viewHolder = new TempDeliverHdrAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this call throw.
        return tempDelivery.size();
    }

    @Override
    public void onBindViewHolder(final TempDeliverHdrAdapter.ViewHolder holder, final int position) {

        TempDelivery delivery = tempDelivery.get(position);

        holder.AwbNo.setText(delivery.getAwbNo());
        holder.ReceiverName.setText(delivery.getReceiverName());

    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView AwbNo, ReceiverName;

        public ViewHolder(View view) {
            super(view);

            // Views are looked up once per holder here rather than on each bind.
            AwbNo = (TextView) view.findViewById(R.id.AwbNo);
            ReceiverName = (TextView) view.findViewById(R.id.ReceiverName);
        }
    }
}
