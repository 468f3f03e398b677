/*
 * Binds InvestigasiAddActivity's AwbNo, OfficerNotes and InputDate text views and its save button,
 * and sends save clicks to btn_save. BaseActivity_ViewBinding binds its part first. BranchId,
 * UserName and the activity's other fields are not set here. unbind clears the fields and the
 * listener and throws on a second call.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvestigasiAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InvestigasiAddActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View btnSaveView;

  public InvestigasiAddActivity_ViewBinding(InvestigasiAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvestigasiAddActivity_ViewBinding(final InvestigasiAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing or the view is not a TextView, naming
    // the field.
    target.AwbNo = Utils.findRequiredViewAsType(source, R.id.AwbNo, "field 'AwbNo'", TextView.class);
    target.OfficerNotes = Utils.findRequiredViewAsType(source, R.id.OfficerNotes, "field 'OfficerNotes'", TextView.class);
    target.InputDate = Utils.findRequiredViewAsType(source, R.id.InputDate, "field 'InputDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'btn_save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveView = view;
    // Debouncing drops a repeat click that arrives before the first is handled, so a double tap
    // runs btn_save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_save();
      }
    });
  }

  @Override
  public void unbind() {
    InvestigasiAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AwbNo = null;
    target.OfficerNotes = null;
    target.InputDate = null;
    target.btn_save = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
