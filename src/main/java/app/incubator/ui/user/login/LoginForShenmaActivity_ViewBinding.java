/*
 * Looks up the login screen's toolbar, user-name and password fields, their layouts and the submit
 * button inside a root view, then stores them on the activity. It routes text changes, the
 * password editor action and submit clicks to the activity's methods. The views and listener
 * objects are kept in fields because unbind must remove the very same listener instances. After
 * unbind, this binding cannot be used again.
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

public class LoginForShenmaActivity_ViewBinding implements Unbinder {
  private LoginForShenmaActivity target;

  private View view2131493260;

  private TextWatcher view2131493260TextWatcher;

  private View view2131493245;

  private TextWatcher view2131493245TextWatcher;

  private View view2131493262;

  @UiThread
  public LoginForShenmaActivity_ViewBinding(LoginForShenmaActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginForShenmaActivity_ViewBinding(final LoginForShenmaActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_shenma, "field 'toolbar'", Toolbar.class);
    // Each required lookup fails with the quoted description when the id is missing from the
    // layout, so a renamed view is caught at bind time rather than showing up later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.edUserName, "field 'textName' and method 'userNameChanged'");
    target.textName = Utils.castView(view, R.id.edUserName, "field 'textName'", EditText.class);
    view2131493260 = view;
    // Only onTextChanged forwards to the activity, so userNameChanged runs on every edit,
    // including text set from code.
    view2131493260TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.userNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131493260TextWatcher);
    target.textNameLayout = Utils.findRequiredViewAsType(source, R.id.edUserNameLayout, "field 'textNameLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.edPassword, "field 'textPassword', method 'actionOnPassword', and method 'passwordChanged'");
    target.textPassword = Utils.castView(view, R.id.edPassword, "field 'textPassword'", EditText.class);
    view2131493245 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.actionOnPassword(p1, p2);
      }
    });
    view2131493245TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.passwordChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131493245TextWatcher);
    target.textPasswordLayout = Utils.findRequiredViewAsType(source, R.id.edPasswordLayout, "field 'textPasswordLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login_submit, "method 'attemptLogin'");
    view2131493262 = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls attemptLogin once.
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
    LoginForShenmaActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of working on fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textName = null;
    target.textNameLayout = null;
    target.textPassword = null;
    target.textPasswordLayout = null;

    ((TextView) view2131493260).removeTextChangedListener(view2131493260TextWatcher);
    view2131493260TextWatcher = null;
    view2131493260 = null;
    ((TextView) view2131493245).setOnEditorActionListener(null);
    ((TextView) view2131493245).removeTextChangedListener(view2131493245TextWatcher);
    view2131493245TextWatcher = null;
    view2131493245 = null;
    view2131493262.setOnClickListener(null);
    view2131493262 = null;
  }
}
