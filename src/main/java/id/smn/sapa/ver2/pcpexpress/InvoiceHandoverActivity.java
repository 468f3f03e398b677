/*
 * Shows the employee's invoice handovers in a list fetched from the server, filters them by an
 * invoice id that is typed in or scanned, and opens a detail screen when an item is tapped. load()
 * builds the query from BranchId, OfficeSiteId and EmployeeId in getData() and refills adapter.
 * cari() builds adapterFilter as a substring-match subset of adapter and swaps which adapter the
 * RecyclerView shows. A static instance field lets the detail screen call load() after a save. The
 * list_status array from the last response is handed to the detail screen on each click.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import id.smn.sapa.ver2.pcpexpress.adapter.InvoiceHandoverAdapter;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvoiceHandoverActivity extends BaseActivity implements InvoiceHandoverAdapter.InvoiceHandoverListener {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.timeServer)
    TextView timeServer;
    /**
     * Holds the full server list. Only load() clears and refills it; cari() only reads it.
     */
    private InvoiceHandoverAdapter adapter = new InvoiceHandoverAdapter();
    /**
     * JSON text of the response's list_status array. It stays null until a load succeeds and is
     * passed unchanged to the detail screen.
     */
    private String list_status;
    /**
     * Subset of adapter whose Invoice_Id contains the search text. The RecyclerView shows this
     * instead of adapter while a filter is active.
     */
    private InvoiceHandoverAdapter adapterFilter = new InvoiceHandoverAdapter();
    @BindView(R.id.Invoice_Id)
    EditText Invoice_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_handover);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appBar();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.addInvoiceHandoverListener(this);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
        // Initial fetch; the same call runs on each pull-to-refresh.
        load();

        Invoice_Id.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of these IME actions runs the search. Other actions return false so the
                // keyboard keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_GO ||
                    actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_SEND)
                {
                    cari();
                    return true;
                }
                return false;
            }
        });


        // Assigned last, so getInstance() returns null until the views and listeners above are set
        // up.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }


    /**
     * Only one reference is kept. A later instance overwrites it, and destroying any instance sets
     * it back to null.
     */
    private static InvoiceHandoverActivity instance;

    public static InvoiceHandoverActivity getInstance() {
        return instance;
    }

    /**
     * Empty text restores the full adapter. Otherwise each item whose Invoice_Id contains the text
     * (case-sensitive) is copied into adapterFilter; for example, text 12 matches INV-0123 but not
     * INV-0213. An item without Invoice_Id throws inside the loop and is skipped. The listener is
     * attached again each time because the adapter on screen changes.
     */
    private void cari(){
        if("".equals(Invoice_Id.getText().toString())){
            list.setAdapter(adapter);
            adapter.addInvoiceHandoverListener(this);
        }else{
            adapterFilter.clear();
            for(int i = 0; i < adapter.getItemCount(); i++){
                try {
                    if(adapter.getItem(i).getString("Invoice_Id").contains(Invoice_Id.getText().toString()))
                        adapterFilter.add(adapter.getItem(i));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            list.setAdapter(adapterFilter);
            adapterFilter.addInvoiceHandoverListener(this);
        }
    }

    @OnClick(R.id.scan) void scan(){
        Intent i = new Intent(this, ScannerActivity.class);
        // Request code 1 identifies the scanner result in onActivityResult.
        startActivityForResult(i, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1){
            if(resultCode == RESULT_OK){
                // The scanned BARCODE is written into the search box and the filter runs as if it
                // had been typed.
                String BARCODE = data.getStringExtra("BARCODE");
                Log.e("BARCODE", "" + BARCODE);
                Invoice_Id.setText(BARCODE);
                cari();
            }
        }
    }

    public void load(){
        try{
            refresh.setRefreshing(true);

            JSONObject user = getData();
            // Query values come from the stored user; only spaces are escaped, as %20, when the
            // URL is built below.
            String url = "?BranchId=" + user.getString("BranchId") +
                    "&OfficeSiteId=" + user.getString("OfficeSiteId") +
                    "&EmployeeId=" + user.getString("EmployeeId");

            JsonObjectRequest r = new JsonObjectRequest(Request.Method.GET,
                    "https://api.courier.example/api.mobile/Mobile/InvoiceHandover" + url.replaceAll(" ","%20"), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.e("info", "" + response);
                        if(response.getBoolean("status")){
                            JSONArray arr = response.getJSONArray("list");
                            adapter.clear();
                            for (int i = 0; i < arr.length(); i++){
                                adapter.add(arr.getJSONObject(i));
                            }
                            // Reapplies an active filter to the refreshed data, so the list on
                            // screen stays filtered.
                            if(list.getAdapter() == adapterFilter) cari();
                            JSONObject user = getData();
                            // timeServer is parsed with Util.dateFormat and shown reformatted with
                            // the user's DisplayName. A parse failure jumps to the catch and
                            // leaves list_status as it was.
                            Date d = Util.dateFormat.parse(response.getString("timeServer"));
                            timeServer.setText(Util.DATE_FORMAT_ddMMMyyyy.format(d) + " ("+ user.getString("DisplayName")+")");

                            list_status = response.getJSONArray("list_status").toString();
                        }else
                            info(response.getString("msg"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Runs after both the success and failure paths inside the listener, so the
                    // spinner stops whenever a response arrives.
                    refresh.setRefreshing(false);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    refresh.setRefreshing(false);
                }
            });
            Util.addRequestQueue(this, r);
        }catch (Exception e){
            refresh.setRefreshing(false);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(JSONObject object) {
        // The tapped item and the last list_status are passed as strings; list_status may be null
        // if no load has succeeded yet.
        Intent intent = new Intent(this, InvoiceHandoverDetailActivity.class);
        intent.putExtra("json", object.toString());
        intent.putExtra("list_status", list_status);
        startActivity(intent);
    }
}
