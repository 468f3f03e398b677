/*
 * Lists a courier's delivery records fetched from a web service, filters them by a typed or
 * scanned tracking number, and opens a detail screen for a tapped row. load refills adapter, which
 * holds every loaded record, and reruns cari when the filtered view is showing. cari swaps the
 * RecyclerView between adapter and adapterFilter, which holds only the matches. A static instance
 * points at the live activity from the end of onCreate until onDestroy.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import id.smn.sapa.ver2.pcpexpress.adapter.DeliveryAdapter;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliveryActivity extends BaseActivity implements DeliveryAdapter.DeliveryListener {
    /**
     * Holds the full result of the last successful load; cari reads from it but never changes it.
     */
    private DeliveryAdapter adapter = new DeliveryAdapter();
    /**
     * Reused for every search: it is cleared and refilled from adapter, so it never keeps matches
     * from an earlier query.
     */
    private DeliveryAdapter adapterFilter = new DeliveryAdapter();
    RecyclerView list;
    SwipeRefreshLayout refresh;
    EditText Awb_No;

    private static DeliveryActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        try {
            JSONObject data = getData();
            setTitle("DA (" + data.getString("DisplayName") + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
        appBar();

        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.addDeliveryListener(this);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });

        load();

        Awb_No.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of these five keyboard actions runs the search and consumes the event. Other
                // actions return false, so the field keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_SEND) {

                    cari();

                    return true;
                } else {
                    return false;
                }
            }
        });

        instance = this;
    }

    public static DeliveryActivity getInstance()
    {
        // Returns null before the first onCreate finishes and after onDestroy, so callers need a
        // null check.
        return instance;
    }

    private void cari()
    {
        // An empty field puts the unfiltered adapter back instead of running every row through the
        // filter.
        if ("".equals(Awb_No.getText().toString())) {
            list.setAdapter(adapter);
            adapter.addDeliveryListener(this);
        } else {
            adapterFilter.clear();
            for (int i = 0; i <adapter.getItemCount(); i++) {
                try {
                    // The match is a case-sensitive substring test: typing AB1 keeps a row
                    // labelled AB1234 but not one labelled ab1234. A row with no label throws
                    // here, and the catch skips it.
                    if (adapter.getItem(i).getString("Track_Label_No_Da_Dtl").contains(Awb_No.getText().toString()))
                        adapterFilter.add(adapter.getItem(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            list.setAdapter(adapterFilter);
            adapterFilter.addDeliveryListener(this);
        }
    }

    public void load() {
        try {
            refresh.setRefreshing(true);

            JSONObject data = getData();

            // The query values come from the stored data. A missing key throws to the outer catch,
            // which stops the spinner without sending a request.
            String parameter = "?BranchId=" + data.getString("BranchId");
            parameter += "&OfficeSiteId=" + data.getString("OfficeSiteId");
            parameter += "&CourierId=" + data.getString("CourierId");

            Log.e("param", parameter);

            // Spaces are replaced only after the values are joined, so a value such as "A B" is
            // sent as A%20B.
            JsonObjectRequest rq = new JsonObjectRequest(Request.Method.GET, "https://api.courier.example/api.mobile/Mobile/DeliveryRecord" + parameter.replaceAll(" ", "%20"), new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.e("info", "" + response);
                        if (response.getBoolean("status")) {
                            JSONArray array = response.getJSONArray("list");
                            // The old rows are cleared only when the status is true, so a rejected
                            // or failed load keeps the previous list.
                            adapter.clear();
                            for (int i = 0; i < array.length(); i++) {
                                adapter.add(array.getJSONObject(i));
                            }
                            // Keeps an active search current; without this, the filtered view
                            // would keep showing matches from the previous load.
                            if (list.getAdapter() == adapterFilter) cari();
                        } else {
                            info(response.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed after the try so the spinner stops even when parsing the response
                    // throws.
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

            Util.addRequestQueue(this, rq);
        } catch (Exception e) {
            refresh.setRefreshing(false);
            e.printStackTrace();
        }
    }

    void scan()
    {
        Intent intent = new Intent(DeliveryActivity.this, ScannerActivity.class);
        // Request code 1 is the value onActivityResult checks to recognise the scanner's reply.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String BARCODE = data.getStringExtra("BARCODE");
                Log.e("BARCODE", BARCODE + "");
                Awb_No.setText(BARCODE);
                cari();
            }
        }
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onClick(JSONObject data) {
        Intent intent = new Intent(DeliveryActivity.this, DeliveryDetailActivity.class);
        // Passes the whole row as JSON text under "json". DeliveryDetailActivity parses it and
        // forwards the same string to the next screen.
        intent.putExtra("json", data.toString());
        startActivity(intent);
    }
}
