/*
 * Records the outcome of one delivery. It reads the delivery record passed as a JSON string extra,
 * shows its service, tracking label and COD flag, and loads two status lists from the server by
 * group id. The user picks a location status and a delivery status from bottom-sheet lists, takes
 * up to four camera photos and a signature from TtdActivity, enters receiver name and remark, then
 * saves. Photos are compressed on disk by KompresFileGambar, read back into imgByte, and sent with
 * the signature as Base64 form fields, while the other values travel in the query string. On
 * success it closes the detail screen, reloads the delivery list and finishes.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import id.smn.sapa.ver2.pcpexpress.util.Base64;
import id.smn.sapa.ver2.pcpexpress.util.KompresFileGambar;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliveryProsesActivity extends BaseActivity {

    ImageView image_ttd;
    ImageView image_photo;
    ImageView image_photo1;
    ImageView image_photo2;
    ImageView image_photo3;
    View panelImage;
    TextView timeServer;
    TextView SatusNameLokasi;
    TextView Service_Name_Awb_No;
    TextView SatusNamePengantaran;
    EditText NamaPenerima;
    EditText Keterangan;
    TextView panel_cod;

    /**
     * Group ids for the status lookup; REQUEST_TTD is 5 so it stays clear of the photo request
     * codes 1 to 4 from photo().
     */
    private static final int GROUP_LOKASI = 209, GROUP_PENGANTARAN = 210, REQUEST_TTD = 5;

    /**
     * Delivery record from the launching intent; btn_simpan takes its id, AWB number and sequence
     * number from it.
     */
    private JSONObject json;
    /**
     * Signature bytes from TtdActivity, null until one is captured.
     */
    private byte[] ttdByte;
    /**
     * Compressed photo bytes for slots 0 to 3, matched by index to images and fileName.
     */
    private byte[][] imgByte = new byte[4][];
    private ImageView[] images;
    /**
     * Null until the matching load succeeds; the picker methods start a load instead of opening
     * while null.
     */
    private JSONArray list_status_lokasi, list_status_pengantaran;
    /**
     * Selected status rows, read for StatusName when picked and StatusId when saving; both must be
     * set before saving.
     */
    private JSONObject StatusLokasi, StatusPengantaran;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_proses);
        // relaxed VM policy so a file:// Uri can be handed to the camera
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appBar();

        // Order must match the slot indices used by fileName and onActivityResult, so result i
        // lands in view i.
        images = new ImageView[]{image_photo, image_photo1, image_photo2, image_photo3};
        // Stays hidden until the first photo or signature decodes.
        panelImage.setVisibility(View.GONE);
        try {
            // A missing or malformed extra throws into the catch below, leaving json null and the
            // labels unset.
            json = new JSONObject(getIntent().getStringExtra("json"));
            Service_Name_Awb_No.setText(
                    Util.nullToEmptyString(json.getString("Service_Name")) + " / " +
                            Util.nullToEmptyString(json.getString("Track_Label_No_Da_Dtl")));
            // Matches COD anywhere in any case, e.g. a type name of Cod Express shows the badge.
            if (Util.nullToEmptyString(json.getString("Trans_Type_Name")).toUpperCase().contains("COD")) {
                panel_cod.setText("COD");
                panel_cod.setVisibility(View.VISIBLE);
            } else {
                panel_cod.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadTimeServer(timeServer);
        // Both lists are requested at once; each request shows the progress dialog and dismisses
        // it on its own reply.
        loadStatusByGroupId(GROUP_LOKASI);
        loadStatusByGroupId(GROUP_PENGANTARAN);
    }

    /**
     * Stores the group's list in the field chosen by groupId; a false status shows the server's
     * msg instead, and each path dismisses the progress dialog.
     */
    private void loadStatusByGroupId(final int groupId) {
        try {
            progressDialog.show();
            Util.addRequestQueue(this, new JsonObjectRequest(Request.Method.GET,
                    "https://api.courier.example/api.mobile/Mobile/getStatusByGroupId?GroupId=" + groupId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.e("info", "" + response);
                        if (response.getBoolean("status")) {
                            // Any id other than GROUP_LOKASI fills the delivery status list.
                            if (groupId == GROUP_LOKASI)
                                list_status_lokasi = response.getJSONArray("list_status_bygroup");
                            else
                                list_status_pengantaran = response.getJSONArray("list_status_bygroup");
                        } else
                            info(response.getString("msg"));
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
            }));
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * With no list yet it only starts a load and returns, so the user must call again once the
     * list has arrived.
     */
    void SatusNameLokasi() {
        if (list_status_lokasi == null) {
            loadStatusByGroupId(GROUP_LOKASI);
            return;
        }
        combo(list_status_lokasi, "Status Lokasi", true);
    }

    void SatusNamePengantaran() {
        if (list_status_pengantaran == null) {
            loadStatusByGroupId(GROUP_PENGANTARAN);
            return;
        }
        combo(list_status_pengantaran, "Status Pengantaran", false);
    }

    /**
     * The lokasi flag decides which selection field and label receive the tapped row.
     */
    private void combo(JSONArray list, String title, final boolean lokasi) {
        final ComboAdapter adapter = new ComboAdapter(this, list, "StatusName");

        View header = LayoutInflater.from(this).inflate(R.layout.title_combobox, null);
        TextView text = (TextView) header.findViewById(R.id.text);
        text.setText(title);
        // Not cancelable, so back and outside taps do not close it; a row tap or the header's
        // close button does.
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
                            JSONObject status = adapter.getItem(position);
                            if (lokasi) {
                                StatusLokasi = status;
                                SatusNameLokasi.setText(status.getString("StatusName"));
                            } else {
                                StatusPengantaran = status;
                                SatusNamePengantaran.setText(status.getString("StatusName"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                })
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.show();
        // Closing from the header keeps the current selection unchanged.
        header.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    void btn_ttd() {
        // The signature comes back in onActivityResult under REQUEST_TTD as a byte array extra
        // named data.
        startActivityForResult(new Intent(this, TtdActivity.class), REQUEST_TTD);
    }

    void btn_photo() {
        photo(0);
    }

    void btn_photo1() {
        photo(1);
    }

    void btn_photo2() {
        photo(2);
    }

    void btn_photo3() {
        photo(3);
    }

    // Photo i goes to Util.PATH_IMG + fileName(i) under request code i + 1.
    private static String fileName(int i) {
        // e.g. slot 0 gives img.bhn and slot 2 gives img.bhn2.
        return "img.bhn" + (i == 0 ? "" : String.valueOf(i));
    }

    private void photo(int i) {
        File file = new File(Util.PATH_IMG, fileName(i));
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full picture to this file rather than returning it in the result
        // intent.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // Request code is slot plus one, so codes 1 to 4 map back to slots 0 to 3.
        startActivityForResult(takePictureIntent, i + 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled camera or signature screen leaves earlier bytes and images as they were.
        if (resultCode != RESULT_OK) return;
        if (requestCode >= 1 && requestCode <= 4) {
            final int i = requestCode - 1;
            // Given the same file name the camera wrote; selesai then reads that file back.
            new KompresFileGambar(this, fileName(i)) {
                @Override
                public void selesai() {
                    try {
                        File file = new File(Util.PATH_IMG, fileName(i));
                        // i is a final copy per result, so each callback fills its own slot even
                        // when compressions overlap.
                        imgByte[i] = Util.readFile(file);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte[i], 0, imgByte[i].length);
                        // Bytes that do not decode stay in imgByte, so they are still sent, but
                        // nothing is shown.
                        if (bitmap != null) {
                            images[i].setImageBitmap(bitmap);
                            panelImage.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.execute();
        } else if (requestCode == REQUEST_TTD) {
            // The signature arrives in memory as bytes, so it skips the file compression step.
            ttdByte = data.getByteArrayExtra("data");
            Bitmap bitmap = BitmapFactory.decodeByteArray(ttdByte, 0, ttdByte.length);
            if (bitmap != null) {
                image_ttd.setImageBitmap(bitmap);
                panelImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checks the four required inputs in order and stops with a message at the first missing one,
     * then sends everything in one POST.
     */
    void btn_simpan() {
        try {
            if (StatusLokasi == null) {
                info("Status lokasi belum dipilih!");
                return;
            }
            if (StatusPengantaran == null) {
                info("Status pengantaran belum dipilih!");
                return;
            }
            if ("".equals(NamaPenerima.getText().toString().trim())) {
                info("Nama penerima belum diisi!");
                return;
            }
            // Only slot 0 is required; slots 1 to 3 go out as empty fields when absent.
            if (imgByte[0] == null) {
                info("Photo belum diambil!");
                return;
            }

            // When the service is not running or has no fix, lokasi stays null and both
            // coordinates are sent as 0.
            PCPExpressService service = PCPExpressService.getInstance();
            Location lokasi = null;
            if (service != null)
                lokasi = service.getLokasi();

            JSONObject user = getData();
            // An empty sequence number counts as 0 and the sent value is one more, e.g. 3 becomes
            // 4 and empty becomes 1.
            String seqNum = Util.nullToEmptyString(json.getString("Seq_Num_Ds_Dtl"));
            if ("".equals(seqNum)) {
                seqNum = "0";
            }
            // Each text value is URL-encoded; seqNum is an int, so it needs no encoding.
            String param = "?dAId=" + URLEncoder.encode(json.getString("DA_Id_Da_Hdr"), "UTF-8") +
                    "&awbNo=" + URLEncoder.encode(json.getString("Awb_No_Da_Dtl"), "UTF-8") +
                    "&seqNum=" + (Integer.parseInt(seqNum) + 1) +
                    "&dSDate=" + URLEncoder.encode(timeServer.getText().toString(), "UTF-8") +
                    "&remark=" + URLEncoder.encode(Keterangan.getText().toString(), "UTF-8") +
                    "&userId=" + URLEncoder.encode(user.getString("UserId"), "UTF-8") +
                    "&geotagLatitude=" + URLEncoder.encode(String.format("%1$s", (lokasi != null) ? lokasi.getLatitude() : "0"), "UTF-8") +
                    "&geotagLongitude=" + URLEncoder.encode(String.format("%1$s", (lokasi != null) ? lokasi.getLongitude() : "0"), "UTF-8") +
                    "&branchId=" + URLEncoder.encode(user.getString("BranchId"), "UTF-8") +
                    "&courierId=" + URLEncoder.encode(user.getString("CourierId"), "UTF-8") +
                    "&officeSiteId=" + URLEncoder.encode(user.getString("OfficeSiteId"), "UTF-8") +
                    "&statusIdLokasi=" + URLEncoder.encode(StatusLokasi.getString("StatusId"), "UTF-8") +
                    "&statusIdPengantaran=" + URLEncoder.encode(StatusPengantaran.getString("StatusId"), "UTF-8") +
                    "&receiverName=" + URLEncoder.encode(NamaPenerima.getText().toString(), "UTF-8");
            Log.e("param", "" + param);

            progressDialog.show();
            // Scalar values go in the URL while the large Base64 images go in the form body built
            // by getParams.
            StringRequest r = new StringRequest(Request.Method.POST,
                    "https://api.courier.example/api.mobile/Mobile/SaveDeliveryProses" + param, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("test", "" + response);
                    progressDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getBoolean("status")) {
                            // The closing steps run in onOk, after the user confirms the success
                            // message.
                            oke(object.getString("msg"), new Util.OkListener() {
                                @Override
                                public void onOk() {
                                    // These static instances can be null when those screens are
                                    // gone, hence the checks.
                                    if (DeliveryDetailActivity.getInstance() != null) {
                                        DeliveryDetailActivity.getInstance().finish();
                                    }
                                    if (DeliveryActivity.getInstance() != null) {
                                        DeliveryActivity.getInstance().load();
                                    }
                                    finish();
                                }
                            });
                        } else
                            info(object.getString("msg"));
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
                    Map<String, String> m = new HashMap<>();
                    for (int i = 0; i < 4; i++) {
                        String n = (i == 0) ? "" : String.valueOf(i);
                        // Each present image gets a new random .jpg name; an absent one sends
                        // empty strings for both its fields.
                        m.put("pathFilePhoto" + n, (imgByte[i] != null) ? UUID.randomUUID().toString() + ".jpg" : "");
                        m.put("dataFilePhoto" + n, (imgByte[i] != null) ? Base64.encodeBytes(imgByte[i]) : "");
                    }
                    m.put("pathFileSignature", (ttdByte != null) ? UUID.randomUUID().toString() + ".jpg" : "");
                    m.put("dataFileSignature", (ttdByte != null) ? Base64.encodeBytes(ttdByte) : "");
                    return m;
                }
            };
            Util.addRequestQueue(this, r);
        } catch (Exception e) {
            // A JSON or number failure above, e.g. a non-numeric sequence number, ends here and
            // nothing is sent.
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
