/*
 * Connects a DeliveryDetailActivity to its layout. It fills ten view fields and attaches click
 * handlers that call Receiver_Address, btn_proses and btn_call on the activity. unbind drops every
 * field and listener so the views stop referencing the activity, then lets the superclass clear
 * its own bindings.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeliveryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeliveryDetailActivity target;

  /**
   * Stores one view per click handler so unbind can detach each listener later.
   */
  private View view2131296311;

  private View view2131296408;

  private View view2131296391;

  public DeliveryDetailActivity_ViewBinding(DeliveryDetailActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryDetailActivity_ViewBinding(final DeliveryDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.Awb_No = Utils.findRequiredViewAsType(source, R.id.Awb_No, "field 'Awb_No'", TextView.class);
    // Receiver_Address is both a field and a click target. It is found once, cast to TextView for
    // the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.Receiver_Address, "field 'Receiver_Address' and method 'Receiver_Address'");
    target.Receiver_Address = Utils.castView(view, R.id.Receiver_Address, "field 'Receiver_Address'", TextView.class);
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Receiver_Address();
      }
    });
    target.Receiver_Name = Utils.findRequiredViewAsType(source, R.id.Receiver_Name, "field 'Receiver_Name'", TextView.class);
    target.Receiver_Telphone = Utils.findRequiredViewAsType(source, R.id.Receiver_Telphone, "field 'Receiver_Telphone'", TextView.class);
    target.Service_Name = Utils.findRequiredViewAsType(source, R.id.Service_Name, "field 'Service_Name'", TextView.class);
    target.Remark_DAHdr = Utils.findRequiredViewAsType(source, R.id.Remark_DAHdr, "field 'Remark_DAHdr'", TextView.class);
    target.Shipment_Name = Utils.findRequiredViewAsType(source, R.id.Shipment_Name, "field 'Shipment_Name'", TextView.class);
    target.Payment = Utils.findRequiredViewAsType(source, R.id.Payment, "field 'Payment'", TextView.class);
    target.Total_Koli_Total_Actual_Weight = Utils.findRequiredViewAsType(source, R.id.Total_Koli_Total_Actual_Weight, "field 'Total_Koli_Total_Actual_Weight'", TextView.class);
    // Uses the same pattern as Receiver_Address: one lookup serves both the btn_proses field and
    // its click handler.
    view = Utils.findRequiredView(source, R.id.btn_proses, "field 'btn_proses' and method 'btn_proses'");
    target.btn_proses = Utils.castView(view, R.id.btn_proses, "field 'btn_proses'", Button.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_proses();
      }
    });
    // btn_call has no field, so view2131296391 is the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'btn_call'");
    view2131296391 = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // one tap cannot start two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_call();
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryDetailActivity target = this.target;
    // Calling unbind twice throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Awb_No = null;
    target.Receiver_Address = null;
    target.Receiver_Name = null;
    target.Receiver_Telphone = null;
    target.Service_Name = null;
    target.Remark_DAHdr = null;
    target.Shipment_Name = null;
    target.Payment = null;
    target.Total_Koli_Total_Actual_Weight = null;
    target.btn_proses = null;

    // Listeners are removed after the fields are nulled. Each view is then forgotten, so the
    // binding holds no views either.
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    super.unbind();
  }
}
