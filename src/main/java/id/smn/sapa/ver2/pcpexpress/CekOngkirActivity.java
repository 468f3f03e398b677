/*
 * Shipping-cost lookup screen. The user picks origin and destination areas through
 * SearchCoverageAreaActivity, and the chosen entries come back as JSON strings under the extra
 * "data". Pressing the button builds a GET query from the package dimensions, the weight and both
 * City_Code values. The returned "list" array then replaces the rows in the adapter. A request is
 * only sent after both areas have been picked, because cekOngkir silently does nothing until
 * origin and destination are non-null.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import id.smn.sapa.ver2.pcpexpress.adapter.CekOngkirAdapter;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;

public class CekOngkirActivity extends BaseActivity {

    RecyclerView list;
    TextView originId;
    TextView destinationId;
    EditText lengthCm;
    EditText widthCm;
    EditText heightCm;
    EditText actualWeight;
    /**
     * Null until the matching picker returns RESULT_OK with parseable JSON. Each field holds the
     * whole selected record: District_Name is shown and City_Code is sent.
     */
    private JSONObject origin, destination;

    /**
     * Created with the activity and attached in onCreate. Each successful response replaces its
     * contents.
     */
    private CekOngkirAdapter adapter = new CekOngkirAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cek_ongkir);
        // Must come after setContentView so the bound views exist. It also fills toolbar before
        // setSupportActionBar uses it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        appBar();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /**
     * Click target for the check button, wired by the view binding.
     */
    void btn_cekongkir() {
        cekOngkir();
    }

    /**
     * Request code 1000 marks the result as the origin; 1001 marks it as the destination.
     */
    void origin() {
        startActivityForResult(new Intent(this, SearchCoverageAreaActivity.class), 1000);
    }

    void destination() {
        startActivityForResult(new Intent(this, SearchCoverageAreaActivity.class), 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A missing extra or bad JSON throws inside this try. The previous origin and
                    // its label are then kept, and the stack trace is only printed.
                    origin = new JSONObject(data.getStringExtra("data"));
                    originId.setText(origin.getString("District_Name"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    destination = new JSONObject(data.getStringExtra("data"));
                    destinationId.setText(destination.getString("District_Name"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void cekOngkir() {
        try {
            // With either area unpicked, the method returns without feedback and without showing
            // the dialog.
            if (origin != null && destination != null) {
                progressDialog.show();

                // Empty dimensions default to 0, empty weight to 1
                String s_lengthCm = lengthCm.getText().toString();
                if ("".equals(s_lengthCm)) s_lengthCm = "0";
                String s_widthCm = widthCm.getText().toString();
                if ("".equals(s_widthCm)) s_widthCm = "0";
                String s_heightCm = heightCm.getText().toString();
                if ("".equals(s_heightCm)) s_heightCm = "0";
                String s_actualWeight = actualWeight.getText().toString();
                if ("".equals(s_actualWeight)) s_actualWeight = "1";

                // For example, with every box empty this yields
                // ?lengthCm=0&widthCm=0&heightCm=0&actualWeight=1&originId=…&destinationId=…,
                // where the ids are the two City_Code values. The box text is appended as typed.
                String params =
                        "?lengthCm=" + s_lengthCm +
                                "&widthCm=" + s_widthCm +
                                "&heightCm=" + s_heightCm +
                                "&actualWeight=" + s_actualWeight +
                                "&originId=" + origin.getString("City_Code") +
                                "&destinationId=" + destination.getString("City_Code");

                Util.addRequestQueue(this, new JsonObjectRequest
                        (Request.Method.GET, "https://api.courier.example/api.mobile/Mobile/ChekOngkir" + params, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // Dismissed first, so the dialog clears even when parsing
                                    // below throws.
                                    progressDialog.dismiss();
                                    Log.e("info", "" + response);

                                    if (response.getBoolean("status")) {
                                        JSONArray list = response.getJSONArray("list");
                                        // Cleared before adding, so repeated checks replace the
                                        // rows instead of appending to them.
                                        adapter.clear();
                                        for (int i = 0; i < list.length(); i++) {
                                            adapter.add(list.getJSONObject(i));
                                        }
                                    } else {
                                        // On status false the server's msg is shown and the
                                        // previous rows stay.
                                        info(response.getString("msg"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    progressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressDialog.dismiss();
                                error.printStackTrace();
                                // A network failure shows a fixed message and is not retried
                                // automatically, unlike loadTimeServer.
                                info("Data gagal dimuat!");
                            }
                        }));
            }
        } catch (Exception e) {
            // Reached when City_Code is missing from a picked record or when queueing throws.
            // Dismissing here is harmless if the dialog was not yet shown.
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
