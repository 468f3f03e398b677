/*
 * Shows the handed-over invoices for the branch, office site and employee read from getData() in a
 * pull-to-refresh list. onCreate binds the views, sets the title, wires up the adapter and the
 * refresh gesture, then calls load once; every later reload comes from a pull. load sends a GET
 * request and, on a reply with a true status, replaces the adapter's contents with the returned
 * items. The refresh spinner is switched on before each request and off on every reply, error or
 * setup failure.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import id.smn.sapa.ver2.pcpexpress.adapter.InvoiceHandoverSuccessAdapter;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvoiceHandoverSuccessActivity extends BaseActivity implements InvoiceHandoverSuccessAdapter.InvoiceHandoverSuccessListener {
    /**
     * Created with the activity and kept for its whole life, so each reload clears and refills the
     * same adapter instead of replacing it.
     */
    private InvoiceHandoverSuccessAdapter adapter = new InvoiceHandoverSuccessAdapter();
    /**
     * Set by the view binding during ButterKnife.bind; null before that call and after unbind.
     */
    RecyclerView list;
    SwipeRefreshLayout refresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_handover_success);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // If getData() fails or has no DisplayName, the exception is printed and the default title
        // stays.
        try {
            setTitle(getData().getString("DisplayName"));
        }catch (Exception e){
            e.printStackTrace();
        }
        appBar();
        // The layout manager and adapter are set before the first load, so items added by its
        // reply can be shown.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.addInvoiceHandoverSuccessListener(this);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
        load();
    }

    private void load(){
        try {
            refresh.setRefreshing(true);
            JSONObject data = getData();
            // Only spaces are escaped below, as %20; other characters in the three ids go into the
            // URL unchanged. For example, a BranchId of "A 1" is sent as BranchId=A%201.
            String parameter = "?"
                    +"BranchId=" + data.getString("BranchId")
                    +"&OfficeSiteId=" + data.getString("OfficeSiteId")
                    +"&EmployeeId="   + data.getString("EmployeeId");

            Util.addRequestQueue(this,new JsonObjectRequest(Request.Method.GET, "https://api.shipping.example/api.mobile/Mobile/InvoiceHandoverFinish"+parameter.replaceAll(" ","%20"), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject data) {
                    try {
                        Log.e("info",""+data);
                        if(data.getBoolean("status")) {
                            // This local list hides the RecyclerView field of the same name inside
                            // the callback.
                            JSONArray list = data.getJSONArray("list");
                            // The adapter is cleared only after a true status, so a failed reply
                            // leaves the previous items on screen.
                            adapter.clear();
                            for(int i = 0; i < list.length(); i++){
                                adapter.add(list.getJSONObject(i));
                            }

                        } else {
                            info(data.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed after the try so the spinner stops even when parsing the reply
                    // throws.
                    refresh.setRefreshing(false);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    refresh.setRefreshing(false);
                }
            }));
        }catch (Exception e){
            refresh.setRefreshing(false);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(JSONObject data) {

    }
}
