/*
 * Binds the user name and password fields of a LoginActivity layout and sends clicks on the login
 * button to btn_login. A lookup throws IllegalStateException if the view is missing or of another
 * class. unbind clears the two fields and the button listener, then runs the parent cleanup, and
 * throws if called twice.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View view7f09008f;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.UserName = Utils.findRequiredViewAsType(source, R.id.UserName, "field 'UserName'", EditText.class);
    target.Password = Utils.findRequiredViewAsType(source, R.id.Password, "field 'Password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'btn_login'");
    view7f09008f = view;
    // Debouncing stops a quick double tap from sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_login();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.UserName = null;
    target.Password = null;

    // The button is kept only so its listener, which holds the activity, can be removed here.
    view7f09008f.setOnClickListener(null);
    view7f09008f = null;

    super.unbind();
  }
}
