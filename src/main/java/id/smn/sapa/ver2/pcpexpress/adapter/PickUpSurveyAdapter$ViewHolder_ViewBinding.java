/*
 * Connects a PickUpSurveyAdapter.ViewHolder to the five TextViews of its row layout and later
 * disconnects them. The constructor looks up each view by id in the row and stores it in the
 * holder's fields, and unbind sets those fields back to null.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.smn.sapa.ver2.pcpexpress.R;

public class PickUpSurveyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PickUpSurveyAdapter.ViewHolder target;

  public PickUpSurveyAdapter$ViewHolder_ViewBinding(PickUpSurveyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not a TextView.
    target.No = Utils.findRequiredViewAsType(source, R.id.No, "field 'No'", TextView.class);
    target.PO_Id = Utils.findRequiredViewAsType(source, R.id.PO_Id, "field 'PO_Id'", TextView.class);
    target.Account_Name = Utils.findRequiredViewAsType(source, R.id.Account_Name, "field 'Account_Name'", TextView.class);
    target.Address_Pickup = Utils.findRequiredViewAsType(source, R.id.Address_Pickup, "field 'Address_Pickup'", TextView.class);
    target.Status_Id_Po = Utils.findRequiredViewAsType(source, R.id.Status_Id_Po, "field 'Status_Id_Po'", TextView.class);
  }

  @Override
  public void unbind() {
    PickUpSurveyAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.No = null;
    target.PO_Id = null;
    target.Account_Name = null;
    target.Address_Pickup = null;
    target.Status_Id_Po = null;
  }
}
