/*
 * Connects SuratMuatanProsesActivity's view fields to layout views by id and routes clicks:
 * Vendor_Id and Status_Id open their pickers, btn_date goes to onClick and btn_simpan saves.
 * unbind clears those fields and listeners and may run only once.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SuratMuatanProsesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private SuratMuatanProsesActivity target;

  /**
   * These four fields keep each clickable view so unbind can remove its listener. btn_simpan's
   * view is held only here, since the activity has no field for it.
   */
  private View view2131296350;

  private View view2131296339;

  private View view2131296395;

  private View view2131296410;

  public SuratMuatanProsesActivity_ViewBinding(SuratMuatanProsesActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SuratMuatanProsesActivity_ViewBinding(final SuratMuatanProsesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and its variants throw if the id is missing from the layout or the view has
    // a different type, so a layout change fails at bind time.
    target.SB_No = Utils.findRequiredViewAsType(source, R.id.SB_No, "field 'SB_No'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Vendor_Id, "field 'Vendor_Id' and method 'Vendor_Id'");
    target.Vendor_Id = Utils.castView(view, R.id.Vendor_Id, "field 'Vendor_Id'", TextView.class);
    view2131296350 = view;
    // A DebouncingOnClickListener ignores taps that arrive while an earlier click is still being
    // handled, so a quick double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Vendor_Id();
      }
    });
    view = Utils.findRequiredView(source, R.id.Status_Id, "field 'Status_Id' and method 'Status_Id'");
    target.Status_Id = Utils.castView(view, R.id.Status_Id, "field 'Status_Id'", TextView.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Status_Id();
      }
    });
    target.Tanggal = Utils.findRequiredViewAsType(source, R.id.Tanggal, "field 'Tanggal'", EditText.class);
    target.Vendor_Route = Utils.findRequiredViewAsType(source, R.id.Vendor_Route, "field 'Vendor_Route'", EditText.class);
    target.Keterangan = Utils.findRequiredViewAsType(source, R.id.Keterangan, "field 'Keterangan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_date, "field 'btn_date' and method 'onClick'");
    target.btn_date = Utils.castView(view, R.id.btn_date, "field 'btn_date'", ImageButton.class);
    view2131296395 = view;
    // Passes the clicked view on, because onClick compares it with btn_date; the activity's
    // onCreate later replaces this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_simpan, "method 'btn_simpan'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_simpan();
      }
    });
  }

  @Override
  public void unbind() {
    SuratMuatanProsesActivity target = this.target;
    // A second unbind fails here instead of dereferencing the null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SB_No = null;
    target.Vendor_Id = null;
    target.Status_Id = null;
    target.Tanggal = null;
    target.Vendor_Route = null;
    target.Keterangan = null;
    target.btn_date = null;

    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;

    // The base unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
