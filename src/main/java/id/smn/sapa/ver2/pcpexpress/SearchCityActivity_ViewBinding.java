/*
 * Ties the list, refresh and kotaUtama fields of SearchCityActivity to their layout views by id,
 * throwing if any view is missing or has the wrong type. No listeners are attached here, since the
 * activity sets them up in onCreate. unbind clears the three fields and then the superclass's
 * bindings; a second call throws IllegalStateException.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

public class SearchCityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchCityActivity target;

  @UiThread
  public SearchCityActivity_ViewBinding(SearchCityActivity target) {
    // Looks the views up under the window's decor view, so setContentView must already have run,
    // as it does in onCreate before bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCityActivity_ViewBinding(SearchCityActivity target, View source) {
    super(target, source);

    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.kotaUtama = Utils.findRequiredViewAsType(source, R.id.kotaUtama, "field 'kotaUtama'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchCityActivity target = this.target;
    // Because the target is cleared first, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.refresh = null;
    target.kotaUtama = null;

    super.unbind();
  }
}
