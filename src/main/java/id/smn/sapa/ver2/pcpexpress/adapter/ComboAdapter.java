package id.smn.sapa.ver2.pcpexpress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapts a JSONArray of objects for a list or spinner. Each row uses the platform's one-line item
 * layout and shows the string stored under key in that object.
 */
public class ComboAdapter extends BaseAdapter {

    private Context context;
    private JSONArray list;
    private String key;

    public ComboAdapter(Context context, JSONArray list, String key) {
        this.context = context;
        this.list = list;
        this.key = key;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the view asks for no rows.
        return list == null ? 0 : list.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // optJSONObject returns null rather than throwing when the entry at position is not an
        // object.
        return list.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered; a reused row only gets its text reset
            // below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).optString(key));
        return convertView;
    }
}
