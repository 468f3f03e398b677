/*
 * Binds PickupOrderSuccessActivity's RecyclerView and SwipeRefreshLayout into its list and refresh
 * fields after the base class has bound its own views. unbind nulls both fields and then calls the
 * base unbind. It throws if the bindings were already cleared.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

public class PickupOrderSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PickupOrderSuccessActivity target;

    /**
     * Uses the window's decor view, so both ids are searched across the whole activity content.
     */
    public PickupOrderSuccessActivity_ViewBinding(PickupOrderSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PickupOrderSuccessActivity_ViewBinding(PickupOrderSuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws at bind time if either id is missing or has the wrong type.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PickupOrderSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.refresh = null;

        super.unbind();
    }
}
