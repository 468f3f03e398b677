/*
 * Shows one delivery record passed in as JSON text and offers three actions: navigate to the
 * receiver's address, call the receiver, or move the delivery to its next step. onCreate parses
 * the json extra once into the json field and copies values into the text views. btn_proses later
 * reads that field to choose the next screen. When btn_call lacks the phone permission it asks for
 * it, and a grant reported to onRequestPermissionsResult runs btn_call again.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import id.smn.sapa.ver2.pcpexpress.util.Util;

import org.json.JSONObject;

public class DeliveryDetailActivity extends BaseActivity {
    private JSONObject json;

    TextView Awb_No;
    TextView Receiver_Address;
    TextView Receiver_Name;
    TextView Receiver_Telphone;
    TextView Service_Name;
    TextView Remark_DAHdr;
    TextView Shipment_Name;
    TextView Payment;
    TextView Total_Koli_Total_Actual_Weight;
    Button btn_proses;

    private static DeliveryDetailActivity instance;
    void Receiver_Address()
    {
        // The displayed address is the destination, mode=d asks for driving, and the intent is
        // limited to the Google Maps package.
        Uri gmmIntentUri = Uri.parse("google.navigation:q="+ Receiver_Address.getText().toString() +"&mode=d");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }

    public static DeliveryDetailActivity getInstance()
    {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appBar();

        try {
            // getString throws when a key is absent. One missing field therefore skips the rest of
            // this block, leaving later views empty and btn_proses at its layout visibility.
            json = new JSONObject(getIntent().getStringExtra("json"));
            Awb_No.setText(Util.nullToEmptyString(json.getString("Track_Label_No_Da_Dtl")));
            Receiver_Address.setText(Util.nullToEmptyString(json.getString("Receiver_Address")));
            Receiver_Name.setText(Util.nullToEmptyString(json.getString("Receiver_Name")));
            Receiver_Telphone.setText(Util.nullToEmptyString(json.getString("Receiver_Telphone_1")));
            Shipment_Name.setText(Util.nullToEmptyString(json.getString("Shipment_Name")));
            Service_Name.setText(Util.nullToEmptyString(json.getString("Service_Name")));
            Remark_DAHdr.setText(Util.nullToEmptyString(json.getString("Description_Da_Dtl")));
            Payment.setText(Util.nullToEmptyString(json.getString("Trans_Type_Name")));
            // Shows koli and weight joined by a slash, for example 3/12.
            Total_Koli_Total_Actual_Weight.setText(Util.nullToEmptyString(json.getString("Total_Koli")) + "/" + Util.nullToEmptyString(json.getString("Total_Actual_Weight")));

            // The process button is visible only while the record has no group status; any
            // non-empty status hides it.
            if ("".equals(Util.nullToEmptyString(json.getString("Group_Status_Id_Ds_Dtl")))) {
                btn_proses.setVisibility(View.VISIBLE);
            } else {
                btn_proses.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        instance = this;
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    void btn_proses()
    {
        try {
            // An empty sequence number sends the user to DeliveryTibaDilokasiActivity; a present
            // one goes to DeliveryProsesActivity.
            Class<?> next = "".equals(Util.nullToEmptyString(json.getString("Seq_Num_Ds_Dtl"))) ? DeliveryTibaDilokasiActivity.class : DeliveryProsesActivity.class;
            Intent intent = new Intent(DeliveryDetailActivity.this, next);
            // Forwards the original extra string, not the parsed json field.
            intent.putExtra("json", getIntent().getStringExtra("json"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void btn_call()
    {
        try {
            // Uses the number as displayed. An empty Receiver_Telphone_1 value therefore shows a
            // message instead of dialing.
            String number = Receiver_Telphone.getText().toString();
            if (!"".equals(number)) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked. btn_call's CALL_PHONE request is the only one issued in this
        // class, so a grant retries the call and a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) btn_call();
    }
}
