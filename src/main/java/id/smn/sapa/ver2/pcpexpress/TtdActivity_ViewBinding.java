/*
 * Binds TtdActivity's canvas field to the CanvasView with id canvas, after the base binding has
 * run, and in unbind clears it before calling the base unbind.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.view.View;

import butterknife.internal.Utils;

import com.android.graphics.CanvasView;

public class TtdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TtdActivity target;

  public TtdActivity_ViewBinding(TtdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TtdActivity_ViewBinding(TtdActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the layout has no canvas view or it is not a CanvasView.
    target.canvas = Utils.findRequiredViewAsType(source, R.id.canvas, "field 'canvas'", CanvasView.class);
  }

  @Override
  public void unbind() {
    TtdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canvas = null;

    super.unbind();
  }
}
