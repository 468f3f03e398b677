/*
 * Ties the view fields of PotensiMissPickupActivity to its layout. It routes the submit button to
 * btn_submit, the switch to missedPickup and the status field to StatusId. Each lookup throws,
 * naming the field, if the id is missing from the layout or the view has the wrong type. The three
 * views with listeners are kept so that unbind can detach them. unbind clears the fields and
 * listeners once, then the superclass's bindings; a second call throws IllegalStateException.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PotensiMissPickupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PotensiMissPickupActivity target;

  /**
   * Kept only so that unbind can remove the click and checked-change listeners attached in the
   * constructor.
   */
  private View view7f09009b;

  private View view7f09011d;

  private View view7f09004e;

  @UiThread
  public PotensiMissPickupActivity_ViewBinding(PotensiMissPickupActivity target) {
    // Uses the window's decor view as the root for the lookups, which requires setContentView to
    // have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PotensiMissPickupActivity_ViewBinding(final PotensiMissPickupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view7f09009b = view;
    // Debounced, so a quick double tap calls btn_submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.missedPickup, "field 'missedPickup' and method 'missedPickup'");
    target.missedPickup = Utils.castView(view, R.id.missedPickup, "field 'missedPickup'", Switch.class);
    // Each checked-state change, including one made from code, reaches missedPickup with the new
    // value.
    view7f09011d = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.missedPickup(p1);
      }
    });
    target.timeServer = Utils.findRequiredViewAsType(source, R.id.timeServer, "field 'timeServer'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.StatusId, "field 'StatusId' and method 'StatusId'");
    target.StatusId = Utils.castView(view, R.id.StatusId, "field 'StatusId'", TextView.class);
    view7f09004e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.StatusId();
      }
    });
    target.PO_Id = Utils.findRequiredViewAsType(source, R.id.PO_Id, "field 'PO_Id'", TextView.class);
  }

  @Override
  public void unbind() {
    PotensiMissPickupActivity target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_submit = null;
    target.missedPickup = null;
    target.timeServer = null;
    target.remark = null;
    target.StatusId = null;
    target.PO_Id = null;

    // Removes the listeners so that the views hold no reference back to the released activity.
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
    ((CompoundButton) view7f09011d).setOnCheckedChangeListener(null);
    view7f09011d = null;
    view7f09004e.setOnClickListener(null);
    view7f09004e = null;

    super.unbind();
  }
}
