/*
 * Assigns TempDeliveryActivity's eight text view fields from the layout by id and sets them back
 * to null in unbind. Unlike the other bindings, it implements Unbinder directly, with no base
 * binding and no click handlers.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TempDeliveryActivity_ViewBinding implements Unbinder {
  private TempDeliveryActivity target;

  public TempDeliveryActivity_ViewBinding(TempDeliveryActivity target) {
    // Uses the window's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TempDeliveryActivity_ViewBinding(TempDeliveryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView.
    target.InputDate = Utils.findRequiredViewAsType(source, R.id.InputDate, "field 'InputDate'", TextView.class);
    target.CourierName = Utils.findRequiredViewAsType(source, R.id.CourierName, "field 'CourierName'", TextView.class);
    target.AwbNo = Utils.findRequiredViewAsType(source, R.id.AwbNo, "field 'AwbNo'", TextView.class);
    target.ReceiverDate = Utils.findRequiredViewAsType(source, R.id.ReceiverDate, "field 'ReceiverDate'", TextView.class);
    target.ReceiverHour = Utils.findRequiredViewAsType(source, R.id.ReceiverHour, "field 'ReceiverHour'", TextView.class);
    target.ReceiverMinute = Utils.findRequiredViewAsType(source, R.id.ReceiverMinute, "field 'ReceiverMinute'", TextView.class);
    target.ReceiverName = Utils.findRequiredViewAsType(source, R.id.ReceiverName, "field 'ReceiverName'", TextView.class);
    target.Remark = Utils.findRequiredViewAsType(source, R.id.Remark, "field 'Remark'", TextView.class);
  }

  @Override
  public void unbind() {
    TempDeliveryActivity target = this.target;
    // Guards against a second unbind, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.InputDate = null;
    target.CourierName = null;
    target.AwbNo = null;
    target.ReceiverDate = null;
    target.ReceiverHour = null;
    target.ReceiverMinute = null;
    target.ReceiverName = null;
    target.Remark = null;
  }
}
