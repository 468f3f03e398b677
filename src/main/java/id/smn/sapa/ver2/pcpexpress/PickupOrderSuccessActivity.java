/*
 * Lists the current courier's finished pickup orders and lets the user share the whole list as one
 * image. onCreate binds the views, sets the title from the screen's data, hooks the adapter's
 * row-tap callback to this activity and calls load; swipe-to-refresh calls load again. load builds
 * a query from the branch, office site and courier ids and sends a GET request. On a true status
 * it replaces the adapter's rows with the returned list; otherwise it shows the returned message.
 * Tapping a row opens PickupOrderDetailActivity with that row's JSON. The share menu item renders
 * every row into one bitmap, saves it to the media store and opens a share chooser.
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

import id.smn.sapa.ver2.pcpexpress.adapter.PickUpSuccessAdapter;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class PickupOrderSuccessActivity extends BaseActivity implements PickUpSuccessAdapter.PickUpSuccessListener {

    /**
     * Both stay null until ButterKnife.bind in onCreate fills them, so nothing may use them before
     * that call.
     */
    RecyclerView list;
    SwipeRefreshLayout refresh;
    /**
     * A single adapter lives as long as the activity; each successful load clears and refills it.
     */
    private PickUpSuccessAdapter adapter = new PickUpSuccessAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_order_success);
        // Binding must come before any use of list, refresh or the toolbar below.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // If the screen data or its DisplayName key is missing, the error is only logged and the
        // default title is kept.
        try {
            setTitle(getData().getString("DisplayName"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        appBar();

        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        adapter.addPickUpSuccessListener(this);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });

        // Fills the list once on open, without waiting for a swipe.
        load();
    }

    private void load() {
        try {
            // The spinner is switched on here, and every exit path below switches it off again.
            refresh.setRefreshing(true);

            JSONObject data = getData();
            Log.e("data", "" + data);

            // For example, BranchId "JKT 01", OfficeSiteId "5" and CourierId "9" give
            // "?Branch_Id=JKT 01&Office_Site_Id=5&Courier_Id=9". The request below then replaces
            // each space with %20, so the first value becomes "JKT%2001".
            String url = "?Branch_Id="+data.getString("BranchId")+"&Office_Site_Id="+data.getString("OfficeSiteId")+"&Courier_Id="+data.getString("CourierId");

            Util.addRequestQueue(this, new JsonObjectRequest(
                    Request.Method.GET,
                    "https://api.courier.example/api.mobile/Mobile/PickupOrderFinish" + url.replaceAll(" ", "%20"),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("info", "" + response);

                                // When status is false, the rows already on screen are left as
                                // they were and only msg is shown.
                                if (response.getBoolean("status")) {
                                    JSONArray list = response.getJSONArray("list");
                                    // Clearing first makes a refresh replace the rows rather than
                                    // append duplicates.
                                    adapter.clear();

                                    for (int n = 0; n < list.length(); n++) {
                                        adapter.add(list.getJSONObject(n));
                                    }
                                } else {
                                    info(response.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            refresh.setRefreshing(false);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and HTTP errors are only logged; the list keeps its previous
                            // rows.
                            error.printStackTrace();

                            refresh.setRefreshing(false);
                        }
                    }
            ));
        } catch (Exception e) {
            refresh.setRefreshing(false);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(JSONObject json) {
        Intent intent = new Intent(this, PickupOrderDetailActivity.class);
        intent.putExtra("json", json.toString());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share: capture all rows, store the image, then offer it to other apps.
        if (item.getItemId() == R.id.menu_item_share) {
            Bitmap bitmap = getScreenshotFromRecyclerView(list);
            if (bitmap == null) {
                toas("Gagal membuat tangkapan layar");
                return true;
            }

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // insertImage returns null when the media store cannot save the image, which is
            // handled the same way as an empty list.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
            if (path == null) {
                toas("Gagal membuat tangkapan layar");
                return true;
            }
            Uri screenshotUri = Uri.parse(path);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "PO SUCCESS");
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }

        // Reached for every item, including after the share chooser has been started.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Renders every adapter item off-screen at the list's width and stacks the rows top to bottom
     * on a white bitmap. Returns null when the list has no adapter or no rows.
     */
    public Bitmap getScreenshotFromRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();

        Bitmap bigBitmap = null;

        if (adapter != null && adapter.getItemCount() > 0) {
            int size = adapter.getItemCount();

            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // maxMemory is in bytes; dividing by 1024 gives kilobytes, so a 256 MB heap yields
            // 262144 and a cacheSize of 32768. Rows are keyed by their index as a string.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);

            for (int i = 0; i < size; i++) {
                // A fresh holder is created for each row instead of taking one from the
                // RecyclerView. This captures rows that are off screen and leaves the visible rows
                // untouched.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // Width is forced to the list's width and height is left unspecified, so each row
                // takes its natural height.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();

                if (drawingCache != null) {

                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                // Height is added even when a row produced no drawing cache. For rows of 100, 120
                // and 80 px the bitmap is 300 px tall; if the middle row had no cache, the bottom
                // 120 px stay white.
                height += holder.itemView.getMeasuredHeight();
            }

            // ARGB_8888 uses four bytes per pixel, so a 1080 by 3000 px result needs about 13 MB
            // in one allocation.
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            bigCanvas.drawColor(Color.WHITE);

            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                // Items without a drawing cache were never stored
                if (bitmap == null) {
                    continue;
                }
                // Each row is drawn at the left edge, directly below the rows already drawn.
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();

                bitmap.recycle();
            }

        }
        return bigBitmap;
    }
}
