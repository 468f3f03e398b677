/*
 * Shows banner pages in a ViewPager that fills this RelativeLayout, each page an image loaded over
 * the network with an optional title, plus an optional page counter at top right and a dot row
 * along the bottom. The init and set methods return this so they chain. initPageNumView, initTips
 * and setTipsDotsSelector must run before initListResources, because that call builds one dot per
 * model and sets the adapter. Page changes flow from the pager listener into showPosition, which
 * updates counter and dots. switchBanner posts a self-reposting runnable on a Handler that steps
 * the pager every three seconds, and detaching removes it.
 */
package com.torletia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.torletia.Interface.ImageLoaderManager;

import id.smn.sapa.ver2.pcpexpress.model.BannerModel;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.util.ArrayList;
import java.util.List;

public class BannerLayout extends RelativeLayout {

    /**
     * Milliseconds between automatic steps, and also before the first step after
     * switchBanner(true).
     */
    private static final long SWITCH_DELAY = 3000;

    private ViewPager pager;
    private TextView pageNumView;
    private LinearLayout tips;
    private boolean showTitle = true;
    private int dotsSelector;
    /**
     * Replaced rather than changed by initListResources; the adapter count and the counter text
     * both read its size.
     */
    private List<BannerModel> models = new ArrayList<>();
    /**
     * A Handler built with no looper binds to the constructing thread's looper, so the switcher
     * runs on the thread that created the view.
     */
    private Handler handler = new Handler();

    // Each page's image comes from its URL through Volley.
    private ImageLoaderManager<BannerModel> imageLoaderManager = new ImageLoaderManager<BannerModel>() {
        @Override
        public ImageView display(ViewGroup parent, BannerModel model) {
            // The view is returned at once and stays empty until the bitmap reaches the listener
            // below.
            final ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Max width and height of 0 let Volley decode at full size; RGB_565 uses two bytes per
            // pixel instead of four for ARGB_8888.
            Util.addRequestQueue(parent.getContext(), new ImageRequest(model.getImage(), new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                }
            }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the page keeps an empty image; the error is only logged.
                    error.printStackTrace();
                }
            }));
            return imageView;
        }
    };

    private Runnable switcher = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page after the last, e.g. with 3 models item 2 goes to (2+1)%3 =
            // 0; with one page or none it does not step, but the runnable still reposts itself.
            if (models.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size());
            handler.postDelayed(this, SWITCH_DELAY);
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Added first, so the counter and dot row added later by the init methods draw above the
        // pager.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps counter and dots in step with swipes and automatic steps alike.
                showPosition(position);
            }
        });
    }

    /**
     * Creates the counter only once; later calls return without change.
     */
    public BannerLayout initPageNumView() {
        if (pageNumView == null) {
            pageNumView = new TextView(getContext());
            pageNumView.setTextColor(Color.WHITE);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_TOP);
            params.addRule(ALIGN_PARENT_RIGHT);
            addView(pageNumView, params);
        }
        return this;
    }

    /**
     * showTitle takes effect only for pages built by a later initListResources; repeated calls
     * reuse the dot row and only restyle it.
     */
    public BannerLayout initTips(boolean tipsBackground, boolean showDots, boolean showTitle) {
        this.showTitle = showTitle;
        if (tips == null) {
            tips = new LinearLayout(getContext());
            tips.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            addView(tips, params);
        }
        // 0x33000000 is black with alpha 0x33 of 0xFF, about 20 percent.
        tips.setBackgroundColor(tipsBackground ? 0x33000000 : Color.TRANSPARENT);
        // GONE hides the whole row and it takes no layout space.
        tips.setVisibility(showDots ? VISIBLE : GONE);
        return this;
    }

    /**
     * Must be set before initListResources, since dots get their background only when created
     * there; 0 leaves them without one.
     */
    public BannerLayout setTipsDotsSelector(int selector) {
        dotsSelector = selector;
        return this;
    }

    public BannerLayout setPageNumViewMargin(int left, int top, int right, int bottom) {
        // Does nothing before initPageNumView; otherwise it changes the existing layout params in
        // place.
        if (pageNumView != null) ((LayoutParams) pageNumView.getLayoutParams()).setMargins(left, top, right, bottom);
        return this;
    }

    public BannerLayout initListResources(List<BannerModel> list) {
        // Copied, so later changes to the caller's list do not reach the adapter.
        models = new ArrayList<>(list);
        if (tips != null) {
            tips.removeAllViews();
            // 8 dp in pixels, e.g. 16 px at density 2.0; each dot is that square with half of it
            // as side margins and all of it as top and bottom margins.
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < models.size(); i++) {
                View dot = new View(getContext());
                // The selector is what marks the current dot, through setSelected in showPosition.
                if (dotsSelector != 0) dot.setBackgroundResource(dotsSelector);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(size / 2, size, size / 2, size);
                tips.addView(dot, params);
            }
        }
        // A new adapter on each call resets the pager to its first page.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's FrameLayout serves as both the key object and the view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(container.getContext());
                // The image is added first, so the title added after it lies over its bottom edge.
                page.addView(imageLoaderManager.display(page, models.get(position)));
                if (showTitle) {
                    TextView title = new TextView(container.getContext());
                    title.setText(models.get(position).getTitle());
                    title.setTextColor(Color.WHITE);
                    // Padding values are raw pixels, not dp.
                    title.setPadding(16, 8, 16, 48);
                    page.addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same FrameLayout that instantiateItem added and returned.
                container.removeView((View) object);
            }
        });
        // Sets counter and dots for the first page now instead of waiting for a page change.
        showPosition(0);
        return this;
    }

    public BannerLayout switchBanner(boolean start) {
        // Removing first keeps at most one pending switcher, so repeated starts do not speed up
        // the cycle.
        handler.removeCallbacks(switcher);
        if (start) handler.postDelayed(switcher, SWITCH_DELAY);
        return this;
    }

    private void showPosition(int position) {
        if (pageNumView != null) pageNumView.setText((position + 1) + "/" + models.size());
        // Only the dot at position is selected; the loop ends at once if initTips never ran.
        for (int i = 0; tips != null && i < tips.getChildCount(); i++) tips.getChildAt(i).setSelected(i == position);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting runnable so it no longer fires for a detached view.
        handler.removeCallbacks(switcher);
        super.onDetachedFromWindow();
    }
}
