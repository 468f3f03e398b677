/*
 * Lists pickup orders fetched from a web API and opens a detail screen for a tapped row. load()
 * reads the branch, office site and courier ids from the stored data and sends a GET through the
 * shared request queue. On a true status it replaces the adapter's rows with the returned list.
 * Both onCreate and swipe-to-refresh call load(). The refresh spinner is switched on at the start
 * and switched off on every exit path. A static field points at the live instance from onCreate
 * until onDestroy.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import id.smn.sapa.ver2.pcpexpress.adapter.PickUpAdapter;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;

public class PickupOrderActivity extends BaseActivity implements PickUpAdapter.PickUpListener {
    /**
     * Null before onCreate and after onDestroy, so callers of getInstance() must check for null.
     */
    private static PickupOrderActivity instance;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private PickUpAdapter adapter = new PickUpAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_order);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        try {
            JSONObject jsonObject = getData();
            // If the stored data lacks DisplayName, the error is logged and the toolbar keeps its
            // layout title.
            toolbar.setTitle(jsonObject.getString("DisplayName"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        appBar();

        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.addPickUpListener(this);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });

        instance = this;
        load();
    }

    public static PickupOrderActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    public static void setInstance(PickupOrderActivity instance) {
        PickupOrderActivity.instance = instance;
    }

    @Override
    public void onClick(JSONObject jsonObject) {
        Intent intent = new Intent(this, PickupOrderDetailActivity.class);
        // The row travels as JSON text under the key "json". The detail screen parses its own
        // copy, not the adapter's object.
        intent.putExtra("json", jsonObject.toString());
        startActivity(intent);
    }

    public void load() {
        try {
            refresh.setRefreshing(true);
            JSONObject jsonObject = getData();
            Log.e("data", jsonObject + "");

            // Example: BranchId "B 1", OfficeSiteId "7" and CourierId "42" give
            // "?Branch_Id=B%201&Office_Site_Id=7&Courier_Id=42" after the space replacement below.
            // Only spaces are replaced. A missing key throws into the outer catch, which stops the
            // spinner.
            String params = "?Branch_Id="+jsonObject.getString("BranchId")+"&Office_Site_Id="+jsonObject.getString("OfficeSiteId")+"&Courier_Id="+jsonObject.getString("CourierId");
            String url = "https://api.parcel-service.example/api.mobile/Mobile/PickupOrder" + params.replaceAll(" ", "%20");
            // Volley delivers both listeners on the main thread, so they may update the adapter
            // and the spinner directly.
            final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject info) {
                    try {
                        Log.e("info", info + "");
                        boolean status = info.getBoolean("status");
                        if(status) {
                            JSONArray list = info.getJSONArray("list");
                            // Rows are cleared only on a true status, so a false status keeps the
                            // previous list and shows the server's msg. If an entry fails to parse
                            // partway, the rows added before it stay.
                            adapter.clear();
                            for(int i = 0; i < list.length(); i++) {
                                adapter.add(list.getJSONObject(i));
                            }
                        } else {
                            info(info.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed outside the try so the spinner stops even when the response is
                    // malformed.
                    refresh.setRefreshing(false);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    refresh.setRefreshing(false);
                    info("Data gagal dimuat!");
                }
            });

            
            // The request runs asynchronously, so this method returns before either listener
            // fires.
            Util.addRequestQueue(this, request);
        } catch (Exception e) {
            refresh.setRefreshing(false);
            e.printStackTrace();
        }
    }
}
