/*
 * Connects LokasiGeraiDetailActivity's three text fields and three click handlers to its layout
 * and releases them on unbind. The constructor finds each required view, failing if one is missing
 * or has the wrong type. It then wires the link, tlp and alamat views to the matching activity
 * methods through debouncing listeners. Each clickable view is kept in its own field so unbind can
 * remove its listener after clearing the activity's fields.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LokasiGeraiDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LokasiGeraiDetailActivity target;

  private View view2131296524;

  private View view2131296660;

  private View view2131296377;

  @UiThread
  public LokasiGeraiDetailActivity_ViewBinding(LokasiGeraiDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LokasiGeraiDetailActivity_ViewBinding(final LokasiGeraiDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.Office_Type_Name_City_Name = Utils.findRequiredViewAsType(source, R.id.Office_Type_Name_City_Name, "field 'Office_Type_Name_City_Name'", TextView.class);
    target.Address = Utils.findRequiredViewAsType(source, R.id.Address, "field 'Address'", TextView.class);
    target.Telphone = Utils.findRequiredViewAsType(source, R.id.Telphone, "field 'Telphone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.link, "method 'link'");
    view2131296524 = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, so a quick double tap runs link once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.link();
      }
    });
    view = Utils.findRequiredView(source, R.id.tlp, "method 'tlp'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tlp();
      }
    });
    view = Utils.findRequiredView(source, R.id.alamat, "method 'alamat'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alamat();
      }
    });
  }

  @Override
  public void unbind() {
    LokasiGeraiDetailActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Office_Type_Name_City_Name = null;
    target.Address = null;
    target.Telphone = null;

    // Each stored view has its listener removed so it no longer points at the activity's methods.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;

    super.unbind();
  }
}
