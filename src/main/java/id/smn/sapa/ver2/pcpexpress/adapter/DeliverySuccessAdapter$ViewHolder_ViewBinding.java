/*
 * Connects the No, Service_Name_Track_Label_No and Receiver_Name TextView fields of a
 * DeliverySuccessAdapter.ViewHolder to their views in the given row. Each lookup fails at once if
 * its id is missing or is not a TextView. unbind clears all three fields and throws if called
 * again.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.smn.sapa.ver2.pcpexpress.R;

public class DeliverySuccessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliverySuccessAdapter.ViewHolder target;

  public DeliverySuccessAdapter$ViewHolder_ViewBinding(DeliverySuccessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.No = Utils.findRequiredViewAsType(source, R.id.No, "field 'No'", TextView.class);
    target.Service_Name_Track_Label_No = Utils.findRequiredViewAsType(source, R.id.Service_Name_Track_Label_No, "field 'Service_Name_Track_Label_No'", TextView.class);
    target.Receiver_Name = Utils.findRequiredViewAsType(source, R.id.Receiver_Name, "field 'Receiver_Name'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliverySuccessAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.No = null;
    target.Service_Name_Track_Label_No = null;
    target.Receiver_Name = null;
  }
}
