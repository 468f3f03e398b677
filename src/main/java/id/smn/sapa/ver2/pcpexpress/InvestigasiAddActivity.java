/*
 * Lets an officer record a new investigation for an AWB. onCreate fills in the user name, branch
 * and today's date from the session, then fetches investigation statuses into
 * list_status_investigasi. The bound save button calls btn_save. It checks that the AWB and notes
 * are filled in and posts them with session identifiers as URL parameters. After a confirmed
 * success it closes this screen and reloads InvestigasiActivity through that class's static
 * instance. This class keeps the same static-instance pattern, setting the instance in onCreate
 * and clearing it in onDestroy.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import id.smn.sapa.ver2.pcpexpress.adapter.InvestigasiAdapter;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestigasiAddActivity extends BaseActivity {

    /**
     * Non-null only between onCreate and onDestroy, and read by the save success handler.
     */
    private static InvestigasiAddActivity instance;
    TextView AwbNo;
    TextView BranchId;
    TextView OfficerNotes;
    TextView InputDate;
    TextView UserName;
    Button btn_save;

    private InvestigasiAdapter adapter = new InvestigasiAdapter();
    /**
     * Null until the status request succeeds; a false status or a failure leaves it unset.
     */
    private JSONArray list_status_investigasi;
    private String userChoosenTask;
    private JSONObject json;
    private JSONObject StatusInvestigasi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investigasi_add);

        // Looked up directly so the date can be written before binding. The bound InputDate field
        // refers to the same id and is what btn_save reads back.
        TextView InputDate_x = (TextView) findViewById(R.id.InputDate);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A builder with no detections replaces any VM policy in force with one that checks
        // nothing, for the whole process and not just this screen.
        StrictMode.setVmPolicy(builder.build());
        ButterKnife.bind(this);

        // Gives a four-digit year, a month and a day joined by hyphens, with day precision only.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());
        Log.d("", "tester" + getData());
        try {
            JSONObject data = getData();

            String username = data.getString("Username");
            String branch_id = data.getString("BranchId");

            final TextView embed_username = (TextView) findViewById(R.id.UserName);
            final TextView embed_branch_id = (TextView) findViewById(R.id.BranchId);

            embed_username.setText(username);
            embed_branch_id.setText(branch_id);


        } catch (JSONException e) {
            // If the session lacks Username or BranchId, the remaining fields are still filled,
            // because the date line after the catch runs either way.
            e.printStackTrace();
        }
        InputDate_x.setText(currentDateandTime);

        instance = this;

        loadStatusByGroupId();


    }

    public static InvestigasiAddActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    private void loadStatusByGroupId() {
        try {
            // The dialog is dismissed in every outcome: success, false status, parse error,
            // network error and setup failure.
            progressDialog.show();

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://api.courier.example/api.mobile/Mobile/getStatusByGroupId?GroupId=208",
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                Log.e("info", jsonObject + "");
                                if (jsonObject.getBoolean("status")) {
                                    // A successful status list is only stored here.
                                    list_status_investigasi = jsonObject.getJSONArray("list_status_bygroup");

                                } else {
                                    info(jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            progressDialog.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                    volleyError.printStackTrace();
                    progressDialog.dismiss();
                    // Passes this method itself to retry so the same request can be issued again.
                    // The dialog is dismissed first so it is not left showing.
                    retry(InvestigasiAddActivity.this::loadStatusByGroupId);
                }
            });
            Util.addRequestQueue(this, request);
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
            retry(InvestigasiAddActivity.this::loadStatusByGroupId);
        }
    }

    void btn_save() {
        Log.d("param", "ddawada");
        try {


            JSONObject data = getData();
            String BranchId = data.getString("BranchId");
            String CourierId = data.getString("CourierId");
            String OfficerNotes_x = OfficerNotes.getText().toString();
            String OfficeSiteId = data.getString("OfficeSiteId");
            String EmployeeId = data.getString("EmployeeId");
            String Username = data.getString("Username");
            String AwbNo_x = AwbNo.getText().toString();
            String InputDate_x = InputDate.getText().toString();
            // A fixed value sent as statusId1 with every save.
            Integer statusId1 = 203;
            Log.d("", "courierid" + CourierId);
            // Both fields must be non-empty, though whitespace-only text passes. Otherwise nothing
            // is sent and a short toast asks for both.
            if (!AwbNo_x.isEmpty() && !OfficerNotes_x.isEmpty()) {
                // user-entered values are encoded so they cannot alter the query string
                String param = "?awbNo=" + Uri.encode(AwbNo_x)
                        + "&branchId=" + BranchId
                        + "&courierId=" + CourierId
                        + "&user_name=" + Username
                        + "&investigNotes=" + Uri.encode(OfficerNotes_x)
                        + "&statusId1=" + statusId1
                        + "&office_id=" + OfficeSiteId
                        + "&investig_officer_id=" + EmployeeId
                        + "&investig_date=" + InputDate_x
                        + "&userId=" + data.getString("UserId");
                Log.e("param", "parameters" + param);

                // Parameters travel in the URL of a POST. Values not passed through Uri.encode are
                // escaped only for spaces, for example Username "a b" becomes "a%20b".
                StringRequest request = new StringRequest(Request.Method.POST, "https://api.courier.example/api.mobile/Mobile/StoreInvestigasi" + param.replaceAll(" ", "%20"),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.e("test", response + "");

                                // Dismissed before parsing, so a malformed body cannot leave the
                                // dialog open.
                                progressDialog.dismiss();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getBoolean("status")) {
                                        // The server's msg is shown in a confirmation, and nothing
                                        // closes until the user accepts it.
                                        oke(jsonObject.getString("msg"), new Util.OkListener() {
                                            @Override
                                            public void onOk() {
                                                // Either static lookup may be null if that screen
                                                // was destroyed meanwhile. Reloading the list makes
                                                // the new record appear there.
                                                if (InvestigasiAddActivity.getInstance() != null) {
                                                    InvestigasiAddActivity.getInstance().finish();
                                                }
                                                if (InvestigasiActivity.getInstance() != null) {
                                                    InvestigasiActivity.getInstance().load();
                                                }
                                                InvestigasiAddActivity.this.finish();
                                            }
                                        });
                                    } else {
                                        info(jsonObject.getString("msg"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        progressDialog.dismiss();
                    }
                });
                Util.addRequestQueue(this, request);

            } else {
                Toast.makeText(this, "Isi AWB No dan Officer Note terlebih dahulu", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Reached when a session key is missing or a bound view is null; in that case nothing
            // is sent.
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
