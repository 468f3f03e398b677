/*
 * Connects a DeliveryActivity to its layout. It fills the list, refresh and Awb_No fields from the
 * view tree, and clicks on the scan view call scan through a listener that drops rapid repeats.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeliveryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeliveryActivity target;

  /**
   * Kept only so unbind can remove the scan listener.
   */
  private View view2131296594;

  public DeliveryActivity_ViewBinding(DeliveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryActivity_ViewBinding(final DeliveryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.Awb_No = Utils.findRequiredViewAsType(source, R.id.Awb_No, "field 'Awb_No'", EditText.class);
    // Only a listener is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.scan, "method 'scan'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a second unbind throws instead of running again.
    this.target = null;

    target.list = null;
    target.refresh = null;
    target.Awb_No = null;

    view2131296594.setOnClickListener(null);
    view2131296594 = null;

    super.unbind();
  }
}
