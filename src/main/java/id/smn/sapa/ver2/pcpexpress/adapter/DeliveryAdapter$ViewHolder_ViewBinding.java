/*
 * Connects the six TextView fields of a DeliveryAdapter.ViewHolder, from the row number to the id
 * label, to their views in the given row. Each lookup goes by resource id and fails at once if
 * that view is missing or is not a TextView. unbind sets every field back to null and may run only
 * once, because the target reference is dropped on the first call.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.smn.sapa.ver2.pcpexpress.R;

public class DeliveryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryAdapter.ViewHolder target;

  public DeliveryAdapter$ViewHolder_ViewBinding(DeliveryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.No = Utils.findRequiredViewAsType(source, R.id.No, "field 'No'", TextView.class);
    target.Service_Name_Track_Label_No = Utils.findRequiredViewAsType(source, R.id.Service_Name_Track_Label_No, "field 'Service_Name_Track_Label_No'", TextView.class);
    target.Receiver_Name = Utils.findRequiredViewAsType(source, R.id.Receiver_Name, "field 'Receiver_Name'", TextView.class);
    target.Receiver_Address = Utils.findRequiredViewAsType(source, R.id.Receiver_Address, "field 'Receiver_Address'", TextView.class);
    target.Status_Dr = Utils.findRequiredViewAsType(source, R.id.Status_Dr, "field 'Status_Dr'", TextView.class);
    target.DA_Id_Da_Hdr = Utils.findRequiredViewAsType(source, R.id.DA_Id_Da_Hdr, "field 'DA_Id_Da_Hdr'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliveryAdapter.ViewHolder target = this.target;
    // A second unbind call lands here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.No = null;
    target.Service_Name_Track_Label_No = null;
    target.Receiver_Name = null;
    target.Receiver_Address = null;
    target.Status_Dr = null;
    target.DA_Id_Da_Hdr = null;
  }
}
