/*
 * Looks up the tracking status of a shipment number and shows its history in a list with a summary
 * header. The number comes from the launching intent's "search" extra, the keyboard action key, a
 * pull to refresh, or a scanner result, and each path ends in lacak. lacak sends one GET request,
 * refills the adapter from the reply and fills the four header views from the first entry. The
 * refresh spinner is shared by all paths: lacak turns it on before a request and its callbacks
 * turn it off.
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

import id.smn.sapa.ver2.pcpexpress.adapter.LacakAdapter;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class LacakKirimanActivity extends BaseActivity {
    /**
     * One adapter serves the activity's whole life; each reply with a true status clears and
     * refills it.
     */
    private LacakAdapter adapter = new LacakAdapter();
    EditText searchText;
    RecyclerView list;
    SwipeRefreshLayout refresh;

    /**
     * These header views are filled from the first list entry of the last reply, or cleared when
     * that list is empty.
     */
    TextView TrackingNo;
    TextView Service_Name;
    TextView Shipper_Name;
    TextView Receiver_Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lacak_kiriman);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appBar();
        // With no "search" extra the box gets null text, which shows as empty, so the first lacak
        // returns at once.
        searchText.setText(getIntent().getStringExtra("search"));
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Any of these five keyboard actions starts a search and consumes the event; other
                // actions return false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND) {
                    lacak();
                    return true;
                }
                return false;
            }
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The first search runs before the pull-to-refresh listener is registered; that listener
        // only affects later pulls.
        lacak();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lacak();
            }
        });
    }
    void btn_lacak(){
        // Request code 1 ties this launch to the check in onActivityResult.
        startActivityForResult(new Intent(this,ScannerActivity.class),1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1){
            // A cancelled scan or another request code leaves the box and the list untouched.
            if(resultCode == RESULT_OK){
                String barcode = data.getStringExtra("BARCODE");
                Log.e("BARCODE",""+barcode);
                searchText.setText(barcode);
                lacak();
            }
        }
    }
    private void lacak(){
        try{
            // An empty box sends no request and only stops the spinner, so a pull on an empty box
            // does nothing else.
            if("".equals(searchText.getText().toString())) {
                refresh.setRefreshing(false);
                return;
            }
            // URLEncoder with UTF-8 escapes the number as a query value; for example, "AB 12/3"
            // becomes AB+12%2F3.
            String parameter = "?"
                    +"awbNo=" + URLEncoder.encode(searchText.getText().toString(), "UTF-8");
            refresh.setRefreshing(true);
            Util.addRequestQueue(this,new JsonObjectRequest(Request.Method.GET, "https://api.shipping.example/api.mobile/Mobile/TrackingStatus"+parameter, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject data) {
                    try {
                        Log.e("info",""+data);
                        if(data.getBoolean("status")) {
                            JSONArray list = data.getJSONArray("list");
                            adapter.clear();
                            for(int i = 0; i < list.length(); i++){
                                adapter.add(list.getJSONObject(i));
                            }
                            // The header uses only item 0; later items appear only in the list.
                            if(adapter.getItemCount() > 0){
                                // getString throws if a key is missing; the catch below then
                                // leaves the header partly updated, and the spinner is still
                                // stopped.
                                JSONObject item = adapter.getItem(0);
                                TrackingNo.setText(Util.nullToEmptyString(item.getString("TrackingNo")));
                                Service_Name.setText(Util.nullToEmptyString(item.getString("Service_Name")));
                                // The shipper and receiver lines are each built as the address,
                                // then " / ", then the name.
                                Shipper_Name.setText(Util.nullToEmptyString(item.getString("ShipAddress"))+" / "+Util.nullToEmptyString(item.getString("ShipperName")));
                                Receiver_Name.setText(Util.nullToEmptyString(item.getString("ReceiverAddress"))+" / "+Util.nullToEmptyString(item.getString("ReceiverName")));
                            }else {
                                // An empty reply with a true status clears the header as well as
                                // the list, then shows the not-found message.
                                TrackingNo.setText(null);
                                Service_Name.setText(null);
                                Shipper_Name.setText(null);
                                Receiver_Name.setText(null);
                                info("Awb Number tidak ditemukan!");
                            }
                        } else {
                            // When the status is false, the list and header keep their previous
                            // contents.
                            info(data.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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
            e.printStackTrace();
        }
    }
}
