/*
 * Shows one invoice handover passed in as JSON and records its outcome: a status picked from the
 * list_status extra, a required photo, an optional signature, a remark, and either a receiver name
 * or a failure status. Photo and signature come back through onActivityResult with request codes 1
 * and 2 and are kept as byte arrays. Picking status 74 swaps the deliver panel for the undeliver
 * panel and fetches the failure statuses into list_status_undeliver if none are held yet.
 * btn_simpan checks the inputs and sends them as query parameters plus Base64 form fields. On
 * success it reloads the list screen through its static instance and closes.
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
import android.widget.LinearLayout;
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

public class InvoiceHandoverDetailActivity extends BaseActivity{

    @BindView(R.id.Invoice_Id)
    TextView Invoice_Id;
    @BindView(R.id.Account_Name)
    TextView Account_Name;
    @BindView(R.id.Account_Address)
    TextView Account_Address;
    @BindView(R.id.StatusName)
    TextView StatusName;
    @BindView(R.id.StatusUndeliver)
    TextView StatusUndeliver;
    @BindView(R.id.NamaPenerima)
    EditText NamaPenerima;
    @BindView(R.id.Keterangan)
    EditText Keterangan;
    @BindView(R.id.undeliver)
    LinearLayout undeliver;
    @BindView(R.id.deliver)
    LinearLayout deliver;
    @BindView(R.id.panelImage)
    View panelImage;
    @BindView(R.id.image_photo)
    ImageView image_photo;
    @BindView(R.id.image_ttd)
    ImageView image_ttd;

    /**
     * Invoice item from the list screen. Invoice_Id, Account_Id, HOC_Id and the displayed fields
     * are read from it.
     */
    private JSONObject json;
    /**
     * Raw image bytes: imgByte from the compressed camera file, ttdByte from TtdActivity. Both are
     * null until captured, and imgByte is required to save.
     */
    private byte[] ttdByte, imgByte;
    /**
     * Failure statuses from getStatusByGroupId. It stays null until that request succeeds, and
     * both pickers check it to decide whether to start the fetch.
     */
    private JSONArray list_status_undeliver;
    /**
     * Status is the chosen main status. StatusGagal is the chosen failure status, whose id is sent
     * whenever Status is not 73.
     */
    private JSONObject Status, StatusGagal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_handover_detail);
        // relaxed VM policy so a file:// Uri can be handed to the camera
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder(); StrictMode.setVmPolicy(builder.build());
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appBar();

        // Starts with the deliver layout and no image preview until a status pick or a capture
        // changes them.
        undeliver.setVisibility(View.GONE);
        deliver.setVisibility(View.VISIBLE);
        panelImage.setVisibility(View.GONE);

        try{
            // A missing or malformed json extra leaves json null and the labels empty; the save
            // then fails inside its try block and sends nothing.
            json = new JSONObject(getIntent().getStringExtra("json"));
            Invoice_Id.setText(Util.nullToEmptyString(json.getString("Invoice_Id")));
            Account_Name.setText(Util.nullToEmptyString(json.getString("Account_Name")));
            Account_Address.setText(Util.nullToEmptyString(json.getString("Account_Address")));
            Log.e("json", "" + json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.Account_Address) void Account_Address(){
        // Builds a driving-mode navigation URI from the displayed address and restricts the intent
        // to the maps app package.
        Uri gmmIntentUri = Uri.parse("google.navigation:q="+ Account_Address.getText().toString() +"&mode=d");
        Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        intent.setPackage("com.google.android.apps.maps");
        startActivity(intent);
    }

    @OnClick({R.id.btn_ttd}) void btn_ttd(){
        Intent i = new Intent(this, TtdActivity.class);
        startActivityForResult(i, 2);
    }

    @OnClick({R.id.btn_photo}) void btn_photo(){
        // The camera writes to the fixed file img.bhn under Util.PATH_IMG, so each capture
        // overwrites the previous one; request code 1 routes the result.
        File file = new File(Util.PATH_IMG, "img.bhn");
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(takePictureIntent, 1);
    }

    private void loadStatusByGroupId(){
        try{
            progressDialog.show();

            JsonObjectRequest r = new JsonObjectRequest(Request.Method.GET,
                    "https://api.courier.example/api.mobile/Mobile/getStatusByGroupId?GroupId=74", new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.e("info", "" + response);
                        if(response.getBoolean("status")){
                            // Stored only on success. A failed response leaves it null, so the
                            // next pick or tap starts the fetch again.
                            list_status_undeliver = response.getJSONArray("list_status_bygroup");
                        }else
                            info(response.getString("msg"));
                    }catch (Exception e){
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
            Util.addRequestQueue(this, r);
        }catch (Exception e){
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // KompresFileGambar is run on img.bhn. Its selesai callback reads the file back
                // into imgByte and shows the preview only if the bytes decode to a bitmap.
                new KompresFileGambar(this, "img.bhn"){
                    @Override
                    public void selesai(){
                        try{
                            File file = new File(Util.PATH_IMG, "img.bhn");
                            // imgByte is set even when decoding fails, so the save's photo check
                            // passes even though no preview is shown.
                            imgByte = Util.readFile(file);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                            if(bitmap != null){
                                image_photo.setImageBitmap(bitmap);
                                panelImage.setVisibility(View.VISIBLE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }.execute();
            }
        }else if(requestCode == 2){
            if (resultCode == RESULT_OK) {
                // The signature arrives as a byte array in the data extra and is previewed the
                // same way as the photo.
                ttdByte = data.getByteArrayExtra("data");
                Bitmap bitmap = BitmapFactory.decodeByteArray(ttdByte, 0, ttdByte.length);
                if(bitmap != null){
                    image_ttd.setImageBitmap(bitmap);
                    panelImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick(R.id.StatusName) void StatusName(){
        try{
            // Main statuses are parsed from the list_status extra each time this picker opens.
            final ComboAdapter adapter = new ComboAdapter(this, new JSONArray(getIntent().getStringExtra("list_status")),
                "StatusName");

            View header = LayoutInflater.from(this).inflate(R.layout.title_combobox, null);
            TextView text = (TextView) header.findViewById(R.id.text);
            text.setText("Status");
            final DialogPlus dialog = DialogPlus.newDialog(this)
                    .setContentHolder(new ListHolder())
                    .setCancelable(false)
                    .setHeader(header)
                    .setGravity(Gravity.BOTTOM)
                    .setAdapter(adapter)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                            try{
                                Status = adapter.getItem(position);
                                StatusName.setText(Status.getString("StatusName"));

                                // status 74 needs a failure reason instead of receiver details
                                if("74".equals(Status.getString("StatusId"))){
                                    undeliver.setVisibility(View.VISIBLE);
                                    deliver.setVisibility(View.GONE);

                                    // The fetch starts here and returns at once; the failure
                                    // picker checks the list again when it is tapped.
                                    if(list_status_undeliver == null){
                                        loadStatusByGroupId();
                                    }
                                }else{
                                    // Choosing another status hides the failure panel but keeps
                                    // StatusGagal and its label.
                                    undeliver.setVisibility(View.GONE);
                                    deliver.setVisibility(View.VISIBLE);
                                }
                            }catch (Exception e){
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
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.StatusUndeliver) void StatusUndeliver(){
        try{
            // A tap while no failure list is held only starts the fetch, and the user must tap
            // again once it arrives.
            if(list_status_undeliver == null){
                loadStatusByGroupId();
                return;
            }

            final ComboAdapter adapter = new ComboAdapter(this, list_status_undeliver,
                    "StatusName");

            View header = LayoutInflater.from(this).inflate(R.layout.title_combobox, null);
            TextView text = (TextView) header.findViewById(R.id.text);
            text.setText("Status");
            final DialogPlus dialog = DialogPlus.newDialog(this)
                    .setContentHolder(new ListHolder())
                    .setCancelable(false)
                    .setHeader(header)
                    .setGravity(Gravity.BOTTOM)
                    .setAdapter(adapter)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                            try{
                                StatusGagal = adapter.getItem(position);
                                StatusUndeliver.setText(StatusGagal.getString("StatusName"));
                            }catch (Exception e){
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
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_simpan}) void btn_simpan(){
        try{

            // Checks run in order: photo, status, then the field each status needs. The first
            // missing one shows a message and stops the save.
            if(imgByte == null) {
                info("Photo belum diambil!");
                return;
            }
            if(Status == null) {
                info("Status belum dipilih!");
                return;
            }
            // Status 73 needs a non-blank receiver name. Status 74 needs a chosen failure status,
            // checked through its label text.
            if("73".equals(Status.getString("StatusId"))){
                if("".equals(NamaPenerima.getText().toString().trim())){
                    info("Nama Penerima belum diinput!");
                    return;
                }
            }

            if("74".equals(Status.getString("StatusId"))) {
                if ("".equals(StatusUndeliver.getText().toString().trim())) {
                    info("Status Gagal belum dipilih!");
                    return;
                }
            }

            PCPExpressService service = PCPExpressService.getInstance();
            // Location comes from the running PCPExpressService when one exists; otherwise
            // latitude and longitude are both sent as 0.
            Location lokasi = null;
            if(service != null)
                lokasi = service.getLokasi();

            JSONObject user = getData();
            // Only remark and receiverName are URL-encoded; the other values are inserted as they
            // are, and only spaces are escaped below. receiverName is empty unless the status is
            // 73. statusId is Status's id for 73 and StatusGagal's id otherwise; for example,
            // choosing 74 and then a failure status sends the failure status's id.
            String param = "?branchId=" + user.getString("BranchId") +
                    "&officeSiteId=" + user.getString("OfficeSiteId") +
                    "&accountId=" +  json.getString("Account_Id") +
                    "&hOCId="+  json.getString("HOC_Id") +
                    "&userId=" + user.getString("UserId") +
                    "&geotagLatitude=" + String.format("%1$s", (lokasi != null)?lokasi.getLatitude():"0") +
                    "&geotagLongitude=" + String.format("%1$s", (lokasi != null)?lokasi.getLongitude():"0") +
                    "&remark=" + URLEncoder.encode(Keterangan.getText().toString(), "UTF-8") +
                    "&receiverName=" + (("73".equals(Status.getString("StatusId")))?URLEncoder.encode(NamaPenerima.getText().toString(), "UTF-8"):"") +
                    "&statusId=" + (("73".equals(Status.getString("StatusId")))? Status : StatusGagal).getString("StatusId") +
                    "&invoiceId=" + json.getString("Invoice_Id");
            Log.e("param", "" + param);

            progressDialog.show();
            StringRequest r = new StringRequest(Request.Method.POST,
                    "https://api.courier.example/api.mobile/Mobile/SaveInvoiceHandover" + param.replaceAll(" ", "%20"), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("test", "" + response);
                    progressDialog.dismiss();
                    try{
                        JSONObject object = new JSONObject(response);
                        if(object.getBoolean("status")){
                            // On success, OK in the confirmation reloads the list screen if it is
                            // still alive, then closes this screen.
                            oke(object.getString("msg"), new Util.OkListener() {
                                @Override
                                public void onOk() {
                                    if(InvoiceHandoverActivity.getInstance() != null)
                                    {
                                        InvoiceHandoverActivity.getInstance().load();
                                    }
                                    finish();

                                }
                            });
                        }else
                            info(object.getString("msg"));

                    }catch (Exception e){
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
            }){
                // Photo and signature travel as Base64 form fields with random .jpg names. Without
                // a signature, both signature fields are sent empty.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> m = new HashMap<>();
                    m.put("pathFilePhoto", UUID.randomUUID().toString() + ".jpg");
                    m.put("dataFilePhoto", Base64.encodeBytes(imgByte));
                    if(ttdByte != null) {
                        m.put("pathFileSignature", UUID.randomUUID().toString() + ".jpg");
                        m.put("dataFileSignature", Base64.encodeBytes(ttdByte));
                    }else{
                        m.put("pathFileSignature", "");
                        m.put("dataFileSignature", "");
                    }
                    return m;
                }
            };
            Util.addRequestQueue(this, r);
        }catch (Exception e){
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
