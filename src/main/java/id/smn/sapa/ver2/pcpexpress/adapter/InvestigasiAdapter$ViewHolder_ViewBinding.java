/*
 * Attaches an InvestigasiAdapter.ViewHolder to the six TextViews of its row and detaches them
 * again. The constructor finds each view by id inside the source view and stores it in the
 * matching holder field. unbind clears those fields and works once per binding.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.smn.sapa.ver2.pcpexpress.R;

public class InvestigasiAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which marks the binding as cleared.
   */
  private InvestigasiAdapter.ViewHolder target;

  @UiThread
  public InvestigasiAdapter$ViewHolder_ViewBinding(InvestigasiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If no view with this id exists, or it is not a TextView, ButterKnife raises an error that
    // names the field using this string.
    target.No = Utils.findRequiredViewAsType(source, R.id.No, "field 'No'", TextView.class);
    target.FIKId = Utils.findRequiredViewAsType(source, R.id.FIKId, "field 'FIKId'", TextView.class);
    target.AwbNo = Utils.findRequiredViewAsType(source, R.id.AwbNo, "field 'AwbNo'", TextView.class);
    target.ShipmentComplaint = Utils.findRequiredViewAsType(source, R.id.ShipmentComplaint, "field 'ShipmentComplaint'", TextView.class);
    target.OfficerName = Utils.findRequiredViewAsType(source, R.id.OfficerName, "field 'OfficerName'", TextView.class);
    target.StatusId = Utils.findRequiredViewAsType(source, R.id.StatusId, "field 'StatusId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestigasiAdapter.ViewHolder target = this.target;
    // A second call lands here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.No = null;
    target.FIKId = null;
    target.AwbNo = null;
    target.ShipmentComplaint = null;
    target.OfficerName = null;
    target.StatusId = null;
  }
}
