/*
 * Lets the courier mark a pickup order as a missed pickup, or skip that and move the order on to
 * processing. The order arrives as a JSON string in the intent. load pulls the server time and the
 * missed-pickup status list, which the bottom-sheet picker opened from StatusId offers. The switch
 * selects the submit path: checked runs simpan, which validates the chosen status and remark and
 * posts them with ids from getData and the order, while unchecked opens PickupOrderProsesActivity
 * with the same JSON. Load failures, whether from parsing or the network, are reported to the user
 * with a fixed message.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnItemClickListener;

import id.smn.sapa.ver2.pcpexpress.adapter.ComboAdapter;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PotensiMissPickupActivityOld extends BaseActivity {

    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.missedPickup)
    Switch missedPickup;
    @BindView(R.id.timeServer)
    TextView timeServer;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.StatusId)
    TextView StatusId;
    @BindView(R.id.PO_Id)
    TextView PO_Id;
    /**
     * json holds the order from the intent. Status holds the picker's selection and is null until
     * an item is tapped; simpan guards this by checking the StatusId text.
     */
    private JSONObject json, Status;
    /**
     * Holds the status rows from the load response, each read by the adapter through its
     * StatusName key; it stays null if the load fails.
     */
    private JSONArray list_status;

    public PotensiMissPickupActivityOld() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potensi_miss_pickup);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appBar();
        try {
            // A missing or malformed extra is only logged. json then stays null, the PO_Id label
            // keeps its layout text, and any later simpan call fails in its catch.
            json = new JSONObject(getIntent().getStringExtra("json"));
            PO_Id.setText(json.getString("PO_Id"));
            Log.e("json", "" + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs once per creation, so the status list is not refreshed while this screen stays
        // open.
        load();

    }

    public void load() {
        try {
            // Shown before queueing; every path below, including the synchronous catch, dismisses
            // it.
            progressDialog.show();
            Util.addRequestQueue(this, new StringRequest(Request.Method.GET, "https://api.courier.example/api.mobile/Mobile/loadMissedPickup", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject res = new JSONObject(response);
                        Log.e("info", "" + res);
                        // Only a true status fills timeServer and list_status; otherwise the
                        // server's msg is shown and the picker has no list.
                        if (res.getBoolean("status")) {
                            timeServer.setText(res.getString("timeServer"));
                            list_status = res.getJSONArray("list_status");
                        } else {
                            info(res.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse failures, such as a missing list_status key, get the same fixed
                        // message as a network error.
                        info("Data gagal dimuat!");
                    }
                    // Sits outside the try, so the dialog closes after success, after a false
                    // status, and after a parse error alike.
                    progressDialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    progressDialog.dismiss();
                    info("Data gagal dimuat!");
                }
            }));

        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    @OnCheckedChanged(R.id.missedPickup)
    void missedPickup(boolean c) {
        // The label follows the switch so the user sees which path the next press takes.
        if (c) {
            btn_submit.setText("SIMPAN");
        } else {
            btn_submit.setText("LANJUTKAN");
        }
    }

    @Optional
    @OnClick(R.id.btn_submit)
    void btn_submit() {
        // The switch is read at press time, so only its current state decides the path, however
        // often it was toggled.
        if (missedPickup.isChecked()) {
            simpan();
        } else {
            // The raw intent extra is forwarded rather than json, so even a string that failed to
            // parse here is passed on unchanged.
            Intent intent=new Intent(PotensiMissPickupActivityOld.this,PickupOrderProsesActivity.class);
            intent.putExtra("json",getIntent().getStringExtra("json"));
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.StatusId)
    void StatusId() {
        try {
            // The adapter gets the list_status reference held at tap time, so a picker opened
            // before load finishes keeps the old value and does not see the later list.
            final ComboAdapter adapter = new ComboAdapter(this, list_status, "StatusName");
            View header = LayoutInflater.from(this).inflate(R.layout.title_combobox, null);
            ((TextView) header.findViewById(R.id.text)).setText("Status");

            // setCancelable(false) means back and outside taps do not close it; the only ways out
            // are an item pick or the header close view, which is wired after show.
            final DialogPlus dialog = DialogPlus.newDialog(this)
                    .setContentHolder(new ListHolder())
                    .setCancelable(false)
                    .setHeader(header)
                    .setGravity(Gravity.BOTTOM)
                    .setAdapter(adapter)
                    .setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                            try {
                                // The whole row is kept because simpan needs its StatusId, while
                                // the label shows only the trimmed StatusName.
                                Status = adapter.getItem(position);
                                StatusId.setText(Status.getString("StatusName").trim());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    })
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();

            dialog.show();
            header.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void simpan() {
        try {
            // Validation compares against exactly empty strings, so a remark of only whitespace
            // counts as filled.
            if ("".equals(StatusId.getText().toString())) {
                info("Status Missed Pickup belum dipilih!");
                return;
            } else if ("".equals(remark.getText().toString())) {
                info("Keterangan belum diisi!");
                return;
            }
            // getData supplies the branch, office site, courier and user ids; the order's PO_Id
            // and Helper_Id come from json.
            JSONObject res = getData();
            progressDialog.show();

            // Falls back to CourierId when Util.nullToEmptyString of the order's Helper_Id is
            // empty: Helper_Id "" with CourierId "K12" gives helperId=K12.
            String Helper_Id = "".equals(Util.nullToEmptyString(json.getString("Helper_Id"))) ? res.getString("CourierId") : json.getString("Helper_Id");
            String param = "" +
                    "?branchId=" + res.getString("BranchId") +
                    "&officeSiteId=" + res.getString("OfficeSiteId") +
                    "&pOId=" + json.getString("PO_Id") +
                    "&courierId=" + res.getString("CourierId") +
                    "&helperId=" + Helper_Id +
                    "&geotagLatitude=0&geotagLongitude=0" +
                    "&userId=" + res.getString("UserId") +
                    "&statusId=" + Status.getString("StatusId") +
                    // free text is encoded so characters like '&' or '#' cannot break the query
                    "&remark=" + URLEncoder.encode(remark.getText().toString(), "UTF-8").replace("+", "%20");
            Log.e("param", "" + param);
            // All data travels in the URL query. The final replaceAll turns spaces left in
            // unencoded ids into %20, so officeSiteId "OS 2" becomes OS%202. The remark has
            // already been encoded, its spaces going to + and then to %20.
            Util.addRequestQueue(this, new JsonObjectRequest(Request.Method.POST, "https://api.courier.example/api.mobile/Mobile/SaveMissedPickup" + param.replaceAll(" ", "%20"), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject res) {
                    Log.e("test", "" + res);
                    progressDialog.dismiss();
                    try {
                        // The progress dialog was already dismissed above, so it closes whether or
                        // not the save succeeded.
                        if (res.getBoolean("status")) {
                            oke(res.getString("msg"), new Util.OkListener() {
                                @Override
                                public void onOk() {
                                    // After the user confirms, the order detail screen is closed
                                    // if it is still alive and the order list reloads, so neither
                                    // keeps showing the order's old state; then this screen
                                    // finishes.
                                    if (PickupOrderDetailActivity.getInstance() != null)
                                        PickupOrderDetailActivity.getInstance().finish();
                                    if (PickupOrderActivity.getInstance() != null)
                                        PickupOrderActivity.getInstance().load();
                                    finish();
                                }
                            });
                        } else {
                            info(res.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request only closes the progress dialog; nothing is shown and the
                    // entered data stays for a retry.
                    error.printStackTrace();
                    progressDialog.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("test", "test");
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Authorization", "aaa");
                    return params;
                }
            });
        } catch (Exception e) {
            // Reached when json is null or a key is missing in json, res or Status; the progress
            // dialog opened above is closed here.
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
