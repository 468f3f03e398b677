/*
 * Shows the finished detail of one pickup order. It reads PO_Id and Confirm_Date from the "json"
 * intent extra and asks the server for the order's items by po_id. It then appends one row per
 * returned AWB number and reason into a LinearLayout. The Volley reply arrives later on the main
 * thread, so rows appear after the header fields are filled. A share menu item captures the window
 * as a bitmap, stores it in the device image store through MediaStore and offers it to other apps
 * through a chooser.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import id.smn.sapa.ver2.pcpexpress.adapter.PickUpSuccessAdapter;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PickupOrderDetailSuccessActivity extends BaseActivity {
    /**
     * Set at the end of onCreate and cleared in onDestroy, so getInstance returns null outside
     * that span.
     */
    private static PickupOrderDetailSuccessActivity instance;

    private JSONObject json;

    @BindView(R.id.PO_Id)
    TextView PO_Id;

    @BindView(R.id.Confirm_Date)
    TextView Confirm_Date;

    RecyclerView list;

    private JSONObject AwbNo;
    private JSONArray list_detail_po_success;
    private ArrayList<String> dataAwbPickupOrderDetail;
    private PickUpSuccessAdapter adapter = new PickUpSuccessAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_order_detail_list_awb);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.listLayout);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appBar();

        // The request is queued before the header is filled, but its reply is delivered on the
        // main thread only after onCreate returns.
        loadPickupDetailOrder();
        try {
            // A missing key throws, is logged with its message, and leaves the remaining header
            // view at its layout default.
            json = new JSONObject(getIntent().getStringExtra("json"));
            PO_Id.setText(Util.nullToEmptyString(json.getString("PO_Id")));
            Confirm_Date.setText(Util.nullToEmptyString(json.getString("Confirm_Date")));

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Reason", "Exception: " + e.getMessage());
        }
        instance = this;
    }

    public static PickupOrderDetailSuccessActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    /**
     * Has the public, single-View-parameter signature that a layout onClick attribute requires; it
     * behaves like the system back key.
     */
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated share menu visible.
        getMenuInflater().inflate(R.menu.activity_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item gets extra handling; every selection, share included, still goes to
        // the superclass.
        if (item.getItemId() == R.id.menu_item_share) {
            shareScreen();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadPickupDetailOrder() {
        try {
            json = new JSONObject(getIntent().getStringExtra("json"));
            // Both keys must exist: a missing PO_Id or Confirm_Date throws before the request is
            // queued, so no rows load.
            String po_id = json.getString("PO_Id");
            String confirm_Date = json.getString("Confirm_Date");

            // URI-encoding keeps characters such as spaces or ampersands in the id from breaking
            // the query string.
            String params = "?po_id=" + Uri.encode(po_id);
            Util.addRequestQueue(this, new JsonObjectRequest(
                    Request.Method.GET,
                            "https://api.courier.example/api.mobile/Mobile/PickupOrderDetailFinish" +  params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // A false status shows the server's msg text instead of building
                                // rows.
                                boolean status = response.getBoolean("status");
                                if (status) {
                                    list_detail_po_success = response.getJSONArray("list");
                                    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.listLayout);

                                    // Rows are appended to whatever the layout already holds. An
                                    // item lacking awb_no or reason_name throws and ends the loop,
                                    // leaving earlier rows in place.
                                    for (int i = 0; i < list_detail_po_success.length(); i++) {
                                        JSONObject item = list_detail_po_success.getJSONObject(i);

                                        String no_Awb = item.getString("awb_no");
                                        String reasonName = item.getString("reason_name");

                                        // Inflate a row showing the AWB number and its reason
                                        View view = getLayoutInflater().inflate(R.layout.row_layout, null);
                                        // The lookups are scoped to the freshly inflated row, so
                                        // each row's own text views are filled.
                                        TextView noAwb = (TextView) view.findViewById(R.id.noAwb);
                                        TextView reason = (TextView) view.findViewById(R.id.reason);

                                        noAwb.setText(no_Awb);
                                        reason.setText(reasonName);

                                        // Add the row to the layout
                                        linearLayout.addView(view);
                                    }
                                    Log.d("",  "liar_swrIL"+ String.valueOf(list_detail_po_success));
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
                            error.printStackTrace();
                            // Network or server errors show a fixed message, and no rows are added
                            // from this request.
                            info("Data gagal dimuat!");
                        }
                    }
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareScreen() {
        // The action bar is hidden only for the capture and restored immediately after it.
        getSupportActionBar().hide();
        Bitmap screenshot = getScreenshot();
        getSupportActionBar().show();

        // A null bitmap or a null store Uri leads to the failure toast instead of the share
        // chooser.
        Uri uri = screenshot == null ? null : getUriFromBitmap(screenshot);
        if (uri != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // EXTRA_STREAM carries the image Uri; the chooser lets the user pick the receiving app
            // each time.
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Berbagi tangkapan layar");
            startActivity(Intent.createChooser(shareIntent, "Berbagi via"));
        } else {
            Toast.makeText(this, "Gagal membuat tangkapan layar", Toast.LENGTH_SHORT).show();
        }
    }

    private Bitmap getScreenshot() {
        View rootView = getWindow().getDecorView().getRootView();
        // The bitmap matches the root view's size; ARGB_8888 takes four bytes per pixel, so
        // 1080×1920 needs 1080·1920·4 = 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing the decor view renders the whole window as it currently looks into the bitmap.
        rootView.draw(canvas);
        return bitmap;
    }

    private Uri getUriFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage writes the bitmap into the shared image store and returns its content Uri as
        // a string, or null if the insert fails.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Tangkapan Layar", null);
        return path == null ? null : Uri.parse(path);
    }
}
