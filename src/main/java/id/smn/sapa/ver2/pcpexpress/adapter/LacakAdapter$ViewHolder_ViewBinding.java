/*
 * Attaches a LacakAdapter.ViewHolder to the three TextViews of its row and later detaches them.
 * The constructor finds each view by id in the source view. unbind nulls the fields and can run
 * only once.
 */
package id.smn.sapa.ver2.pcpexpress.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.smn.sapa.ver2.pcpexpress.R;

public class LacakAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null once unbind has run.
   */
  private LacakAdapter.ViewHolder target;

  @UiThread
  public LacakAdapter$ViewHolder_ViewBinding(LacakAdapter.ViewHolder target, View source) {
    this.target = target;

    // If no view with this id exists, the error raised names the field using this string.
    target.TrackingDate = Utils.findRequiredViewAsType(source, R.id.TrackingDate, "field 'TrackingDate'", TextView.class);
    target.StatusName = Utils.findRequiredViewAsType(source, R.id.StatusName, "field 'StatusName'", TextView.class);
    target.OfficeName = Utils.findRequiredViewAsType(source, R.id.OfficeName, "field 'OfficeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LacakAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TrackingDate = null;
    target.StatusName = null;
    target.OfficeName = null;
  }
}
