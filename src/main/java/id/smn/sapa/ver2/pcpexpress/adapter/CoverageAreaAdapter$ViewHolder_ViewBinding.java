/*
 * Connects the District_Name and City_Code TextView fields of a CoverageAreaAdapter.ViewHolder to
 * their views in the given row, and fails if either id is missing or has the wrong type. unbind
 * sets both fields back to null, and calling it a second time throws because the target was
 * already cleared.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.smn.sapa.ver2.pcpexpress.R;

public class CoverageAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoverageAreaAdapter.ViewHolder target;

  public CoverageAreaAdapter$ViewHolder_ViewBinding(CoverageAreaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.District_Name = Utils.findRequiredViewAsType(source, R.id.District_Name, "field 'District_Name'", TextView.class);
    target.City_Code = Utils.findRequiredViewAsType(source, R.id.City_Code, "field 'City_Code'", TextView.class);
  }

  @Override
  public void unbind() {
    CoverageAreaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.District_Name = null;
    target.City_Code = null;
  }
}
