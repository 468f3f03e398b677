/*
 * Binds the list and refresh views of an InvoiceHandoverSuccessActivity layout to its fields and
 * clears them on unbind. There are no click handlers, so unbind only nulls the two fields before
 * the parent cleanup. The base binding is built first and torn down last.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

public class InvoiceHandoverSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InvoiceHandoverSuccessActivity target;

  public InvoiceHandoverSuccessActivity_ViewBinding(InvoiceHandoverSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceHandoverSuccessActivity_ViewBinding(InvoiceHandoverSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Either lookup throws IllegalStateException if the id is missing or its view is of another
    // class.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InvoiceHandoverSuccessActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.refresh = null;

    super.unbind();
  }
}
