/*
 * Connects the annotated fields of PickupOrderDetailActivitySurvey to views in its layout. It
 * routes taps on the address, process and call views to the activity's handler methods. The
 * constructor looks each view up by id and fails if a required view is missing or has the wrong
 * type. It keeps the three clicked views so unbind can detach their listeners. unbind clears every
 * field and listener and throws on a second call. The superclass binding is set up first and torn
 * down last.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PickupOrderDetailActivitySurvey_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind and null afterwards; that null is how a repeated unbind is detected.
   */
  private PickupOrderDetailActivitySurvey target;

  /**
   * Keeps the address view so unbind can remove its click listener.
   */
  private View view2131296261;

  /**
   * Keeps the process button so unbind can remove its click listener.
   */
  private View view2131296408;

  /**
   * Keeps the call view, which has a click handler in the activity but no field.
   */
  private View view2131296391;

  @UiThread
  public PickupOrderDetailActivitySurvey_ViewBinding(
      PickupOrderDetailActivitySurvey target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickupOrderDetailActivitySurvey_ViewBinding(final PickupOrderDetailActivitySurvey target,
      View source) {
    // The parent binding runs first, binding whatever BaseActivity declares.
    super(target, source);

    this.target = target;

    View view;
    target.PO_Id = Utils.findRequiredViewAsType(source, R.id.PO_Id, "field 'PO_Id'", TextView.class);
    target.Account_Name = Utils.findRequiredViewAsType(source, R.id.Account_Name, "field 'Account_Name'", TextView.class);
    target.Account_Id = Utils.findRequiredViewAsType(source, R.id.Account_Id, "field 'Account_Id'", TextView.class);
    // One lookup serves both the field and the click listener, since this view has both.
    view = Utils.findRequiredView(source, R.id.Address_Pickup, "field 'Address_Pickup' and method 'Address_Pickup'");
    target.Address_Pickup = Utils.castView(view, R.id.Address_Pickup, "field 'Address_Pickup'", TextView.class);
    view2131296261 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap yields one
    // navigation intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Address_Pickup();
      }
    });
    target.Contact_Name = Utils.findRequiredViewAsType(source, R.id.Contact_Name, "field 'Contact_Name'", TextView.class);
    target.Telphone_No = Utils.findRequiredViewAsType(source, R.id.Telphone_No, "field 'Telphone_No'", TextView.class);
    target.Shipment_Name = Utils.findRequiredViewAsType(source, R.id.Shipment_Name, "field 'Shipment_Name'", TextView.class);
    target.Remark = Utils.findRequiredViewAsType(source, R.id.Remark, "field 'Remark'", TextView.class);
    target.Model = Utils.findRequiredViewAsType(source, R.id.Model, "field 'Model'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_proses, "field 'btn_proses' and method 'btn_proses'");
    target.btn_proses = Utils.castView(view, R.id.btn_proses, "field 'btn_proses'", Button.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_proses();
      }
    });
    // Only a listener is attached; the activity keeps no field for the call view.
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'btn_call'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_call();
      }
    });
  }

  @Override
  public void unbind() {
    PickupOrderDetailActivitySurvey target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PO_Id = null;
    target.Account_Name = null;
    target.Account_Id = null;
    target.Address_Pickup = null;
    target.Contact_Name = null;
    target.Telphone_No = null;
    target.Shipment_Name = null;
    target.Remark = null;
    target.Model = null;
    target.btn_proses = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131296261.setOnClickListener(null);
    view2131296261 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    // Parent bindings are cleared last, after this class's own.
    super.unbind();
  }
}
