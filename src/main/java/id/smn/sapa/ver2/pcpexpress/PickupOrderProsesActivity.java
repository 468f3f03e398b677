/*
 * Lets a courier process one pickup order: it shows the order's account name, builds a table of
 * AWB numbers, and posts them to the SavePickupOrder endpoint. AWBs come either from
 * ScannerActivity (request code 1) or from a manual-entry sheet with a reason spinner. Any input
 * starting with BAG, in any case, is expanded into its AWBs by the GetBagList endpoint. Rows in
 * table hold text like 'AWB|reason', and isCek, hitungKoli and btn_simpan all read them from child
 * index 1 onward. loadReason fetches reasons once into list_reason, which manual() reads when it
 * builds its spinner; for PickupType 4, a second table with no delete buttons is filled from
 * GetPOVA.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import id.smn.sapa.ver2.pcpexpress.adapter.ComboAdapter;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PickupOrderProsesActivity extends BaseActivity {
    /**
     * Holds the pickup rows; every loop here skips child 0, so data rows start at index 1.
     */
    @BindView(R.id.tabel)
    TableLayout table;
    /**
     * Filled from GetPOVA and shown only when the order's PickupType is 4.
     */
    @BindView(R.id.tabel_va)
    TableLayout table_va;

    @BindView(R.id.Account_Name)
    TextView Account_Name;
    /**
     * Shows the row count from hitungKoli, as in '3 KOLI'.
     */
    @BindView(R.id.jmlKoli)
    TextView jmlKoli;
    /**
     * Pickup order passed in as the 'json' intent extra; read for AccountName, PO_Id, PickupType
     * and Helper_Id.
     */
    private JSONObject json;
    private LayoutInflater mInflater;
    /**
     * Choice picked in the btn_photo sheet; set on item click, then read and cleared by the
     * dismiss listener.
     */
    private JSONObject jsonPilih;
    private JSONArray baglist;
    private JSONObject Reason;
    /**
     * Reason labels last built by manual(): '0.No Reason' first, then one 'ReasonId.ReasonName'
     * per loaded reason.
     */
    private ArrayList<String> dataStatus;
    private String statusId;
    /**
     * Reason list from loadReason; stays null until that request returns status true.
     */
    private JSONArray list_reason;
    /**
     * The spinner used when saving a manual entry is the one inside the manual() sheet, not this
     * bound view.
     */
    @BindView(R.id.ddlFlag)
    Spinner ddlFlag;

    private String[] status = {"--PILIH--", "AMBIL", "BATAL"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_order_proses);
        //Menampilkan layout view inject dengan butterknife
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appBar();

        mInflater = LayoutInflater.from(this);

        try {
            // Any failure parsing the extra or reading its keys is only logged; the table_va
            // branch is then skipped, and loadReason below still runs.
            json = new JSONObject(getIntent().getStringExtra("json"));

            Account_Name.setText(json.getString("AccountName"));
            String poid = id.smn.sapa.ver2.pcpexpress.util.Util.nullToEmptyString(json.getString("PO_Id"));

            // Type 4 orders also load GetPOVA rows into table_va; other types hide that table.
            if (json.getInt("PickupType") == 4) {
                addRow_va(poid);
                table_va.setVisibility(View.VISIBLE);
            } else {
                table_va.setVisibility(View.GONE);
            }
            Log.e("json", "" + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("tes", "tes3");
        // Reasons are fetched each time the screen is created so the manual sheet can offer them.
        loadReason();
    }

    /**
     * Offers Scan (value 1) or Input Manual (value 2) in a bottom sheet; the choice is acted on
     * only when the sheet is dismissed.
     */
    @OnClick(R.id.btn_photo)
    void btn_photo() {
        try {
            JSONArray choices = new JSONArray();

            JSONObject choice = new JSONObject();

            choice.put("value", 1);
            choice.put("text", "Scan");
            choices.put(choice);

            choice = new JSONObject();
            choice.put("value", 2);
            choice.put("text", "Input Manual");
            choices.put(choice);

            final ComboAdapter adapter = new ComboAdapter(this, choices, "text");

            View title = LayoutInflater.from(this).inflate(R.layout.title_combobox, null);
            TextView text = (TextView) title.findViewById(R.id.text);
            text.setText("Pilih");

            final DialogPlus dialog = DialogPlus.newDialog(this)
                    .setContentHolder(new ListHolder())
                    .setCancelable(false)
                    .setHeader(title)
                    .setGravity(Gravity.BOTTOM)
                    .setAdapter(adapter)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                            dialog.dismiss();

                            try {
                                // The picked item is stored in jsonPilih so the dismiss listener
                                // below can route it.
                                jsonPilih = adapter.getItem(position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            try {
                                // A null jsonPilih, as left by the header close button, starts
                                // nothing.
                                if (jsonPilih != null) {
                                    if (jsonPilih.getInt("value") == 1) {
                                        scan();
                                    } else if (jsonPilih.getInt("value") == 2) {
                                        manual();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Cleared so that a later dismissal without a new pick cannot start
                            // the same action again.
                            jsonPilih = null;
                        }
                    })
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            dialog.show();

            title.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing jsonPilih before dismissing makes the close button a plain cancel.
                    jsonPilih = null;
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scan() {
        // Request code 1 is the one onActivityResult checks for the BARCODE extra.
        Intent intent = new Intent(this, ScannerActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Shows a bottom sheet with a text field and a reason spinner; saving adds one row or, for BAG
     * numbers, asks the server for the bag's AWBs. Throws JSONException if a reason entry lacks
     * ReasonId or ReasonName.
     */
    private void manual() throws JSONException {
        Log.d("tes", "tes3");
        View title = LayoutInflater.from(this).inflate(R.layout.title_combobox, null);
        View view = LayoutInflater.from(this).inflate(R.layout.input_virtual_no_awb, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 10dp converted to pixels for the current screen density.
        int mar = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        params.setMargins(mar, mar, mar, mar);
        view.setLayoutParams(params);
        final EditText input = (EditText) view.findViewById(R.id.input);
        final Spinner ddlFlag = (Spinner) view.findViewById(R.id.ddlFlag);

        TextView text = (TextView) title.findViewById(R.id.text);
        text.setText("Nomor Awb/Bag");

        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setCancelable(false)
                .setHeader(title)
                .setGravity(Gravity.BOTTOM)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        title.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        ArrayList<String> dataDetail = new ArrayList<>();
        String tempR;

        // This entry is always present, so the spinner is never empty, even while list_reason is
        // still null.
        dataDetail.add("0." + "No Reason");

        for (int i = 0; list_reason != null && i < list_reason.length(); i++) {
            JSONObject jsonObject = list_reason.getJSONObject(i);
            tempR = jsonObject.getString("ReasonName");

            // Each label starts with its ReasonId, e.g. id 5 named 'Late' gives '5.Late';
            // btn_simpan later keeps only the part before the dot.
            dataDetail.add(jsonObject.getString("ReasonId") + "." + tempR);
        }

        dataStatus = dataDetail;

        Log.d("tes", "tes4" + list_reason);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, dataStatus);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        ddlFlag.setAdapter(dataAdapter);

        view.findViewById(R.id.btn_simpan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows a message and leaves the sheet open.
                if ("".equals(input.getText().toString())) {
                    info("Nomor Awb Virtual Harus diisi!");
                } else {
                    String inputText = input.getText().toString();
                    // The first three characters, upper-cased, choose the route: 'bag123' gives
                    // 'BAG', while shorter input such as 'AB' is compared as 'AB'.
                    String substrng = inputText.substring(0, Math.min(3, inputText.length())).toUpperCase();
                    String reason = ddlFlag.getSelectedItem().toString();
                    char flag = reason.charAt(0);
                    // The row text joins the AWB and the reason label with '|', e.g.
                    // 'AB123|5.Late'; isCek compares only the part before '|'.
                    String fromTextField = input.getText().toString() + "|" + reason;

                    Log.d("ReasonId", "ReasonId TextView: " + flag);
                    Log.d("ReasonId", "ReasonId TextView: " + substrng);

                    // Bag numbers go to scanbagno, and the selected reason is not kept for their
                    // AWBs.
                    if (substrng.equals("BAG")) {
                        scanbagno(input.getText().toString());
                    } else {
                        addRow(fromTextField);
                    }
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            String result = intent.getStringExtra("BARCODE");
            // Scanned AWBs get reason '0' with no label, so 'AB123' becomes 'AB123|0'.
            String fromTextField = result + "|0";
            Log.d("BARCODE", "adwadwa" + result);
            // Uses the same BAG prefix rule as manual entry.
            String substring = result.substring(0, Math.min(3, result.length())).toUpperCase();
            if (substring.equals("BAG")) {
                scanbagno(result);
            } else {
                addRow(fromTextField);
            }
        }
    }

    /**
     * Looks up a bag number on GetBagList and adds one row per returned awb_no; the progress
     * dialog is closed on success, on parse failure and on network error.
     */
    private void scanbagno(String result) {
        progressDialog.show();
        try {
            String parameter = "?bagno=" + Uri.encode(result);

            Log.e("info GetBagList", "" + parameter);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://api.courier.example/api.mobile/Mobile/GetBagList" + parameter, (JSONObject) null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        boolean status = response.getBoolean("status");
                        if (status) {
                            JSONArray list = response.getJSONArray("list");
                            for (int i = 0; i < list.length(); i++) {
                                // Checking isCek here skips AWBs already in the table silently,
                                // instead of letting addRow show its duplicate message for each
                                // one.
                                if (!isCek(list.getJSONObject(i).getString("awb_no"))) {
                                    // These rows carry no '|reason' part, so btn_simpan sends the
                                    // bare AWB.
                                    addRow(list.getJSONObject(i).getString("awb_no"));
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    progressDialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();

                    progressDialog.dismiss();
                }
            });

            Util.addRequestQueue(this, jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one row holding awb_no as given. If isCek finds the same AWB (the part before '|')
     * already present, only a message is shown.
     */
    private void addRow(String awb_no) {
        if (isCek(awb_no)) {
            info("Nomor Awb Virtual Sudah ada!");
        } else {
            TableRow tablerow = (TableRow) mInflater.inflate(R.layout.row_pickup, null);
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            int mar = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
            params.setMargins(mar, mar, mar, mar);
            tablerow.setLayoutParams(params);

            TextView nomor = (TextView) tablerow.findViewById(R.id.nomor);
            // The number is the child count before adding, so with only child 0 present the first
            // row shows 1; numbers are not changed when rows are later removed.
            nomor.setText(String.valueOf(table.getChildCount()));

            TextView invoice = (TextView) tablerow.findViewById(R.id.invoice);
            invoice.setText(awb_no);

            // Each row gets its own HapusRow bound to this table and this row.
            tablerow.findViewById(R.id.btn_hapus).setOnClickListener(new HapusRow(table, tablerow));

            table.addView(tablerow);

            // Recounted after every add so that jmlKoli matches the table.
            hitungKoli();
        }
    }

    /**
     * Requests GetPOVA for the order and appends one row per list entry, showing its AwbNo, to
     * table_va. These rows are not checked for duplicates and have no remove handler, and errors
     * are only logged. Declared to throw JSONException, though failures are caught inside.
     */
    private void addRow_va(String poid) throws JSONException {
        try {
            String parameter = "?po_id=" + Uri.encode(poid);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://api.courier.example/api.mobile/Mobile/GetPOVA" + parameter, (JSONObject) null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    boolean status = false;
                    try {
                        status = response.getBoolean("status");
                        if (status) {

                            JSONArray baglist = response.getJSONArray("list");
                            for (int i = 0; i < baglist.length(); i++) {

                                TableRow tablerow = (TableRow) mInflater.inflate(R.layout.row_pickup_va, null);
                                TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                                int mar = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                                params.setMargins(mar, mar, mar, mar);
                                tablerow.setLayoutParams(params);

                                JSONObject jsonObject = baglist.getJSONObject(i);

                                TextView nomor = (TextView) tablerow.findViewById(R.id.nomor);
                                // Numbered from table_va's child count before adding, as in
                                // addRow.
                                nomor.setText(String.valueOf(table_va.getChildCount()));

                                TextView invoice = (TextView) tablerow.findViewById(R.id.invoice);
                                invoice.setText(Util.nullToEmptyString(jsonObject.getString("AwbNo")));

                                table_va.addView(tablerow);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });

            Util.addRequestQueue(this, jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts every child from index 1 on, i.e. the child count minus one; with 4 children it shows
     * '3 KOLI', and with 0 or 1 child it shows '0 KOLI'.
     */
    private void hitungKoli() {
        int hitungKoli = 0;
        for (int row = 1; row < table.getChildCount(); row++) {
            hitungKoli++;
        }

        jmlKoli.setText(String.valueOf(hitungKoli) + " KOLI");
    }

    /**
     * Click handler for a row's delete button; it keeps the table and the row it was made for.
     */
    class HapusRow implements View.OnClickListener {
        private TableLayout table;
        private TableRow row;

        HapusRow(TableLayout table, TableRow row) {
            this.table = table;
            this.row = row;
        }

        @Override
        public void onClick(View v) {

            // The row is removed only after the user confirms, and then the count is redone.
            confirm("Apakah data ingin dihapus?", new Util.ConfirmListener() {
                @Override
                public void onDialogCompleted(boolean answer) {
                    if (answer) {
                        table.removeView(row);

                        hitungKoli();
                    }
                }
            });
        }
    }

    /**
     * Returns true when any data row's text before the first '|' equals the same part of invoice.
     * 'AB123|0' matches an existing 'AB123|5.Late', so one AWB cannot be added with two reasons.
     */
    private boolean isCek(String invoice) {
        for (int row = 1; row < table.getChildCount(); row++) {
            View tableRow = table.getChildAt(row);

            TextView tInvoice = (TextView) tableRow.findViewById(R.id.invoice);
            if (invoice.split("\\|")[0].equals(tInvoice.getText().toString().split("\\|")[0])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins all row AWBs into detailData and posts the order to SavePickupOrder; on success it
     * closes the detail screen, reloads the order list and finishes.
     */
    @OnClick(R.id.btn_simpan)
    void btn_simpan() {
        try {
            JSONObject userLoginSession = getData();

            String awbNo = "";
            for (int row = 1; row < table.getChildCount(); row++) {
                TableRow tableRow = (TableRow) table.getChildAt(row);

                TextView tInvoice = (TextView) tableRow.findViewById(R.id.invoice);
                // For example, 'AB123|5.Late' becomes 'AB123|5', while a scanned 'AB123|0' or a
                // bag AWB without a dot stays unchanged.
                String invoice = tInvoice.getText().toString().replaceAll("\\.[^.]*", "");  //drop the reason text from the first dot on
                if ("".equals(awbNo)) {
                    awbNo = invoice;
                } else {
                    // Entries are joined with ';', e.g. 'AB123|5;CD456|0'.
                    awbNo += ";" + invoice;
                }
            }

            // With no rows, nothing is sent.
            if ("".equals(awbNo)) {
                info("awbNo belum diisi");
            } else {
                progressDialog.show();

                // An empty Helper_Id falls back to the logged-in CourierId; otherwise Helper_Id is
                // used as read.
                String helperId = (id.smn.sapa.ver2.pcpexpress.util.Util.nullToEmptyString(json.getString("Helper_Id")));
                if ("".equals(helperId)) {
                    helperId = userLoginSession.getString("CourierId");
                } else {
                    helperId = json.getString("Helper_Id");
                }

                // Every value goes in the query string through Uri.encode, and the geotag is sent
                // as 0,0.
                String parameter = "?branchId=" + Uri.encode(userLoginSession.getString("BranchId")) +
                        "&officeSiteId=" + Uri.encode(userLoginSession.getString("OfficeSiteId")) +
                        "&pOId=" + Uri.encode(json.getString("PO_Id")) +
                        "&courierId=" + Uri.encode(userLoginSession.getString("CourierId")) +
                        "&helperId=" + Uri.encode(helperId) +
                        "&geotagLatitude=0" +
                        "&geotagLongitude=0" +
                        "&userId=" + Uri.encode(userLoginSession.getString("UserId")) +
                        "&detailData=" + Uri.encode(awbNo);
                Log.e("param", "" + parameter);

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.courier.example/api.mobile/Mobile/SavePickupOrder" + parameter, (JSONObject) null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("test", "" + response);
                        progressDialog.dismiss();

                        try {
                            boolean status = response.getBoolean("status");
                            if (status) {
                                // OK on the confirmation closes PickupOrderDetailActivity if it is
                                // open, reloads PickupOrderActivity's list if it is open, and then
                                // finishes this screen.
                                oke(response.getString("msg"), new Util.OkListener() {
                                    @Override
                                    public void onOk() {
                                        if (PickupOrderDetailActivity.getInstance() != null) {
                                            PickupOrderDetailActivity.getInstance().finish();
                                        }
                                        if (PickupOrderActivity.getInstance() != null) {
                                            PickupOrderActivity.getInstance().load();
                                        }
                                        finish();
                                    }
                                });
                            } else {
                                // A false status shows the server's msg and keeps the rows, so the
                                // user can save again.
                                info(response.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();

                        progressDialog.dismiss();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("test", "test");
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("Authorization", "aaa");
                        return headers;
                    }
                };
                Util.addRequestQueue(this, jsonObjectRequest);

            }
        } catch (Exception e) {
            // Reached on JSON errors such as a missing session or order key; the dialog is closed
            // in case it was already shown.
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Fetches the reason list as a string and parses it. On status true it stores the list in
     * list_reason for manual(); on false it shows the server's msg and leaves list_reason
     * unchanged.
     */
    public void loadReason() {
        try {
            progressDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.courier.example/api.mobile/Mobile/loadReason", new Response.Listener<String>() {
                @Override
                public void onResponse(String strResponse) {
                    try {
                        JSONObject response = new JSONObject(strResponse);

                        Log.e("info", "" + response);

                        boolean status = response.getBoolean("status");
                        if (status) {
                            list_reason = response.getJSONArray("list");

                        } else {
                            info(response.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Closed after both success and parse failure; the error listener closes it
                    // too.
                    progressDialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();

                    progressDialog.dismiss();
                }
            });
            Util.addRequestQueue(this, stringRequest);
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
