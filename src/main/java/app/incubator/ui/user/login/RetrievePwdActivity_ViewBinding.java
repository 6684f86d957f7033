/*
 * Wires RetrievePwdActivity's fields and listeners to the password-reset layout. The constructor
 * looks up each view under a root view and stores it in the activity's field. Four edit fields get
 * text watchers that call a matching activity method on each change, and two buttons get debounced
 * click listeners. The binding keeps its own reference to every view that got a listener, so
 * unbind can later remove those same listener objects. unbind clears the activity's fields and
 * these references, and it may succeed only once.
 */
package app.incubator.ui.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.incubator.ui.user.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RetrievePwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on the null state to reject a second
   * call.
   */
  private RetrievePwdActivity target;

  /**
   * Each view and watcher pair is stored because removeTextChangedListener needs the exact
   * instance added here; a freshly built watcher would not match and would stay attached.
   */
  private View etPhoneView;
  private TextWatcher etPhoneWatcher;

  private View etPwdPhoneView;
  private TextWatcher etPwdPhoneWatcher;

  private View etPwdConfirmView;
  private TextWatcher etPwdConfirmWatcher;

  private View etValidateCodeView;
  private TextWatcher etValidateCodeWatcher;

  private View btnSmsCodeView;
  private View btnRegisterView;

  @UiThread
  public RetrievePwdActivity_ViewBinding(RetrievePwdActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePwdActivity_ViewBinding(final RetrievePwdActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only names the field or method in the error raised when the id is
    // absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup feeds both the typed field and the watcher below, so unbind removes the listener
    // from the same view the activity holds.
    view = Utils.findRequiredView(source, R.id.et_phone_register, "field 'etPhoneRgt' and method 'phoneChanged'");
    target.etPhoneRgt = Utils.castView(view, R.id.et_phone_register, "field 'etPhoneRgt'", EditText.class);
    etPhoneView = view;
    // Only onTextChanged forwards, and the before and after callbacks are empty, so phoneChanged
    // gets no arguments and must read the field's text itself.
    etPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.phoneChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    };
    ((TextView) view).addTextChangedListener(etPhoneWatcher);

    target.etPhoneRgtLayout = Utils.findRequiredViewAsType(source, R.id.til_phone_register, "field 'etPhoneRgtLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_pwd_phone_register, "field 'etPwdPhoneRgt' and method 'passwordChanged'");
    target.etPwdPhoneRgt = Utils.castView(view, R.id.et_pwd_phone_register, "field 'etPwdPhoneRgt'", EditText.class);
    etPwdPhoneView = view;
    etPwdPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.passwordChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    };
    ((TextView) view).addTextChangedListener(etPwdPhoneWatcher);

    target.etPwdPhoneRgtLayout = Utils.findRequiredViewAsType(source, R.id.til_pwd_phone_register, "field 'etPwdPhoneRgtLayout'", TextInputLayout.class);
    // passwordConfirmChanged fires only on edits to this confirm field, not when the first
    // password field changes.
    view = Utils.findRequiredView(source, R.id.et_pwd_phone_register_confirm, "field 'etPwdConfirm' and method 'passwordConfirmChanged'");
    target.etPwdConfirm = Utils.castView(view, R.id.et_pwd_phone_register_confirm, "field 'etPwdConfirm'", EditText.class);
    etPwdConfirmView = view;
    etPwdConfirmWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.passwordConfirmChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    };
    ((TextView) view).addTextChangedListener(etPwdConfirmWatcher);

    target.etPwdConfirmLayout = Utils.findRequiredViewAsType(source, R.id.til_pwd_phone_register_confirm, "field 'etPwdConfirmLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.etValidateCode, "field 'etValidateCode' and method 'verifyCodeChanged'");
    target.etValidateCode = Utils.castView(view, R.id.etValidateCode, "field 'etValidateCode'", EditText.class);
    etValidateCodeView = view;
    etValidateCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.verifyCodeChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    };
    ((TextView) view).addTextChangedListener(etValidateCodeWatcher);

    target.etValidateCodeLayout = Utils.findRequiredViewAsType(source, R.id.tilValidateCode, "field 'etValidateCodeLayout'", TextInputLayout.class);
    // The debouncing listener drops a second tap that arrives within the library's short window
    // after the first, so sendSms runs once for a quick double tap.
    view = Utils.findRequiredView(source, R.id.btn_sms_code_btn, "field 'btnSmsCode' and method 'sendSms'");
    target.btnSmsCode = Utils.castView(view, R.id.btn_sms_code_btn, "field 'btnSmsCode'", Button.class);
    btnSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSms();
      }
    });
    // The register button has no activity field; it is looked up only to attach the click, and
    // btnRegisterView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'submitPhoneAndValidateCode'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitPhoneAndValidateCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePwdActivity target = this.target;
    // A second unbind throws here instead of touching views whose references were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled here; the register button has none.
    target.toolbar = null;
    target.etPhoneRgt = null;
    target.etPhoneRgtLayout = null;
    target.etPwdPhoneRgt = null;
    target.etPwdPhoneRgtLayout = null;
    target.etPwdConfirm = null;
    target.etPwdConfirmLayout = null;
    target.etValidateCode = null;
    target.etValidateCodeLayout = null;
    target.btnSmsCode = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneWatcher);
    etPhoneWatcher = null;
    etPhoneView = null;

    ((TextView) etPwdPhoneView).removeTextChangedListener(etPwdPhoneWatcher);
    etPwdPhoneWatcher = null;
    etPwdPhoneView = null;

    ((TextView) etPwdConfirmView).removeTextChangedListener(etPwdConfirmWatcher);
    etPwdConfirmWatcher = null;
    etPwdConfirmView = null;

    ((TextView) etValidateCodeView).removeTextChangedListener(etValidateCodeWatcher);
    etValidateCodeWatcher = null;
    etValidateCodeView = null;

    // A click listener is removed by setting null, while the text watchers above need their stored
    // instance.
    btnSmsCodeView.setOnClickListener(null);
    btnSmsCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
