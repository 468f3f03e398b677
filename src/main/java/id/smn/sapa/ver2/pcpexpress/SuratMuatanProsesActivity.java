/*
 * Lets the user update a load record received as JSON in the intent extra "json" by choosing a
 * status, a vendor, a date and time and a remark, then sends the result to the server. onCreate
 * parses the extra into json, fills the labels from it and starts two GET requests that fill
 * list_status and list_vendor. Status_Id and Vendor_Id show those lists in bottom sheets and keep
 * the chosen object in status or vendor. btn_simpan checks the required labels and builds a query
 * string that uses each picked value or falls back to the record's own id. On success it refreshes
 * the list screen and closes.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuratMuatanProsesActivity extends BaseActivity{

    /**
     * Set by SuratMuatanProsesActivity_ViewBinding; clicking Vendor_Id or Status_Id runs the
     * picker method of the same name, and btn_simpan requires both to hold text.
     */
    TextView SB_No;
    TextView Vendor_Id;
    TextView Status_Id;

    /**
     * Tanggal is disabled in onCreate, so its text comes only from the date-then-time pickers in
     * onClick.
     */
    EditText Tanggal;
    EditText Vendor_Route;
    EditText Keterangan;

    ImageButton btn_date;

    /**
     * Holds the day picked in the date dialog until the time dialog's callback formats it together
     * with the hour and minute.
     */
    private int mYear, mMonth, mDay;
    /**
     * Each list stays null until its GET returns "status" true; the pickers build their adapters
     * from whatever is held when they open.
     */
    private JSONArray list_status;
    private JSONArray list_vendor;
    /**
     * json is the record from the intent. status and vendor stay null until the user picks an
     * item, and while null btn_simpan sends json's status_id or vendor_id instead.
     */
    private JSONObject json, status, vendor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suratmuatan_proses);
        // A VmPolicy built with no detections replaces the current VM policy, so no VM-level
        // StrictMode checks stay active for the process.
        StrictMode.VmPolicy m = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(m);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Runs after ButterKnife.bind, so it replaces the debounced listener the binding put on
        // btn_date and clicks call onClick directly.
        btn_date.setOnClickListener(this::onClick);
        Tanggal.setEnabled(false);
        appBar();
        try {
            // A missing extra or a missing key throws here; the catch below only logs it, so every
            // label set after the failing step stays empty.
            json = new JSONObject(getIntent().getStringExtra("json"));
            SB_No.setText(Util.nullToEmptyString(json.getString("sb_no")));

            // Both requests run at the same time and each shows and dismisses the same
            // progressDialog, so the first reply to arrive closes it.
            loadStatus();
            loadVendor();

            // The labels start with the record's current names, so btn_simpan's empty checks pass
            // even if the user never opens a picker.
            Status_Id.setText(Util.nullToEmptyString(json.getString("status_name").trim()));
            Vendor_Id.setText(Util.nullToEmptyString(json.getString("vendor_name").trim()));

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Fetches the status choices with a GET. On "status" true it stores "list"; otherwise it shows
     * the server's "msg". After a network error or a failure while building the request, it passes
     * itself to retry so the same request can be sent again.
     */
    private void loadStatus () {
        try {
            progressDialog.show();
            String url = "https://api.parcel.example/api.mobile/Mobile/GetStatusSuratMuatan";
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                Log.e("info", ""+response);
                                // A reply without "status", "list" or "msg" throws into the catch
                                // below, and list_status keeps its earlier value.
                                if (response.getBoolean("status")){
                                    list_status = response.getJSONArray("list");
                                }else{
                                    info(response.getString("msg"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Runs after either branch and after a parse failure, so the dialog
                            // never stays open once a reply has arrived.
                            progressDialog.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            progressDialog.dismiss();
                            retry(SuratMuatanProsesActivity.this::loadStatus);
                        }
                    }
            );
            Util.addRequestQueue(this, jsonObjectRequest);
        }catch (Exception e){
            progressDialog.dismiss();
            e.printStackTrace();
            retry(SuratMuatanProsesActivity.this::loadStatus);
        }
    }

    /**
     * Same flow as loadStatus, but it fetches the vendor choices into list_vendor and retries
     * itself on failure.
     */
    private void loadVendor () {
        try {
            progressDialog.show();
            String url = "https://api.parcel.example/api.mobile/Mobile/GetVendor";
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                Log.e("info", ""+response);
                                if (response.getBoolean("status")){
                                    list_vendor = response.getJSONArray("list");
                                }else{
                                    info(response.getString("msg"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            progressDialog.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            progressDialog.dismiss();
                            retry(SuratMuatanProsesActivity.this::loadVendor);
                        }
                    }
            );
            Util.addRequestQueue(this, jsonObjectRequest);
        }catch (Exception e){
            progressDialog.dismiss();
            e.printStackTrace();
            retry(SuratMuatanProsesActivity.this::loadVendor);
        }
    }
    /**
     * Opens a bottom sheet that lists list_status by "status_name". Because it is not cancelable,
     * it closes only when the user picks an item or taps the header's close button.
     */
    void Status_Id(){
        try {
            final ComboAdapter adapter = new ComboAdapter(this, list_status, "status_name");
            View header = LayoutInflater.from(this).inflate(R.layout.title_combobox, null);
            ((TextView)header.findViewById(R.id.text)).setText("Status");
            final DialogPlus dialog = DialogPlus.newDialog(this)
                    .setContentHolder(new ListHolder())
                    .setCancelable(false)
                    .setHeader(header)
                    .setGravity(Gravity.BOTTOM)
                    .setAdapter(adapter)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(DialogPlus _dialog, Object item, View view, int position) {
                            try{
                                // The picked JSONObject is kept whole, because btn_simpan later
                                // reads its "id" field.
                                status = adapter.getItem(position);
                                Status_Id.setText(status.getString("status_name").trim());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // Dismissed even when reading the name fails, so the label and status
                            // may still hold the earlier choice.
                            _dialog.dismiss();
                        }
                    })
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();

            dialog.show();
            // Closing here changes nothing, so the earlier choice, or the record's own value,
            // stays in force.
            header.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same bottom-sheet flow as Status_Id, but over list_vendor keyed by "vendor_name", with the
     * pick stored in vendor.
     */
    void Vendor_Id(){
        try {
            final ComboAdapter adapter = new ComboAdapter(this, list_vendor, "vendor_name");
            View header = LayoutInflater.from(this).inflate(R.layout.title_combobox, null);
            ((TextView)header.findViewById(R.id.text)).setText("Status");
            final DialogPlus dialog = DialogPlus.newDialog(this)
                    .setContentHolder(new ListHolder())
                    .setCancelable(false)
                    .setHeader(header)
                    .setGravity(Gravity.BOTTOM)
                    .setAdapter(adapter)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(DialogPlus _dialog, Object item, View view, int position) {
                            try{
                                vendor = adapter.getItem(position);
                                Vendor_Id.setText(vendor.getString("vendor_name").trim());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            _dialog.dismiss();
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks vendor, then status, then date, and shows only the first empty one. Otherwise it
     * POSTs every value as a query parameter, with no request body, and handles the JSON reply.
     */
    void btn_simpan(){
        try {
            if (Vendor_Id.getText().length() == 0) {
                info("Vendor wajib dipilih!");
            }
            else if (Status_Id.getText().length() == 0) {
                info("Status wajib dipilih!");
            }
            else if (Tanggal.getText().length() == 0) {
                info("Tanggal wajib dipilih!");
            }
            else {
                // getData supplies the logged-in user's "UserId" for the User_Id parameter.
                JSONObject data = getData();
                // Example: if the record has vendor_id "V1" and the user picked a vendor whose id
                // is "V2", the query sends Vendor_Id=V2 and Route_Vendor_Old=V1; with no pick,
                // both are V1. Status_Out and Status_Id always carry the same value.
                String param = "?SM_Id=" + encodeParam(json.getString("sm_id")) +
                        "&Doc_No=" + encodeParam(json.getString("doc_no")) +
                        "&SB_No=" + encodeParam(SB_No.getText().toString()) +
                        "&Branch_Id=" + encodeParam(json.getString("branch_id")) +
                        "&OfficeSite_Id=" + encodeParam(json.getString("officeSite_id")) +
                        "&Date_Out=" + encodeParam(Tanggal.getText().toString()) +
                        "&Vendor_Id=" + encodeParam(vendor!=null ? vendor.getString("id") : json.getString("vendor_id")) +
                        "&Route_Vendor_Old=" + encodeParam(json.getString("vendor_id")) +
                        "&Status_Out=" + encodeParam(status!=null ? status.getString("id") : json.getString("status_id")) +
                        "&Remark_Out=" + URLEncoder.encode(Keterangan.getText().toString(), "UTF-8") +
                        "&Status_Id=" + encodeParam(status!=null ? status.getString("id") : json.getString("status_id")) +
                        "&User_Id=" + encodeParam(data.getString("UserId")) +
                        "&PBy_Id=2";
                Log.e("param", ""+param);
                progressDialog.show();
                String url = "https://api.parcel.example/api.mobile/Mobile/SaveSM"+param.replaceAll(" ", "%20");
                // The reply is read as a String and parsed here, so a body that is not JSON falls
                // into the catch below with only a log entry.
                StringRequest jsonObjectRequest = new StringRequest(
                        Request.Method.POST,
                        url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String _response) {
                                Log.e("test", ""+_response);
                                // Dismissed before parsing, so the dialog closes even when the
                                // body cannot be read.
                                progressDialog.dismiss();
                                try {
                                    JSONObject response = new JSONObject(_response);
                                    if (response.getBoolean("status")) {
                                        oke(response.getString("msg"), new Util.OkListener() {
                                            @Override
                                            public void onOk() {
                                                // The list screen is reloaded only if an instance of
                                                // it still exists; this screen closes only after the
                                                // user confirms the success message.
                                                if (SuratMuatanActivity.getInstance()!=null)
                                                    SuratMuatanActivity.getInstance().load();
                                                finish();
                                            }
                                        });
                                    } else {
                                        info(response.getString("msg"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Unlike the two loads, a failed save is not retried; the user has
                                // to press save again.
                                error.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                );
                Util.addRequestQueue(this, jsonObjectRequest);
            }
        }catch (Exception e){
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Applies form encoding in UTF-8, so a space becomes '+' and reserved characters become %XX
     * escapes.
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    /**
     * Handles only btn_date. It shows a date dialog seeded with today, then a 24-hour time dialog,
     * and writes the combined value into Tanggal.
     */
    void onClick(View v){
        if (v == btn_date){
            // Get Current Date
            final Calendar c = Calendar.getInstance();
            // These seed the date dialog; onDateSet overwrites them with the chosen day.
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            mYear = year;
                            mMonth = monthOfYear;
                            mDay = dayOfMonth;

                            TimePickerDialog mTimePicker = new TimePickerDialog(SuratMuatanProsesActivity.this, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                    // DatePicker months count from 0, hence mMonth+1. Example:
                                    // month index 2, day 5, hour 9, minute 7 give "<year>-03-05
                                    // 09:07:00", with seconds always 00.
                                    String date = String.format(Locale.getDefault(), "%d-%02d-%02d %02d:%02d:00", mYear, mMonth+1, mDay, selectedHour, selectedMinute);
                                    Tanggal.setText(date);
                                }
                            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                            mTimePicker.show();
                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        }
    }
}
