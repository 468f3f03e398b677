/*
 * Records the outcome of a visit to a delivery location for one delivery row, passed as JSON in
 * the "json" extra. The screen shows the row's service name and tracking label, and loadTimeServer
 * fills in a time. The switch decides what btn_tutup does. When it is on, the same JSON goes to
 * DeliveryProsesActivity and this screen closes. When it is off, a remark and a photo from
 * btn_photo and onActivityResult are required and posted with the sequence number plus one; on
 * success the detail screen closes and the delivery list reloads.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.method.KeyListener;
import android.util.Log;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import id.smn.sapa.ver2.pcpexpress.util.Base64;
import id.smn.sapa.ver2.pcpexpress.util.KompresFileGambar;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class DeliveryTibaDilokasiActivity extends BaseActivity {

    TextView Service_Name_Awb_No;
    TextView timeServer;
    ImageView image_photo;
    Switch tiba;
    EditText remark;
    Button btn_tutup;

    /**
     * The delivery row parsed from the extra; if parsing fails it stays null, and the unsent path
     * in btn_tutup then throws inside its try and sends nothing.
     */
    private JSONObject json;
    /**
     * Bytes of the captured photo; null until a capture has been read back, which btn_tutup checks
     * before sending.
     */
    private byte[] imgByte;
    /**
     * The remark field's original key listener, kept so typing can be restored after the switch is
     * turned off.
     */
    private KeyListener remarkListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_tiba_dilokasi);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        appBar();
        // Must be captured before any setKeyListener(null) call, or the original listener would be
        // lost.
        remarkListener = remark.getKeyListener();
        tiba.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On: the button reads LANJUT and remark stops taking key input. Off: the button
                // reads TUTUP and the saved listener is put back.
                if (isChecked) {
                    btn_tutup.setText("LANJUT");
                    remark.setKeyListener(null);
                } else {
                    btn_tutup.setText("TUTUP");
                    remark.setKeyListener(remarkListener);
                }
            }
        });
        try {
            json = new JSONObject(getIntent().getStringExtra("json"));
            Service_Name_Awb_No.setText(
                    Util.nullToEmptyString(json.getString("Service_Name")) + " / " +
                            Util.nullToEmptyString(json.getString("Track_Label_No_Da_Dtl")));
            // A Seq_Num_Ds_Dtl of 2 locks the switch on; setChecked also fires the listener, so
            // the button text and the remark lock update as well.
            if (json.getInt("Seq_Num_Ds_Dtl") == 2) {
                tiba.setChecked(true);
                tiba.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The text shown in timeServer is later sent as dSDate, encoded.
        loadTimeServer(timeServer);
    }

    void btn_photo() {
        // The file name is fixed, so each capture overwrites the last one; request code 1 is
        // matched in onActivityResult.
        File file = new File(Util.PATH_IMG, "img.bhn");
        Intent open = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        open.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(open, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves imgByte and the preview as they were.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            new KompresFileGambar(this, "img.bhn") {
                @Override
                public void selesai() {
                    try {
                        File file = new File(Util.PATH_IMG, "img.bhn");
                        // The file is read back inside selesai, so imgByte holds whatever the file
                        // contains when that callback runs.
                        imgByte = Util.readFile(file);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                        // The preview is set only if the bytes decode, but imgByte is kept either
                        // way.
                        if (bitmap != null) {
                            image_photo.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.execute();
        }
    }

    void btn_tutup() {
        if (tiba.isChecked()) {
            Intent intent = new Intent(this, DeliveryProsesActivity.class);
            // When the switch is on, the original extra string is forwarded unchanged and no
            // request is made.
            intent.putExtra("json", getIntent().getStringExtra("json"));
            startActivity(intent);
            finish();
        } else {
            try {
                // Remark is checked before the photo; a missing one shows a message and nothing is
                // sent.
                if (remark.getText().toString().equals("")) {
                    info("Keterangan harus diisi!");
                    return;
                }
                if (imgByte == null) {
                    info("Photo belum diambil!");
                    return;
                }
                JSONObject object = getData();
                String seqNum = Util.nullToEmptyString(json.getString("Seq_Num_Ds_Dtl"));
                // An empty sequence counts as 0, so seqNum is sent as 1; "1" is sent as 2, and a
                // non-numeric value throws and is caught below.
                if ("".equals(seqNum)) {
                    seqNum = "0";
                }
                // Only dSDate and remark are URL-encoded, other values go in as is apart from
                // spaces becoming %20, and both geotag values are fixed at 0.
                final String param = "?" +
                        "dAId=" + json.getString("DA_Id_Da_Hdr") +
                        "&awbNo=" + json.getString("Awb_No_Da_Dtl") +
                        "&seqNum=" + (Integer.parseInt(seqNum) + 1) +
                        "&dSDate=" + URLEncoder.encode(timeServer.getText().toString(), "UTF-8") +
                        "&remark=" + URLEncoder.encode(remark.getText().toString(), "UTF-8") +
                        "&userId=" + object.getString("UserId") +
                        "&geotagLatitude=0" +
                        "&geotagLongitude=0" +
                        "&branchId=" + object.getString("BranchId") +
                        "&courierId=" + object.getString("CourierId") +
                        "&officeSiteId=" + object.getString("OfficeSiteId") +
                        "";
                Log.e("param", "" + param);
                // The dialog is shown before queueing and dismissed in the response, error and
                // catch paths.
                progressDialog.show();
                StringRequest jsonReq = new StringRequest(
                        Request.Method.POST,
                        "https://api.courier.example/api.mobile/Mobile/SaveDeliveryTiba" + param.replaceAll(" ", "%20"),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                Log.e("test", "" + s);
                                progressDialog.dismiss();
                                try {
                                    JSONObject object = new JSONObject(s);
                                    if (object.getBoolean("status")) {
                                        // Both screens are reached through static instances that
                                        // may be null if they are gone; each is touched only when
                                        // present.
                                        if (DeliveryDetailActivity.getInstance() != null) {
                                            DeliveryDetailActivity.getInstance().finish();
                                        }
                                        if (DeliveryActivity.getInstance() != null) {
                                            DeliveryActivity.getInstance().load();
                                        }
                                        finish();
                                    } else {
                                        info(object.getString("msg"));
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
                        info("Data gagal disimpan!");
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("pathFilePhoto", UUID.randomUUID().toString() + ".jpg");
                        params.put("dataFilePhoto", Base64.encodeBytes(imgByte));
                        return params;
                    }
                };
                Util.addRequestQueue(this, jsonReq);
            } catch (Exception e) {
                // Catches missing JSON keys, encoding and number errors before the request is
                // queued, so the dialog may be dismissed without having been shown.
                progressDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

}
