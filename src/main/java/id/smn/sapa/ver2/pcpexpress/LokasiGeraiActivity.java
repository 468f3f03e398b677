/*
 * Lets the user pick a city and lists that city's offices in a table, each row opening a detail
 * screen. A tap on the kotaUtama view, wired by the ButterKnife binding class, starts
 * SearchCityActivity for a result. onActivityResult parses the returned city JSON, shows its name
 * and calls loadGerai. loadGerai fetches the office list with Volley and rebuilds the table
 * through removeAllRows and addRow. The city field must be set before loadGerai reads its CityId,
 * and mInflater must be set in onCreate before any row is added.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import id.smn.sapa.ver2.pcpexpress.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;

public class LokasiGeraiActivity extends BaseActivity {

    /**
     * Assigned by LokasiGeraiActivity_ViewBinding during ButterKnife.bind, and set back to null by
     * its unbind.
     */
    TextView CityName;
    TableLayout table;

    /**
     * Last city returned by SearchCityActivity, held as its JSON; loadGerai reads CityId from it
     * to filter the request.
     */
    private JSONObject city;
    private LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lokasi_gerai);
        // Fills CityName and table and wires the kotaUtama click before anything else touches
        // them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appBar();

        mInflater = LayoutInflater.from(this);
    }

    /**
     * Request code 1000 is the value onActivityResult checks to recognise the city picker's reply.
     */
    void kotaUtama() {
        startActivityForResult(new Intent(this, SearchCityActivity.class), 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or unrelated results fall through, leaving the current city and table
        // unchanged.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            try {
                // The picker sends the city as a JSON string in the data extra; if parsing or the
                // CityName lookup throws, loadGerai is skipped and the old list stays.
                city = new JSONObject(data.getStringExtra("data"));
                CityName.setText(city.getString("CityName"));
                loadGerai();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Click handler that carries one office's JSON to LokasiGeraiDetailActivity as a string extra
     * named json, which that screen parses back in its onCreate.
     */
    class MapGerai implements View.OnClickListener {
        private JSONObject data;

        MapGerai(JSONObject d) {
            this.data = d;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(LokasiGeraiActivity.this, LokasiGeraiDetailActivity.class);
            intent.putExtra("json", data.toString());
            startActivity(intent);
        }
    }

    private void addRow(JSONObject data) {
        // Inflated without a parent, so layout params are built by hand below before the row joins
        // the table.
        TableRow row = (TableRow) mInflater.inflate(R.layout.row_gerai, null);
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        // Converts 1 dp to pixels for the screen density, truncated to int: at density 2.0 the
        // margin is 2 px, at 1.5 it is 1 px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        params.setMargins(margin, margin, margin, margin);
        row.setLayoutParams(params);
        // A missing key stops filling at that field, but the row is still added with whatever text
        // was already set.
        try {
            ((TextView) row.findViewById(R.id.Office_Type_Name)).setText(data.getString("Office_Type_Name"));
            ((TextView) row.findViewById(R.id.City_Name)).setText(data.getString("City_Name"));
            ((TextView) row.findViewById(R.id.Office_Name)).setText(data.getString("Address_1") + ", " + data.getString("Address_2") + ", " + data.getString("Address_3"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the address cell opens the detail screen, not the whole row.
        row.findViewById(R.id.Office_Name).setOnClickListener(new MapGerai(data));
        table.addView(row);
    }

    private void loadGerai() {
        progressDialog.show();

        // Falls back to a bare ? so the request still goes out, without a City_Id parameter, if
        // CityId can't be read; a CityId of 12 gives ?City_Id=12.
        String p = "?";
        try {
            p = "?City_Id=" + city.getString("CityId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Util.addRequestQueue(this,
                new JsonObjectRequest(Request.Method.GET, "https://api.parcel.example/api.mobile/Mobile/OfficeLocation" + p, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("info", "" + response);
                            // Old rows are cleared before status is checked, so a response with
                            // status false leaves only the header row and shows the server's msg.
                            removeAllRows();
                            if (response.getBoolean("status")) {
                                JSONArray list = response.getJSONArray("list");
                                // Rows follow the server's order; an exception partway keeps the
                                // rows already added.
                                for (int i = 0; i < list.length(); i++) addRow(list.getJSONObject(i));
                            } else {
                                info(response.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed after the try so the dialog closes even when parsing fails.
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // A network or HTTP error leaves the previous rows in place, since
                        // removeAllRows is not called here.
                        progressDialog.dismiss();
                    }
                }));
    }

    // keeps the first child (header row) of the table
    private void removeAllRows() {
        // Walks backwards so removing a child doesn't shift the indexes still to visit; with only
        // the header present the loop runs zero times.
        for (int i = table.getChildCount() - 1; i >= 1; i--) table.removeViewAt(i);
    }
}
