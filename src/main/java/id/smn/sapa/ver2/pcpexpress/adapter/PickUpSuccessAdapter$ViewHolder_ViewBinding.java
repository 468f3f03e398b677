/*
 * Connects a PickUpSuccessAdapter.ViewHolder to the five TextViews of its row layout and later
 * disconnects them. Each view is found by id in the given row and stored in the holder, and unbind
 * nulls those fields again.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.smn.sapa.ver2.pcpexpress.R;

public class PickUpSuccessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PickUpSuccessAdapter.ViewHolder target;

  public PickUpSuccessAdapter$ViewHolder_ViewBinding(PickUpSuccessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the layout lacks that id or the view found is not a
    // TextView.
    target.No = Utils.findRequiredViewAsType(source, R.id.No, "field 'No'", TextView.class);
    target.PO_Id = Utils.findRequiredViewAsType(source, R.id.PO_Id, "field 'PO_Id'", TextView.class);
    target.Account_Name = Utils.findRequiredViewAsType(source, R.id.Account_Name, "field 'Account_Name'", TextView.class);
    target.Awb_No = Utils.findRequiredViewAsType(source, R.id.Awb_No, "field 'Awb_No'", TextView.class);
    target.JmlKoli = Utils.findRequiredViewAsType(source, R.id.JmlKoli, "field 'JmlKoli'", TextView.class);
  }

  @Override
  public void unbind() {
    PickUpSuccessAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.No = null;
    target.PO_Id = null;
    target.Account_Name = null;
    target.Awb_No = null;
    target.JmlKoli = null;
  }
}
