/*
 * Connects LokasiGeraiActivity's views and click handler to its inflated layout and undoes that on
 * unbind. The constructor looks up CityName, table and the kotaUtama view, failing if one is
 * missing or of the wrong type, and keeps the clickable view so unbind can detach its listener.
 * unbind clears the activity's fields, then lets the base binding clear its own.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LokasiGeraiActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LokasiGeraiActivity target;

  private View view2131296515;

  @UiThread
  public LokasiGeraiActivity_ViewBinding(LokasiGeraiActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LokasiGeraiActivity_ViewBinding(final LokasiGeraiActivity target, View source) {
    super(target, source);

    this.target = target;

    target.CityName = Utils.findRequiredViewAsType(source, R.id.CityName, "field 'CityName'", TextView.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TableLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.kotaUtama, "method 'kotaUtama'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kotaUtama();
      }
    });
  }

  @Override
  public void unbind() {
    LokasiGeraiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CityName = null;
    target.table = null;

    view2131296515.setOnClickListener(null);
    view2131296515 = null;

    super.unbind();
  }
}
