/*
 * Shows a courier's finished deliveries in a pull-to-refresh list and can share them as one image.
 * load builds a GET query from the session data returned by getData and replaces the adapter's
 * rows with the response's list. The refresh spinner doubles as the loading indicator and is
 * turned off on every path. Tapping a row opens DeliveryDetailActivity with that row's JSON. The
 * share menu renders all rows into one bitmap with getScreenshotFromRecyclerView, saves it to the
 * media store and offers it to a share chooser.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.LruCache;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import id.smn.sapa.ver2.pcpexpress.adapter.DeliverySuccessAdapter;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliverySuccessActivity extends BaseActivity implements DeliverySuccessAdapter.DeliverySuccessListener {

    /**
     * Filled in by the view binding, so both stay null until ButterKnife.bind runs in onCreate.
     */
    RecyclerView list;
    SwipeRefreshLayout refresh;

    /**
     * Created along with the activity, so it already exists when onCreate attaches it to the list.
     */
    private DeliverySuccessAdapter adapter = new DeliverySuccessAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_success);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // If the session data lacks DisplayName, the screen just keeps its default title.
        try {
            setTitle(getData().getString("DisplayName"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        appBar();

        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Registers this activity as the receiver of row taps, which arrive in onClick.
        adapter.addDeliverySuccessListener(this);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
        // The first load starts right after wiring, so the list fills without a pull gesture.
        load();
    }

    private void load() {
        try {
            // The spinner is turned on before anything can throw, and each exit below turns it off
            // again.
            refresh.setRefreshing(true);
            JSONObject object = getData();
            // Values are concatenated unencoded and only spaces are escaped when the URL is built,
            // so a BranchId of "A B" is sent as A%20B.
            String param = "?" +
                    "BranchId=" + object.getString("BranchId") +
                    "&OfficeSiteId=" + object.getString("OfficeSiteId") +
                    "&CourierId=" + object.getString("CourierId") +
                    "";
            Log.e("param", param);
            JsonObjectRequest jsonReq = new JsonObjectRequest(
                    Request.Method.GET,
                    "https://api.courier.example/api.mobile/Mobile/DeliveryRecordFinish" + param.replaceAll(" ", "%20"),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("info", "" + response);
                                // Rows are replaced only when status is true; otherwise the
                                // server's msg is shown and the old rows stay.
                                if (response.getBoolean("status")) {
                                    JSONArray list = response.getJSONArray("list");
                                    // The adapter is cleared only after a successful reply, then
                                    // each element is added in array order.
                                    adapter.clear();
                                    for (int i = 0; i < list.length(); i++) {
                                        adapter.add(list.getJSONObject(i));
                                    }
                                } else {
                                    info(response.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Placed after the try, so the spinner stops even if parsing the reply
                            // throws.
                            refresh.setRefreshing(false);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    refresh.setRefreshing(false);
                }
            });
            Util.addRequestQueue(this, jsonReq);
        } catch (Exception e) {
            refresh.setRefreshing(false);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(JSONObject object) {
        Intent intent = new Intent(this, DeliveryDetailActivity.class);
        // The row travels as a JSON string under the "json" extra, which the detail screen must
        // parse back.
        intent.putExtra("json", object.toString());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_share) {
            // An empty list returns early, since zero rows would mean a bitmap of height zero,
            // which createBitmap rejects.
            if (adapter.getItemCount() == 0) {
                info("Tidak ada data!");
                return true;
            }
            Bitmap bitmap = getScreenshotFromRecyclerView(list);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // insertImage writes the bitmap to the shared image store and returns a content URI
            // string, or null when it could not save it.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
            if (path == null) {
                toas("Gagal membuat tangkapan layar");
                return true;
            }

            Uri screenshotUri = Uri.parse(path);

            // ACTION_SEND with EXTRA_STREAM lets the chosen app read the saved image, and
            // createChooser always shows the app picker.
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            intent.putExtra(Intent.EXTRA_TEXT, "DA SUCCESS");
            startActivity(Intent.createChooser(intent, "Share via"));
        }
        // Reached after sharing as well, so the base class still gets to handle every item,
        // including this one.
        return super.onOptionsItemSelected(item);
    }

    // Renders every adapter item off-screen and stacks them into one tall bitmap.
    public Bitmap getScreenshotFromRecyclerView(RecyclerView view) {
        // With no adapter the method returns null, and nothing is measured.
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // sizeOf is not overridden, so LruCache counts each bitmap as 1 and the limit is a row
            // count: a 256 MB heap gives 262144 KB / 8 = 32768 rows before the oldest are evicted.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                // Each row gets a fresh holder bound to position i, so rows that are off screen
                // are drawn too.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // Width is fixed to the RecyclerView's width and height is left unspecified, so
                // each row takes its natural height; the layout at the origin gives the drawing
                // cache that size.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                // A row with no drawing cache is skipped, but its height is still added, so it
                // leaves a white band in the output.
                if (drawingCache != null) {
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }

            // Height is the sum of the row heights: rows of 120, 150 and 120 px give a 390 px tall
            // bitmap as wide as the list.
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            bigCanvas.drawColor(Color.WHITE);

            // Rows are drawn top-down in index order, with iHeight as the running y offset; the
            // example rows land at y = 0, 120 and 270.
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                if (bitmap == null) continue;
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();

                bitmap.recycle();
            }

        }
        return bigBitmap;
    }

}
