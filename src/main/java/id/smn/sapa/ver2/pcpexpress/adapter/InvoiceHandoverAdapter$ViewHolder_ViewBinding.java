/*
 * Attaches an InvoiceHandoverAdapter.ViewHolder to the five TextViews of its row and detaches them
 * again. The constructor looks up each view by id under the source view and assigns it to the
 * holder field of the same name. unbind releases them and may run only once.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.smn.sapa.ver2.pcpexpress.R;

public class InvoiceHandoverAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind nulls it to record that the bindings are gone.
   */
  private InvoiceHandoverAdapter.ViewHolder target;

  @UiThread
  public InvoiceHandoverAdapter$ViewHolder_ViewBinding(InvoiceHandoverAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.No = Utils.findRequiredViewAsType(source, R.id.No, "field 'No'", TextView.class);
    target.Invoice_Id = Utils.findRequiredViewAsType(source, R.id.Invoice_Id, "field 'Invoice_Id'", TextView.class);
    target.Account_Name = Utils.findRequiredViewAsType(source, R.id.Account_Name, "field 'Account_Name'", TextView.class);
    target.Account_Address = Utils.findRequiredViewAsType(source, R.id.Account_Address, "field 'Account_Address'", TextView.class);
    // This view is a TextView too, and setModel uses it as the tappable action label.
    target.click = Utils.findRequiredViewAsType(source, R.id.click, "field 'click'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHandoverAdapter.ViewHolder target = this.target;
    // Reached on a repeated unbind, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.No = null;
    target.Invoice_Id = null;
    target.Account_Name = null;
    target.Account_Address = null;
    target.click = null;
  }
}
