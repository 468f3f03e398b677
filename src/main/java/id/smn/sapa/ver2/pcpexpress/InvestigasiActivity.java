/*
 * Shows the officer's investigation list. On create it binds views, titles the toolbar with the
 * session's DisplayName and fetches the list for the session's EmployeeId into a RecyclerView
 * adapter. load clears the adapter, starts the swipe spinner and queues a GET whose answer refills
 * it; swipe-to-refresh and InvestigasiAddActivity both call it. A static instance, set at the end
 * of onCreate and cleared in onDestroy, lets that screen reach this one. Tapping a row opens
 * InvestigasiDetailActivity with the row's JSON, and the plus button opens InvestigasiAddActivity.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import id.smn.sapa.ver2.pcpexpress.adapter.InvestigasiAdapter;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvestigasiActivity extends BaseActivity implements InvestigasiAdapter.InvestigasiListener {

    /**
     * Null when no screen is live, so callers must check it before use.
     */
    private static InvestigasiActivity instance;

    /**
     * Assigned only by ButterKnife.bind and null before that call.
     */
    RecyclerView list;
    SwipeRefreshLayout refresh;

    private InvestigasiAdapter adapter = new InvestigasiAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investigasi);

        ImageButton btnBack = (ImageButton) findViewById(R.id.buttonBack);
        Button btnPlus = (Button) findViewById(R.id.buttonPlus);


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), InvestigasiAddActivity.class);
                startActivity(intent);

            }
        });
        // list and refresh are assigned here, so the adapter and refresh wiring below must come
        // after this call.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        try {
            JSONObject data = getData();
            // A missing DisplayName or an unreadable session only skips the title, and setup
            // continues.
            toolbar.setTitle(data.getString("DisplayName"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        appBar();

        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.addInvestigasiListener(this);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
        load();
        // Set after the first load is queued, so getInstance returns null while onCreate is still
        // running.
        instance = this;
    }

    public static InvestigasiActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        // Cleared so that a save finishing in InvestigasiAddActivity does not reload a destroyed
        // screen.
        instance = null;
        super.onDestroy();
    }

    public static void setInstance(InvestigasiActivity instance) {
        InvestigasiActivity.instance = instance;
    }

    @Override
    public void onClick(JSONObject json) {
        Intent intent = new Intent(this, InvestigasiDetailActivity.class);
        // The whole row travels as a string extra, so the detail screen has to parse it back into
        // JSON.
        intent.putExtra("json", json.toString());
        startActivity(intent);
    }


    public void load() {
        try {
            // Clearing first means a failed request leaves the list empty instead of showing stale
            // rows.
            adapter.clear();
            refresh.setRefreshing(true);
            JSONObject data = getData();
            Log.e("data", data + "");
            // For example EmployeeId "E 7" gives "?officerId=E 7", which becomes
            // "?officerId=E%207" after the replacement below. Only spaces are escaped.
            String param = "?officerId=" + data.getString("EmployeeId");
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://api.courier.example/api.mobile/Mobile/GetInvestigasiList" + param.replaceAll(" ", "%20"),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                Log.e("info", jsonObject + "");
                                // Rows are added in server order. A false status shows the
                                // server's msg and adds nothing.
                                if (jsonObject.getBoolean("status")) {
                                    JSONArray list = jsonObject.getJSONArray("list");
                                    for (int i = 0; i < list.length(); i++) {
                                        JSONObject json = list.getJSONObject(i);
                                        adapter.add(json);
                                    }
                                } else {
                                    info(jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after success, a false status or a parse error, so the spinner
                            // stops whenever a response arrives.
                            refresh.setRefreshing(false);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    refresh.setRefreshing(false);
                }
            });
            Util.addRequestQueue(this, request);
        } catch (Exception e) {
            // Setup failures, such as a missing EmployeeId, also stop the spinner and leave the
            // list cleared.
            refresh.setRefreshing(false);
            e.printStackTrace();
        }
    }
}
