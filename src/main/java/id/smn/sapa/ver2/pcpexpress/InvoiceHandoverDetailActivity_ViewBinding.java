/*
 * Binds the views of an InvoiceHandoverDetailActivity layout to its fields and routes clicks on
 * six views to the activity's handler methods of the same name. The constructor finds each view
 * from the source root, keeps each clickable view in a private field, and attaches a debouncing
 * listener to it. unbind reverses this. The base binding is constructed first and its unbind is
 * called last. Construction must come before unbind, and unbind may run only once.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvoiceHandoverDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only so unbind can reach the activity; it is null after unbind, which is how a second
   * unbind is detected.
   */
  private InvoiceHandoverDetailActivity target;

  /**
   * Each of these six fields keeps a clickable view so unbind can remove its listener; they are
   * assigned only in the constructor.
   */
  private View view7f090050;

  private View view7f090001;

  private View view7f090051;

  private View view7f0900a5;

  private View view7f090092;

  private View view7f09009a;

  public InvoiceHandoverDetailActivity_ViewBinding(InvoiceHandoverDetailActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceHandoverDetailActivity_ViewBinding(final InvoiceHandoverDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view is not of the given class, so dropping or retyping one of these views fails at bind
    // time rather than later.
    target.image_ttd = Utils.findRequiredViewAsType(source, R.id.image_ttd, "field 'image_ttd'", ImageView.class);
    target.image_photo = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'image_photo'", ImageView.class);
    target.panelImage = Utils.findRequiredView(source, R.id.panelImage, "field 'panelImage'");
    // StatusName is both a field and a click target, so the view is found once untyped, cast for
    // the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.StatusName, "field 'StatusName' and method 'StatusName'");
    target.StatusName = Utils.castView(view, R.id.StatusName, "field 'StatusName'", TextView.class);
    view7f090050 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a double tap calls StatusName once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.StatusName();
      }
    });
    target.NamaPenerima = Utils.findRequiredViewAsType(source, R.id.NamaPenerima, "field 'NamaPenerima'", EditText.class);
    target.Keterangan = Utils.findRequiredViewAsType(source, R.id.Keterangan, "field 'Keterangan'", EditText.class);
    target.Invoice_Id = Utils.findRequiredViewAsType(source, R.id.Invoice_Id, "field 'Invoice_Id'", TextView.class);
    target.Account_Name = Utils.findRequiredViewAsType(source, R.id.Account_Name, "field 'Account_Name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Account_Address, "field 'Account_Address' and method 'Account_Address'");
    target.Account_Address = Utils.castView(view, R.id.Account_Address, "field 'Account_Address'", TextView.class);
    view7f090001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Account_Address();
      }
    });
    target.undeliver = Utils.findRequiredViewAsType(source, R.id.undeliver, "field 'undeliver'", LinearLayout.class);
    target.deliver = Utils.findRequiredViewAsType(source, R.id.deliver, "field 'deliver'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.StatusUndeliver, "field 'StatusUndeliver' and method 'StatusUndeliver'");
    target.StatusUndeliver = Utils.castView(view, R.id.StatusUndeliver, "field 'StatusUndeliver'", TextView.class);
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.StatusUndeliver();
      }
    });
    // The three buttons are click targets only and no activity field receives them, so unbind
    // removes their listeners but has no field of theirs to null.
    view = Utils.findRequiredView(source, R.id.btn_ttd, "method 'btn_ttd'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_ttd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo, "method 'btn_photo'");
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_photo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_simpan, "method 'btn_simpan'");
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_simpan();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceHandoverDetailActivity target = this.target;
    // A second unbind throws here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references once the bindings end.
    target.image_ttd = null;
    target.image_photo = null;
    target.panelImage = null;
    target.StatusName = null;
    target.NamaPenerima = null;
    target.Keterangan = null;
    target.Invoice_Id = null;
    target.Account_Name = null;
    target.Account_Address = null;
    target.undeliver = null;
    target.deliver = null;
    target.StatusUndeliver = null;

    // Removing the listeners breaks the link from each view back to the target, which the
    // anonymous listeners captured.
    view7f090050.setOnClickListener(null);
    view7f090050 = null;
    view7f090001.setOnClickListener(null);
    view7f090001 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;

    // The parent cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
