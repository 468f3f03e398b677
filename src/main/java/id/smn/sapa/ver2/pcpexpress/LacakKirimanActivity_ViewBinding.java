/*
 * Binds the search box, list, refresh layout and four header text views of a LacakKirimanActivity
 * layout to its fields, and sends clicks on the scan button to btn_lacak. The constructor does
 * every lookup after the parent binding is built. unbind nulls the fields, removes the one
 * listener, then runs the parent cleanup. A missing or wrongly typed view throws
 * IllegalStateException during construction.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LacakKirimanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LacakKirimanActivity target;

  /**
   * Keeps the scan button so unbind can detach its listener; the button has no field in the
   * activity.
   */
  private View view7f09008e;

  public LacakKirimanActivity_ViewBinding(LacakKirimanActivity target) {
    // Binding against the decor view lets ids resolve anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  public LacakKirimanActivity_ViewBinding(final LacakKirimanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.TrackingNo = Utils.findRequiredViewAsType(source, R.id.TrackingNo, "field 'TrackingNo'", TextView.class);
    target.Service_Name = Utils.findRequiredViewAsType(source, R.id.Service_Name, "field 'Service_Name'", TextView.class);
    target.Shipper_Name = Utils.findRequiredViewAsType(source, R.id.Shipper_Name, "field 'Shipper_Name'", TextView.class);
    target.Receiver_Name = Utils.findRequiredViewAsType(source, R.id.Receiver_Name, "field 'Receiver_Name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_lacak, "method 'btn_lacak'");
    view7f09008e = view;
    // The debouncing listener ignores a repeat tap while an earlier debounced click is still
    // pending, so a double tap opens the scanner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_lacak();
      }
    });
  }

  @Override
  public void unbind() {
    LacakKirimanActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
    target.list = null;
    target.refresh = null;
    target.TrackingNo = null;
    target.Service_Name = null;
    target.Shipper_Name = null;
    target.Receiver_Name = null;

    // Detaching the listener drops its captured reference to the activity.
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;

    super.unbind();
  }
}
