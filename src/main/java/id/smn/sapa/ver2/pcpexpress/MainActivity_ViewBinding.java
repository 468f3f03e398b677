/*
 * Connects a MainActivity to its layout. The constructor looks up the drawer, the navigation view,
 * the banner, the search field and the menu label, and writes them straight into the activity's
 * fields. It then attaches click handlers to six views, and each handler forwards to the matching
 * no-argument method on the activity. Those six views are kept in fields here so that unbind() can
 * detach their listeners later. The superclass constructor binds the base-class views first, and
 * its unbind() releases them last. unbind() may run only once per binding.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletia.widget.BannerLayout;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set from construction until unbind(). Null also marks a binding that has already been unbound.
   */
  private MainActivity target;

  /**
   * These six views are held only so unbind() can remove their listeners. The activity never
   * receives references to them.
   */
  private View btnCekOngkirView;
  private View btnLokasiGeraiView;
  private View btnHubungiKamiView;
  private View btnLoginView;
  private View btnLacakView;
  private View lacakView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws during construction if the id is absent or the view has another type, and the message
    // names the field. A wrong layout therefore fails here rather than through a null field later.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
    target.id_menu = Utils.findRequiredViewAsType(source, R.id.id_menu, "field 'id_menu'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cek_ongkir, "method 'btn_cek_ongkir'");
    btnCekOngkirView = view;
    // The debouncing listener ignores further taps until the main thread has processed the
    // previous one. A quick double tap therefore calls the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_cek_ongkir();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lokasi_gerai, "method 'btn_lokasi_gerai'");
    btnLokasiGeraiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_lokasi_gerai();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hubungi_kami, "method 'btn_hubungi_kami'");
    btnHubungiKamiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_hubungi_kami();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'btn_login'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lacak, "method 'btn_lacak'");
    btnLacakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_lacak();
      }
    });
    view = Utils.findRequiredView(source, R.id.lacak, "method 'lacak'");
    lacakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lacak();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails at once instead of touching the views of an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.navigationView = null;
    target.banner = null;
    target.searchText = null;
    target.id_menu = null;

    // Removing each listener drops the anonymous handler that holds the activity, so the views
    // stop referencing it.
    btnCekOngkirView.setOnClickListener(null);
    btnCekOngkirView = null;
    btnLokasiGeraiView.setOnClickListener(null);
    btnLokasiGeraiView = null;
    btnHubungiKamiView.setOnClickListener(null);
    btnHubungiKamiView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnLacakView.setOnClickListener(null);
    btnLacakView = null;
    lacakView.setOnClickListener(null);
    lacakView = null;

    // Runs last, so the base class clears its own bindings only after this class has cleared its
    // own.
    super.unbind();
  }
}
