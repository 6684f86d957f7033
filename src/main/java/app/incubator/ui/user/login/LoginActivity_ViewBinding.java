/*
 * Connects LoginActivity to its layout. It finds and type-checks eight views for the activity's
 * fields. It adds text watchers to both input fields that clear their error flags, an
 * editor-action listener on the password field, and debounced click listeners on four buttons. The
 * submit button gets only a listener and no field. Each listened-to view is kept with its watcher
 * so unbind can remove exactly what was added, and unbind throws on a second call.
 */
package app.incubator.ui.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.incubator.ui.user.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The watcher is stored because removeTextChangedListener needs the same instance that was
   * added.
   */
  private TextWatcher view2131492949TextWatcher;
  private View view2131492949;

  private TextWatcher view2131492947TextWatcher;
  private View view2131492947;

  private View view2131492917;

  private View view2131492913;

  private View view2131492922;

  private View view2131492914;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.edUserName, "field 'textName' and method 'userNameChanged'");
    target.textName = Utils.castView(view, R.id.edUserName, "field 'textName'", EditText.class);
    view2131492949 = view;
    // Only onTextChanged forwards, so userNameChanged runs on every edit; the other two callbacks
    // are empty.
    view2131492949TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        target.userNameChanged();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131492949TextWatcher);
    target.textNameLayout = Utils.findRequiredViewAsType(source, R.id.edUserNameLayout, "field 'textNameLayout'", TextInputLayout.class);
    // This view carries three bindings; the description lists all of them so a missing view
    // reports every dependant.
    view = Utils.findRequiredView(source, R.id.edPassword, "field 'textPassword', method 'actionOnPassword', and method 'passwordChanged'");
    target.textPassword = Utils.castView(view, R.id.edPassword, "field 'textPassword'", EditText.class);
    view2131492947 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.actionOnPassword(p1, p2);
      }
    });
    view2131492947TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        target.passwordChanged();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131492947TextWatcher);
    target.textPasswordLayout = Utils.findRequiredViewAsType(source, R.id.edPasswordLayout, "field 'textPasswordLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register_submit, "field 'btnRegister' and method 'goToRegisterActivity'");
    target.btnRegister = Utils.castView(view, R.id.btn_register_submit, "field 'btnRegister'", TextView.class);
    view2131492917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRegisterActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "field 'btnForgetPwd' and method 'goToModifyPasswordActivity'");
    target.btnForgetPwd = Utils.castView(view, R.id.btn_forget_password, "field 'btnForgetPwd'", TextView.class);
    view2131492913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToModifyPasswordActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_visitor_login, "field 'btnVisitorLogin' and method 'notLoginClick'");
    target.btnVisitorLogin = Utils.castView(view, R.id.btn_visitor_login, "field 'btnVisitorLogin'", TextView.class);
    view2131492922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notLoginClick();
      }
    });
    // Looked up only to attach the click, but the view is still required, so binding fails if
    // btn_login_submit is absent.
    view = Utils.findRequiredView(source, R.id.btn_login_submit, "method 'attemptLogin'");
    view2131492914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared before any field, so a repeated call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textName = null;
    target.textNameLayout = null;
    target.textPassword = null;
    target.textPasswordLayout = null;
    target.btnRegister = null;
    target.btnForgetPwd = null;
    target.btnVisitorLogin = null;

    ((TextView) view2131492949).removeTextChangedListener(view2131492949TextWatcher);
    view2131492949TextWatcher = null;
    view2131492949 = null;
    ((TextView) view2131492947).setOnEditorActionListener(null);
    ((TextView) view2131492947).removeTextChangedListener(view2131492947TextWatcher);
    view2131492947TextWatcher = null;
    view2131492947 = null;
    view2131492917.setOnClickListener(null);
    view2131492917 = null;
    view2131492913.setOnClickListener(null);
    view2131492913 = null;
    view2131492922.setOnClickListener(null);
    view2131492922 = null;
    view2131492914.setOnClickListener(null);
    view2131492914 = null;
  }
}
