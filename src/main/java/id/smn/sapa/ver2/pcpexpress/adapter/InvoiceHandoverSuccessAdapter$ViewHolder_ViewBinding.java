/*
 * Attaches an InvoiceHandoverSuccessAdapter.ViewHolder to the three TextViews of its row. The
 * constructor finds each view by id in the source view and assigns it to the matching field.
 * unbind clears them and may be called once.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.smn.sapa.ver2.pcpexpress.R;

public class InvoiceHandoverSuccessAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Setting it to null marks the binding as released.
   */
  private InvoiceHandoverSuccessAdapter.ViewHolder target;

  @UiThread
  public InvoiceHandoverSuccessAdapter$ViewHolder_ViewBinding(
      InvoiceHandoverSuccessAdapter.ViewHolder target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or not a TextView.
    target.No = Utils.findRequiredViewAsType(source, R.id.No, "field 'No'", TextView.class);
    target.Invoice_Id = Utils.findRequiredViewAsType(source, R.id.Invoice_Id, "field 'Invoice_Id'", TextView.class);
    target.Account_Name = Utils.findRequiredViewAsType(source, R.id.Account_Name, "field 'Account_Name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHandoverSuccessAdapter.ViewHolder target = this.target;
    // A repeated unbind fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.No = null;
    target.Invoice_Id = null;
    target.Account_Name = null;
  }
}
