/*
 * Shows one pickup order that arrives as a JSON string in the "json" intent extra. It fills nine
 * text views from that JSON and uses its Status_Id_POC value to choose which action buttons
 * appear. The process button forwards the same JSON string to PotensiMissPickupActivity. The
 * detail button and the adapter callback both open PickupOrderDetailSuccessActivity. Tapping the
 * address starts navigation in the maps app, and the call button dials the shown number once
 * CALL_PHONE is granted. A static reference to the live instance is set at the end of onCreate and
 * cleared in onDestroy, so getInstance returns it only in that span.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import id.smn.sapa.ver2.pcpexpress.adapter.PickUpSuccessAdapter;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import org.json.JSONObject;

public class PickupOrderDetailActivity extends BaseActivity implements PickUpSuccessAdapter.PickUpSuccessListener {
    /**
     * Null before onCreate finishes and after onDestroy, so callers of getInstance must handle
     * null.
     */
    private static PickupOrderDetailActivity instance;

    /**
     * Parsed copy of the intent JSON; the click handlers re-read the raw extra string instead of
     * this field.
     */
    private JSONObject json;

    @BindView(R.id.PO_Id)
    TextView PO_Id;

    @BindView(R.id.Account_Name)
    TextView Account_Name;

    @BindView(R.id.Account_Id)
    TextView Account_Id;

    @BindView(R.id.Address_Pickup)
    TextView Address_Pickup;

    @BindView(R.id.Contact_Name)
    TextView Contact_Name;

    @BindView(R.id.Telphone_No)
    TextView Telphone_No;

    @BindView(R.id.Shipment_Name)
    TextView Shipment_Name;

    @BindView(R.id.Remark)
    TextView Remark;

    @BindView(R.id.Model)
    TextView Model;

    @BindView(R.id.btn_proses)
    Button btn_proses;

    /**
     * Has no BindView annotation, so ButterKnife.bind leaves it alone and it is found by hand with
     * findViewById.
     */
    Button  btn_po_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_order_detail);

        Log.d("info", "JSON String: " + getIntent().getStringExtra("json"));

        // This lookup can run before ButterKnife.bind because setContentView has already inflated
        // the layout.
        btn_po_detail = (Button) findViewById(R.id.btn_po_detail);
        btn_po_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw string is forwarded unchanged, so the success screen parses exactly what
                // this screen parsed.
                String detail_po = getIntent().getStringExtra("json");
                Intent intent = new Intent(v.getContext(), PickupOrderDetailSuccessActivity.class);
                intent.putExtra("json", detail_po.toString());
                startActivity(intent);
            }
        });

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appBar();

        try {
            // getString throws when a key is absent, so the first missing key stops the remaining
            // fields and the button choice; those keep their layout defaults.
            json = new JSONObject(getIntent().getStringExtra("json"));

            PO_Id.setText(Util.nullToEmptyString(json.getString("PO_Id")));
            Account_Name.setText(Util.nullToEmptyString(json.getString("AccountName")));
            Account_Id.setText(Util.nullToEmptyString(json.getString("Account_Id")));
            Address_Pickup.setText(Util.nullToEmptyString(json.getString("Address_Pickup")));
            Contact_Name.setText(Util.nullToEmptyString(json.getString("Contact_Name")));
            Telphone_No.setText(Util.nullToEmptyString(json.getString("Telphone_No")));
            Shipment_Name.setText(Util.nullToEmptyString(json.getString("Shipment_Name")));
            Remark.setText(Util.nullToEmptyString(json.getString("Remark")));
            Model.setText(Util.nullToEmptyString(json.getString("Model")));


            // Example: Status_Id_POC "36" hides the process button and shows the detail button.
            // "34" hides only the process button and leaves the detail button as the layout set
            // it. Any other value, empty included, hides the detail button and shows the process
            // button.
            if ("36".equals(Util.nullToEmptyString(json.getString("Status_Id_POC")))) {
                btn_proses.setVisibility(View.GONE);
                btn_po_detail.setVisibility(View.VISIBLE);
            }
            else if ("34".equals(Util.nullToEmptyString(json.getString("Status_Id_POC")))) {
                btn_proses.setVisibility(View.GONE);
            }
            else {
                btn_po_detail.setVisibility( View.GONE );
                btn_proses.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Still assigned when parsing failed, because the catch only prints the stack trace.
        instance = this;
    }

    public static PickupOrderDetailActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @OnClick(R.id.btn_proses)
    void btn_proses() {
        // Passes the original extra string rather than the parsed object, so the next screen
        // receives the identical payload.
        Intent intent = new Intent(this, PotensiMissPickupActivity.class);
        intent.putExtra("json", getIntent().getStringExtra("json"));
        startActivity(intent);
    }

    @OnClick(R.id.Address_Pickup)
    void Address_Pickup() {
        String searchString = Address_Pickup.getText().toString();
        // The address is URI-encoded so spaces and commas stay inside the q parameter; mode=d asks
        // for driving directions.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(searchString) + "&mode=d");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Pinning the package sends the intent straight to that app instead of offering a chooser.
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }

    @OnClick(R.id.btn_call)
    void btn_call() {
        try {
            String telp = Telphone_No.getText().toString();
            // An empty phone text shows a message instead of starting a call.
            if (!"".equals(telp)) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telp));
                // ACTION_CALL dials without user confirmation and needs CALL_PHONE at runtime, so
                // the grant is checked before startActivity.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // ask for it; onRequestPermissionsResult calls again once granted
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                startActivity(intent);
            } else {
                info("Nomor telpon tidak ada!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(JSONObject json) {
        Intent intent = new Intent(this, PickupOrderDetailSuccessActivity.class);
        intent.putExtra("json", json.toString());
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any grant re-runs btn_call, which reads the number from the view again, whatever the
        // request code. A denial, or an empty result array from a cancelled request, does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) btn_call();
    }
}
