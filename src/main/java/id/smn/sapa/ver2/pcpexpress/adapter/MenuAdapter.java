/*
 * Shows menu entries, each an Object array of an image resource id and a label, as tappable rows.
 * onCreateViewHolder inflates adapter_menu and gives each new holder the adapter's current
 * listener. onBindViewHolder passes the entry to setModel. A tap sends the entry's image resource
 * id to the listener, so that number also identifies the entry. add and clear edit the list and
 * redraw all rows.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.smn.sapa.ver2.pcpexpress.R;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.text)
        TextView text;
        /**
         * Copied from the adapter at construction, so set the listener before rows are created.
         */
        private MenuListener listener;

        public ViewHolder(View itemView, MenuListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void setModel(Object[] object) {
            // Element 0 must be an Integer. It is unboxed, shown as the drawable, and sent on taps
            // as the id. Any other type throws ClassCastException out of onBindViewHolder, because
            // there is no try here.
            final int id = (int) object[0];
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked at tap time, so a holder made without a listener ignores taps
                    // instead of failing.
                    if (listener != null) {
                        listener.onClick(id);
                    }
                }
            });
            image.setImageResource(id);
            // Element 1 must be a String. A null shows as empty text.
            text.setText((String) object[1]);
        }

    }

    public interface MenuListener {
        void onClick(int id);
    }

    private MenuListener listener;

    /**
     * Entries in display order, each read by setModel as an image resource id followed by a label.
     */
    private List<Object[]> mDataSet = new ArrayList<>();

    public void addMenuListener(MenuListener listener) {
        this.listener = listener;
    }

    @Override
    public MenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_menu, parent, false);
        ViewHolder vh = new ViewHolder(v, listener);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setModel(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void add(Object[] object) {
        mDataSet.add(object);
        // notifyDataSetChanged rebinds every row on each add.
        notifyDataSetChanged();
    }

    public void clear() {
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public Object[] getItem(int i) {
        // Throws IndexOutOfBoundsException for an index outside the list.
        return mDataSet.get(i);
    }

}
