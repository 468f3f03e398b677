/*
 * Connects the CityName and ProvinceName TextView fields of a CityAdapter.ViewHolder to their
 * views in the given row, and fails if either id is missing or has the wrong type. unbind clears
 * both fields, and a second call throws because the target is already null.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.smn.sapa.ver2.pcpexpress.R;

public class CityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CityAdapter.ViewHolder target;

  public CityAdapter$ViewHolder_ViewBinding(CityAdapter.ViewHolder target, View source) {
    this.target = target;

    target.CityName = Utils.findRequiredViewAsType(source, R.id.CityName, "field 'CityName'", TextView.class);
    target.ProvinceName = Utils.findRequiredViewAsType(source, R.id.ProvinceName, "field 'ProvinceName'", TextView.class);
  }

  @Override
  public void unbind() {
    CityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CityName = null;
    target.ProvinceName = null;
  }
}
