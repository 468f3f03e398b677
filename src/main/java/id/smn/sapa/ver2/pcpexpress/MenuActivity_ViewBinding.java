/*
 * Looks up the grid and the display-name label of a MenuActivity, writes them into its fields, and
 * clears them again in unbind(). If either view is missing from the layout, construction throws.
 * Base-class bindings are set up first and released last.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

public class MenuActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MenuActivity target;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    super(target, source);

    this.target = target;

    target.DisplayName = Utils.findRequiredViewAsType(source, R.id.DisplayName, "field 'DisplayName'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActivity target = this.target;
    // A second call throws instead of clearing fields on an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.DisplayName = null;
    target.list = null;

    super.unbind();
  }
}
