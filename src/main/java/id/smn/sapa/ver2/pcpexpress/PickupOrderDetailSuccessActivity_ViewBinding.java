/*
 * Binds the two header text views of PickupOrderDetailSuccessActivity and nulls them again in
 * unbind. It attaches no click listeners; the list container and the share action are handled by
 * the activity itself. unbind throws if called twice. The parent binding is set up before these
 * fields and cleared after them.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

public class PickupOrderDetailSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PickupOrderDetailSuccessActivity target;

  @UiThread
  public PickupOrderDetailSuccessActivity_ViewBinding(
      PickupOrderDetailSuccessActivity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickupOrderDetailSuccessActivity_ViewBinding(PickupOrderDetailSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.PO_Id = Utils.findRequiredViewAsType(source, R.id.PO_Id, "field 'PO_Id'", TextView.class);
    target.Confirm_Date = Utils.findRequiredViewAsType(source, R.id.Confirm_Date, "field 'Confirm_Date'", TextView.class);
  }

  @Override
  public void unbind() {
    PickupOrderDetailSuccessActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PO_Id = null;
    target.Confirm_Date = null;

    super.unbind();
  }
}
