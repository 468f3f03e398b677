/*
 * Connects the four TextView fields of a CekOngkirAdapter.ViewHolder to their views in the row
 * passed in, and clears them again in unbind. Each lookup goes by resource id and fails at once if
 * that view is missing or is not a TextView.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.smn.sapa.ver2.pcpexpress.R;

public class CekOngkirAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CekOngkirAdapter.ViewHolder target;

  public CekOngkirAdapter$ViewHolder_ViewBinding(CekOngkirAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.Leadtime = Utils.findRequiredViewAsType(source, R.id.Leadtime, "field 'Leadtime'", TextView.class);
    target.ServiceCode = Utils.findRequiredViewAsType(source, R.id.ServiceCode, "field 'ServiceCode'", TextView.class);
    target.ServiceName = Utils.findRequiredViewAsType(source, R.id.ServiceName, "field 'ServiceName'", TextView.class);
    target.Rate = Utils.findRequiredViewAsType(source, R.id.Rate, "field 'Rate'", TextView.class);
  }

  @Override
  public void unbind() {
    CekOngkirAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Leadtime = null;
    target.ServiceCode = null;
    target.ServiceName = null;
    target.Rate = null;
  }
}
