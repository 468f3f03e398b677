/*
 * Binds CekOngkirActivity's views and click handlers after the base class has bound the toolbar.
 * The constructor looks up each required view and assigns it to the activity's field. It also
 * attaches debounced listeners that call origin(), destination() and btn_cekongkir(). Unbind
 * reverses this: it nulls the activity fields, detaches the listeners, and then lets the base
 * class clear the toolbar.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CekOngkirActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept separately from the base class's target so each level can clear its own fields and detect
   * a double unbind.
   */
  private CekOngkirActivity target;

  /**
   * The clicked views are held only so unbind can remove their listeners.
   */
  private View originIdView;
  private View destinationIdView;
  private View btnCekOngkirView;

  public CekOngkirActivity_ViewBinding(CekOngkirActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CekOngkirActivity_ViewBinding(final CekOngkirActivity target, View source) {
    // Runs first so toolbar is bound before the subclass fields.
    super(target, source);

    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    View view;
    // A required lookup: ButterKnife throws if the layout lacks this id. One view serves both as
    // the originId field and as the trigger for the origin picker.
    view = Utils.findRequiredView(source, R.id.originId, "field 'originId' and method 'origin'");
    target.originId = Utils.castView(view, R.id.originId, "field 'originId'", TextView.class);
    originIdView = view;
    // The debouncing listener drops clicks that arrive while a previous click is still being
    // dispatched, which avoids launching the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.origin();
      }
    });
    view = Utils.findRequiredView(source, R.id.destinationId, "field 'destinationId' and method 'destination'");
    target.destinationId = Utils.castView(view, R.id.destinationId, "field 'destinationId'", TextView.class);
    destinationIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.destination();
      }
    });
    target.lengthCm = Utils.findRequiredViewAsType(source, R.id.lengthCm, "field 'lengthCm'", EditText.class);
    target.widthCm = Utils.findRequiredViewAsType(source, R.id.widthCm, "field 'widthCm'", EditText.class);
    target.heightCm = Utils.findRequiredViewAsType(source, R.id.heightCm, "field 'heightCm'", EditText.class);
    target.actualWeight = Utils.findRequiredViewAsType(source, R.id.actualWeight, "field 'actualWeight'", EditText.class);
    // Bound only for its click, so no activity field is set.
    view = Utils.findRequiredView(source, R.id.btn_cekongkir, "method 'btn_cekongkir'");
    btnCekOngkirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_cekongkir();
      }
    });
  }

  @Override
  public void unbind() {
    CekOngkirActivity target = this.target;
    // Same guard as the base class; it runs before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.originId = null;
    target.destinationId = null;
    target.lengthCm = null;
    target.widthCm = null;
    target.heightCm = null;
    target.actualWeight = null;

    originIdView.setOnClickListener(null);
    originIdView = null;
    destinationIdView.setOnClickListener(null);
    destinationIdView = null;
    btnCekOngkirView.setOnClickListener(null);
    btnCekOngkirView = null;

    // Called last, so the base class's toolbar is cleared after the subclass state is reset.
    super.unbind();
  }
}
