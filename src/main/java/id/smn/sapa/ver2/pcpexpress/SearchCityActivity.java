/*
 * City picker with text search and paged loading. load requests the page numbered page, 20 cities
 * at a time, filtered by the text in kotaUtama; page 0 replaces the list and later pages append to
 * it. isLoading and isLastPage gate the scroll listener, which asks for the next page near the end
 * of the list. A swipe refresh or a keyboard action resets to page 0. Tapping a city returns its
 * JSON as the "data" extra with RESULT_OK and closes the screen.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import id.smn.sapa.ver2.pcpexpress.adapter.CityAdapter;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchCityActivity extends BaseActivity implements CityAdapter.CityListener {
    RecyclerView list;
    SwipeRefreshLayout refresh;
    EditText kotaUtama;

    private LinearLayoutManager layoutManager;
    /**
     * Created when the field is initialized, so it already exists when onCreate attaches it and
     * registers the click listener.
     */
    private CityAdapter adapter = new CityAdapter();
    /**
     * True from the start of a request until its response or error arrives; while it is true,
     * scrolling triggers no further load.
     */
    private boolean isLoading = false;
    /**
     * Set once the adapter holds as many rows as the server's numRows; stops scroll paging until
     * the next reset.
     */
    private boolean isLastPage = false;
    /**
     * Zero-based number of the next page to request; it advances only after a successful response.
     */
    private int page = 0;
    /**
     * The request in flight, kept so the next load can cancel it.
     */
    private JsonObjectRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_city);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appBar();


        layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        adapter.addCityListener(this);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from page 0, and the response then clears the adapter
                // before adding items.
                page = 0;
                isLastPage = false;
                load();
            }
        });

        list.addOnScrollListener(recyclerViewOnScrollListener);

        kotaUtama.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Any of these five keyboard actions starts a fresh search; returning true
                // consumes the action, while other actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEND) {

                    page = 0;
                    isLastPage = false;
                    load();
                    return true;
                }
                return false;
            }
        });
        load();
    }

    public void load() {
        try {
            // Example: page 2 and the text "Jakarta Sel" give
            // "?pageNumber=2&numberOfPage=20&CityName=Jakarta+Sel".
            String param = "?pageNumber=" + page +
                    "&numberOfPage=" + 20 +
                    "&CityName=" + URLEncoder.encode(kotaUtama.getText().toString(), "UTF-8");

            isLoading = true;
            // a new search or page drops the answer still on its way, which would mix into this one
            if (request != null) request.cancel();
            refresh.setRefreshing(true);
            Util.addRequestQueue(this, request = new JsonObjectRequest(Request.Method.GET, "https://api.parcel.example/api.mobile/Mobile/City" + param, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject json) {
                    try {
                        Log.e("info", "" + json);
                        if (json.getBoolean("status")) {
                            JSONArray list = json.getJSONArray("list");
                            // page is read when the response arrives; it still holds the number
                            // that was requested, because it changes only here or through a reset
                            // that cancels this request.
                            if (page == 0) {
                                adapter.clear();
                            }
                            for (int i = 0; i < list.length(); i++) {
                                adapter.add(list.getJSONObject(i));
                            }
                            page++;
                            // Example: with numRows 45, pages 0, 1 and 2 bring the count to 20, 40
                            // and then 45, which matches and marks the last page.
                            if (json.getInt("numRows") == adapter.getItemCount()) {
                                isLastPage = true;
                            }
                        } else {
                            info(json.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isLoading = false;
                    refresh.setRefreshing(false);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    isLoading = false;
                    refresh.setRefreshing(false);
                }
            }));
        } catch (Exception e) {
            // If building the request fails, the loading flag is reset so that scrolling can try
            // again.
            isLoading = false;
            e.printStackTrace();
        }
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Example: 20 items, the first visible at position 14 and 6 visible gives 14 + 6 = 20
            // >= 20, so the next page loads. The totalItemCount >= 20 condition keeps a short
            // first page from asking for more.
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            if (!isLoading && !isLastPage) {
                if (
                        (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                                && firstVisibleItemPosition >= 0
                                && totalItemCount >= 20) {
                    load();
                }
            }
        }
    };

    @Override
    public void onClick(JSONObject item) {
        Intent intent = new Intent();
        intent.putExtra("data", item.toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
