/*
 * Shows one investigation record passed in as JSON, lets the user fill in the receiver details,
 * answer two radio choices, pick a status, take a photo and a signature, and then sends it all to
 * the server. onCreate fills the labels from the "json" intent extra and wires the radio groups to
 * the four pod flags. It also publishes the static instance and starts loading the status list
 * that the StatusId1 picker needs. The photo and signature screens return through
 * onActivityResult, which routes on userChoosenTask rather than on the request code. btn_save
 * checks every required input, posts the form and, on success, closes this screen and asks
 * InvestigasiActivity to reload.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import id.smn.sapa.ver2.pcpexpress.util.Util;
import id.smn.sapa.ver2.pcpexpress.util.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvestigasiDetailActivity extends BaseActivity {

    /**
     * The views up to OfficerNotes are filled once in onCreate from the intent JSON; btn_save
     * reads the text of FIKId and AwbNo back into the request.
     */
    TextView FIKId;

    TextView AwbNo;

    TextView AwbDate;

    TextView ShipmentReceiverName;

    TextView ShipmentStatusName;

    TextView ShipmentComplaint;

    TextView InputDate;

    TextView CourierName;

    TextView OfficerName;

    TextView OfficerOriginName;

    TextView OfficerNotes;

    /**
     * Bound by ButterKnife and then reassigned in onCreate by findViewById on the same id;
     * btn_save needs its trimmed text to be non-empty.
     */
    EditText InvestigReceiverName;

    EditText InvestigReceiverAddress;

    /**
     * Its listener keeps podrn1 and podrn2 as an either-or pair; radio2 does the same for podar1
     * and podar2.
     */
    RadioGroup radio1;

    RadioGroup radio2;

    EditText InvestigNotes;

    /**
     * Shows the chosen status name; a click on it opens the StatusId1 picker.
     */
    TextView StatusId1;

    /**
     * Lists list_status_investigasi by StatusName in a bottom sheet; that array is only set once
     * loadStatusByGroupId succeeds. Picking a row keeps the whole JSON row in StatusInvestigasi,
     * because btn_save later reads its StatusId.
     */
    void StatusId1() {
        try {
            final ComboAdapter adapter = new ComboAdapter(this,list_status_investigasi,"StatusName");
            View header = LayoutInflater.from(this).inflate(R.layout.title_combobox, null, false);
            TextView text = (TextView) header.findViewById(R.id.text);
            text.setText("Status");
            // Not cancelable, so the sheet closes only through a row pick or the header's close
            // button, which is wired after show.
            final DialogPlus dialog = DialogPlus.newDialog(this)
                    .setContentHolder(new ListHolder())
                    .setCancelable(false)
                    .setHeader(header)
                    .setGravity(Gravity.BOTTOM)
                    .setAdapter(adapter)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(DialogPlus dialog, Object item, View view, int i) {
                            try {
                                StatusInvestigasi = adapter.getItem(i);
                                StatusId1.setText(StatusInvestigasi.getString("StatusName").trim());
                            } catch (Exception e) {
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
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ImageView image_ttd;

    ImageView image_photo;

    /**
     * Hidden in onCreate and shown after any photo, gallery or signature result.
     */
    View panelImage;

    Button btn_save;

    /**
     * Checks run in order and stop at the first missing input with a message.
     */
    void btn_save() {
        try {
            // For example, a name of only spaces trims to empty and stops here with a message.
            if (InvestigReceiverName == null || InvestigReceiverName.getText().toString().trim().isEmpty()) {
                info("Nama penerima belum diisi!");
                return;
            } else if (InvestigReceiverAddress == null || InvestigReceiverAddress.getText().toString().trim().isEmpty()) {
                info("Alamat penerima belum diisi!");
                return;
            } else if (!podrn1 && !podrn2) {
                info("Nama POD harus dipilih!");
                return;
            } else if (!podar1 && !podar2) {
                info("Alamat POD harus dipilih!");
                return;
            } else if (imgByte == null) {
                info("Photo belum diambil!");
                return;
            } else if (ttdByte == null) {
                info("TTD belum diambil!");
                return;
            } else if (StatusInvestigasi == null) {
                info("Status belum dipilih!");
                return;
            }

            // getData() supplies the BranchId, OfficeSiteId and UserId values read below.
            JSONObject obj = getData();

            String param = "?fikId="+FIKId.getText().toString()+"&awbNo="+AwbNo.getText().toString()+"&branchId="+obj.getString("BranchId")+"&officeSiteId="+obj.getString("OfficeSiteId");
            // Only the receiver name, address and notes go through URL encoding with UTF-8; spaces
            // anywhere in the string become %20 when the URL is built.
            param+= "&receiverName="+URLEncoder.encode(InvestigReceiverName.getText().toString(), "UTF-8");
            param+= "&receiverAddress="+URLEncoder.encode(InvestigReceiverAddress.getText().toString(), "UTF-8");
            // Booleans print as text, so choosing the second POD name gives
            // "&podRN1=false&podRN2=true".
            param+= "&podRN1="+podrn1+"&podRN2="+podrn2+"&podAR1="+podar1+"&podAR2="+podar2;
            param+= "&investigNotes="+URLEncoder.encode(InvestigNotes.getText().toString(),"UTF-8");
            // The chosen status's StatusId goes out as statusId1, next to a fixed statusId.
            param+= "&statusId1="+StatusInvestigasi.getString("StatusId")+"&statusId=204&userId="+obj.getString("UserId");

            Log.e("param", ""+param);

            // Each path after this point dismisses the dialog: the success listener, the error
            // listener and the outer catch.
            progressDialog.show();

            // Form values travel in the query string, while the images go in the POST body built
            // by getParams.
            StringRequest request = new StringRequest(Request.Method.POST, "https://api.courier.example/api.mobile/Mobile/UpdateInvestigsi" + param.replaceAll(" ", "%20"),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.e("test", ""+response);

                            progressDialog.dismiss();
                            try {
                                JSONObject obj = new JSONObject(response);

                                // The server's boolean "status" picks between the confirm dialog
                                // and a plain message showing "msg".
                                if( obj.getBoolean("status") ) {
                                    oke(obj.getString("msg"), new Util.OkListener() {
                                        @Override
                                        public void onOk() {
                                            // getInstance() is this activity while it is alive;
                                            // the list screen, if still open, reloads so the
                                            // updated record shows.
                                            if( InvestigasiDetailActivity.getInstance() != null ){
                                                InvestigasiDetailActivity.getInstance().finish();
                                            }
                                            if( InvestigasiActivity.getInstance() != null ){
                                                InvestigasiActivity.getInstance().load();
                                            }
                                            InvestigasiDetailActivity.this.finish();
                                        }
                                    });
                                } else {
                                    info(obj.getString("msg"));
                                }
                            } catch (Exception e) {e.printStackTrace();}
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();

                    progressDialog.dismiss();
                }
            }){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> props = new HashMap<>();

                    // Each call makes a new random file name; the name and the Base64 JPEG data go
                    // as separate fields.
                    props.put("pathFilePhoto",UUID.randomUUID().toString()+".jpg");
                    props.put("dataFilePhoto", Base64.encodeBytes( imgByte ));

                    if( ttdByte != null ) {
                        props.put("pathFileSignature",UUID.randomUUID().toString()+".jpg");
                        props.put("dataFileSignature",Base64.encodeBytes( ttdByte ));
                    } else {
                        props.put("pathFileSignature","");
                        props.put("dataFileSignature","");
                    }

                    return props;
                }
            };
            Util.addRequestQueue(this,request);
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Setting "TTD" makes onActivityResult take its signature branch for the result of request
     * code 2.
     */
    void btn_ttd() {
        userChoosenTask = "TTD";
        startActivityForResult(new Intent(this,TtdActivity.class),2);
    }

    /**
     * Request code 1 is the only code whose image result is kept in imgByte.
     */
    void btn_photo() {
        selectImage(1);
    }

    /**
     * json holds the record from the intent; StatusInvestigasi is the status row picked in the
     * sheet.
     */
    private JSONObject json,StatusInvestigasi;
    private boolean podrn1, podrn2, podar1, podar2;
    /**
     * JPEG bytes; imgByte comes from the camera or the gallery, and ttdByte comes from
     * TtdActivity.
     */
    private byte[] ttdByte,imgByte;
    /**
     * Set at the end of onCreate and cleared in onDestroy, so getInstance returns null when no
     * detail screen is alive.
     */
    private static InvestigasiDetailActivity instance;
    private JSONArray list_status_investigasi;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_investigasi_detail );
        // Installs a VM policy with no checks enabled, which replaces any earlier VM policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Fills the view fields through InvestigasiDetailActivity_ViewBinding; this must run
        // before panelImage is used.
        ButterKnife.bind( this );
        setSupportActionBar( toolbar );
        appBar();


        panelImage.setVisibility( View.GONE );
        InvestigReceiverName = (EditText) findViewById( R.id.InvestigReceiverName );
        InvestigReceiverAddress = (EditText) findViewById( R.id.InvestigReceiverAddress );
        InvestigNotes = (EditText) findViewById( R.id.InvestigNotes );

        radio1 = (RadioGroup) findViewById( R.id.radio1 );
        // Clearing leaves no button selected, which matches the four false flags set next.
        radio1.clearCheck();
        radio2 = (RadioGroup) findViewById( R.id.radio2 );
        radio2.clearCheck();

        podrn1 = false;
        podrn2 = false;
        podar1 = false;
        podar2 = false;

        try {
            // If the extra is not valid JSON, or any key below is missing, getString throws; the
            // rest of the labels and both radio listeners are then skipped.
            json = new JSONObject( getIntent().getStringExtra( "json" ) );
            FIKId.setText(Util.nullToEmptyString( json.getString( "FIKId" ) ));
            AwbNo.setText(Util.nullToEmptyString( json.getString( "AwbNo" ) ));
            AwbDate.setText(Util.nullToEmptyString( json.getString( "AwbDate" ) ));
            ShipmentReceiverName.setText(Util.nullToEmptyString( json.getString( "ShipmentReceiverName" ) ));
            ShipmentStatusName.setText(Util.nullToEmptyString( json.getString( "ShipmentStatusName" ).trim() ));
            ShipmentComplaint.setText(Util.nullToEmptyString( json.getString( "ShipmentComplaint" ) ));
            InputDate.setText(Util.nullToEmptyString( json.getString( "InputDate" ) ));
            OfficerName.setText(Util.nullToEmptyString( json.getString( "OfficerName" ) ));
            CourierName.setText(Util.nullToEmptyString( json.getString( "CourierName" ) ));
            InvestigReceiverName.setText(Util.nullToEmptyString( json.getString( "InvestigReceiverName" ) ));
            InvestigReceiverAddress.setText(Util.nullToEmptyString( json.getString( "InvestigReceiverAddress" ) ));
            InvestigNotes.setText(Util.nullToEmptyString( json.getString( "InvestigNotes" ) ));
            OfficerOriginName.setText(Util.nullToEmptyString( json.getString( "OfficerOriginName" ) ));
            OfficerNotes.setText(Util.nullToEmptyString( json.getString( "OfficerNotes" ) ));

            radio1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // After clearCheck the id is -1 and no button is found, so the guard below
                    // ignores that event.
                    RadioButton rb = (RadioButton) group.findViewById(checkedId);
                    if (null != rb && checkedId > -1) {
                        // Example: choosing rdPODRN2 sets podrn1 to false and podrn2 to true, so
                        // btn_save sends podRN1=false and podRN2=true.
                        switch (rb.getId()) {
                            case R.id.rdPODRN1:
                                podrn1 = true;
                                podrn2 = false;
                                break;
                            case R.id.rdPODRN2:
                                podrn1 = false;
                                podrn2 = true;
                                break;
                        }
                        Toast.makeText(InvestigasiDetailActivity.this, rb.getText(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            radio2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton rb = (RadioButton) group.findViewById(checkedId);
                    if (null != rb && checkedId > -1) {
                        switch (rb.getId()) {
                            case R.id.rdPODAR1:
                                podar1 = true;
                                podar2 = false;
                                break;
                            case R.id.rdPODAR2:
                                podar1 = false;
                                podar2 = true;
                                break;
                        }
                        Toast.makeText(InvestigasiDetailActivity.this, rb.getText(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {e.printStackTrace();}

        instance = this;
        // The list starts loading only after the views are set, so the picker has nothing to show
        // until the response arrives.
        loadStatusByGroupId();
    }

    public static InvestigasiDetailActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    /**
     * Uses a GET with a fixed GroupId. A true status stores list_status_bygroup, and a false
     * status shows the server's msg without trying again. Network errors and exceptions while
     * building the request hand this method to retry.
     */
    private void loadStatusByGroupId() {
        try {
            progressDialog.show();
            String param = "?GroupId=" + (207);
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, "https://api.courier.example/api.mobile/Mobile/getStatusByGroupId" + param,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("info", ""+response);

                                if (response.getBoolean("status")) {
                                    list_status_investigasi = response.getJSONArray("list_status_bygroup");
                                } else {
                                    info(response.getString("msg"));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // Runs after the parse whatever the outcome, including a parse
                            // exception.
                            progressDialog.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();

                    progressDialog.dismiss();
                    // try again shortly, while the screen is open
                    retry(InvestigasiDetailActivity.this::loadStatusByGroupId);
                }
            });
            Util.addRequestQueue(this,objectRequest);
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
            retry(InvestigasiDetailActivity.this::loadStatusByGroupId);
        }
    }

    private String userChoosenTask;

    /**
     * The chosen item is recorded in userChoosenTask before the launch, so the later result can be
     * routed; Cancel only closes the dialog.
     */
    private void selectImage(final int reqCode) {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                Utility.checkPermission(InvestigasiDetailActivity.this);
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    cameraIntent(reqCode);
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    galleryIntent(reqCode);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the storage permission request is handled, and only when the first permission was
        // granted. The intent is then relaunched with the photo's request code 1, whose result is stored.
        switch (requestCode) {
            case Utility.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Relaunches the same choice the user made; a "TTD" value launches nothing
                    // here.
                    if (userChoosenTask.equals("Take Photo"))
                        cameraIntent(1);
                    else if (userChoosenTask.equals("Choose from Library"))
                        galleryIntent(1);
                }
                break;
        }
    }

    /**
     * Opens a chooser over any image type; the result comes back under reqCode.
     */
    private void galleryIntent(int reqCode) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), reqCode);
    }

    private void cameraIntent(int reqCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Launches only when some app can handle the capture intent; otherwise nothing happens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, reqCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Any task value other than the two photo choices is read
        // as signature bytes from the "data" extra.
        if (resultCode == Activity.RESULT_OK) {
            if (userChoosenTask.equals("Take Photo"))
                onCaptureImageResult(data, requestCode);
            else if (userChoosenTask.equals("Choose from Library"))
                onSelectFromGalleryResult(data, requestCode);
            else {
                // signature image returned by TtdActivity
                ttdByte = data.getByteArrayExtra("data");
                // Decodes the bytes only to show a preview; ttdByte itself is sent unchanged.
                Bitmap bitmap = BitmapFactory.decodeByteArray(ttdByte, 0, ttdByte.length);
                image_ttd.setImageBitmap( bitmap );
                panelImage.setVisibility( View.VISIBLE );
            }
        }
    }

    private void onSelectFromGalleryResult(Intent data, int reqCode) {
        Bitmap bm = null;
        if (data != null) {
            try {
                // If data is null or decoding fails, bm stays null and no photo is stored.
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (reqCode == 1 && bm != null) {
            imgByte = convertBitmapToByteArray( bm );
            image_photo.setImageBitmap( bm );
        }

        // The panel is shown even when no bitmap was loaded.
        panelImage.setVisibility( View.VISIBLE );
    }

    private void onCaptureImageResult(Intent data, int reqCode) {
        // With no output location set on the capture intent, the camera returns only a small
        // bitmap in the "data" extra, and that bitmap is what gets stored.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        // The copy is written to external storage under a file named by the current time in
        // milliseconds; write errors are logged and do not stop imgByte from being set.
        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

        try {
            destination.createNewFile();
            try (FileOutputStream fo = new FileOutputStream(destination)) {
                fo.write(bytes.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (reqCode == 1) {
            imgByte = convertBitmapToByteArray( thumbnail );
            image_photo.setImageBitmap( thumbnail );
        }

        panelImage.setVisibility( View.VISIBLE );
    }

    /**
     * Encodes as JPEG at quality 90, the same settings used for the file written in
     * onCaptureImageResult.
     */
    private byte[] convertBitmapToByteArray( Bitmap bitmap ){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return stream.toByteArray();
    }
}
