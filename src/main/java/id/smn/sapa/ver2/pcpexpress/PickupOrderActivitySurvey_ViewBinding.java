package id.smn.sapa.ver2.pcpexpress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

/**
 * Looks up the list and the swipe-refresh container of a PickupOrderActivitySurvey and writes them
 * into its fields, then sets them to null in unbind(). If either view is missing, construction
 * throws. Base-class bindings are created first and released last.
 */
public class PickupOrderActivitySurvey_ViewBinding extends BaseActivity_ViewBinding {
  private PickupOrderActivitySurvey target;

  @UiThread
  public PickupOrderActivitySurvey_ViewBinding(PickupOrderActivitySurvey target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickupOrderActivitySurvey_ViewBinding(PickupOrderActivitySurvey target, View source) {
    super(target, source);

    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickupOrderActivitySurvey target = this.target;
    // A second unbind() throws instead of clearing an activity it no longer references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.refresh = null;

    super.unbind();
  }
}
