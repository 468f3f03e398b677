/*
 * Connects a ChangeLoginActivity to its layout. It fills the UserName and Password fields and
 * sends clicks on the change-password button to btn_changepassword, while the superclass binds
 * what BaseActivity needs. unbind reverses all of it.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeLoginActivity target;

  /**
   * Holds the button view only so unbind can detach its listener.
   */
  private View view2131296394;

  public ChangeLoginActivity_ViewBinding(ChangeLoginActivity target) {
    // With no root given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeLoginActivity_ViewBinding(final ChangeLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.UserName = Utils.findRequiredViewAsType(source, R.id.UserName, "field 'UserName'", EditText.class);
    target.Password = Utils.findRequiredViewAsType(source, R.id.Password, "field 'Password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_changepassword, "method 'btn_changepassword'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_changepassword();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeLoginActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.UserName = null;
    target.Password = null;

    view2131296394.setOnClickListener(null);
    view2131296394 = null;

    super.unbind();
  }
}
