/*
 * Connects a SuratMuatanAdapter.ViewHolder to its row layout and later disconnects it. The
 * constructor looks up ten TextViews by id in the row, including the Update view that setModel
 * uses as the click target, and stores each in the matching holder field. unbind nulls all ten
 * fields so the holder stops pointing at the views.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.smn.sapa.ver2.pcpexpress.R;

public class SuratMuatanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SuratMuatanAdapter.ViewHolder target;

  public SuratMuatanAdapter$ViewHolder_ViewBinding(SuratMuatanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view that is not a TextView throws here and
    // stops the holder's construction.
    target.No = Utils.findRequiredViewAsType(source, R.id.No, "field 'No'", TextView.class);
    target.SM_Id = Utils.findRequiredViewAsType(source, R.id.SM_Id, "field 'SM_Id'", TextView.class);
    target.SM_No = Utils.findRequiredViewAsType(source, R.id.SM_No, "field 'SM_No'", TextView.class);
    target.DM_No = Utils.findRequiredViewAsType(source, R.id.DM_No, "field 'DM_No'", TextView.class);
    target.DMK_No = Utils.findRequiredViewAsType(source, R.id.DMK_No, "field 'DMK_No'", TextView.class);
    target.SB_No = Utils.findRequiredViewAsType(source, R.id.SB_No, "field 'SB_No'", TextView.class);
    target.Koli = Utils.findRequiredViewAsType(source, R.id.Koli, "field 'Koli'", TextView.class);
    target.Berat = Utils.findRequiredViewAsType(source, R.id.Berat, "field 'Berat'", TextView.class);
    target.Vendor_Name = Utils.findRequiredViewAsType(source, R.id.Vendor_Name, "field 'Vendor_Name'", TextView.class);
    target.Update = Utils.findRequiredViewAsType(source, R.id.Update, "field 'Update'", TextView.class);
  }

  @Override
  public void unbind() {
    SuratMuatanAdapter.ViewHolder target = this.target;
    // unbind may run only once, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.No = null;
    target.SM_Id = null;
    target.SM_No = null;
    target.DM_No = null;
    target.DMK_No = null;
    target.SB_No = null;
    target.Koli = null;
    target.Berat = null;
    target.Vendor_Name = null;
    target.Update = null;
  }
}
