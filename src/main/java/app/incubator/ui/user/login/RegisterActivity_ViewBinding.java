/*
 * Wires the register screen's views to a RegisterActivity. The constructor looks up each required
 * view in a source view and stores it into the activity's fields. It also attaches text watchers
 * and click listeners that forward to the activity's handler methods. Views that carry listeners
 * are kept in this object's own fields, so unbind can detach exactly the listeners it added.
 * unbind must run at most once after the constructor: it clears the activity's fields, removes
 * every listener and drops the target, so a second call throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  private RegisterActivity target;

  /**
   * Each editable field keeps its view and its watcher as a pair, because
   * removeTextChangedListener needs the same watcher instance that was added.
   */
  private View etPhoneRgtView;
  private TextWatcher etPhoneRgtTextWatcher;
  private View etPwdPhoneRgtView;
  private TextWatcher etPwdPhoneRgtTextWatcher;
  private View etPwdConfirmView;
  private TextWatcher etPwdConfirmTextWatcher;
  private View etValidateCodeView;
  private TextWatcher etValidateCodeTextWatcher;
  private View etInviteCodeView;
  private TextWatcher etInviteCodeTextWatcher;
  /**
   * Clickable views only need the view, since unbind detaches them by setting a null listener.
   */
  private View btnSmsCodeView;
  private View tvUserProtocolView;
  private View btnRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the description, when the id is absent or the view
    // has another type, so a layout change surfaces here instead of as a null field later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The same view serves both a field and a handler, so it is found once and then cast, and the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.et_phone_register, "field 'etPhoneRgt' and method 'phoneChanged'");
    target.etPhoneRgt = Utils.castView(view, R.id.et_phone_register, "field 'etPhoneRgt'", EditText.class);
    etPhoneRgtView = view;
    // Only onTextChanged does work: every keystroke, paste or programmatic text change calls
    // phoneChanged, and the text and index arguments are ignored.
    etPhoneRgtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.phoneChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneRgtTextWatcher);
    target.etPhoneRgtLayout = Utils.findRequiredViewAsType(source, R.id.til_phone_register, "field 'etPhoneRgtLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_pwd_phone_register, "field 'etPwdPhoneRgt' and method 'passwordChanged'");
    target.etPwdPhoneRgt = Utils.castView(view, R.id.et_pwd_phone_register, "field 'etPwdPhoneRgt'", EditText.class);
    etPwdPhoneRgtView = view;
    etPwdPhoneRgtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.passwordChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPwdPhoneRgtTextWatcher);
    target.etPwdPhoneRgtLayout = Utils.findRequiredViewAsType(source, R.id.til_pwd_phone_register, "field 'etPwdPhoneRgtLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_pwd_phone_register_confirm, "field 'etPwdConfirm' and method 'passwordConfirmChanged'");
    target.etPwdConfirm = Utils.castView(view, R.id.et_pwd_phone_register_confirm, "field 'etPwdConfirm'", EditText.class);
    etPwdConfirmView = view;
    etPwdConfirmTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.passwordConfirmChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPwdConfirmTextWatcher);
    target.etPwdConfirmLayout = Utils.findRequiredViewAsType(source, R.id.til_pwd_phone_register_confirm, "field 'etPwdConfirmLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.etValidateCode, "field 'etValidateCode' and method 'verifyCodeChanged'");
    target.etValidateCode = Utils.castView(view, R.id.etValidateCode, "field 'etValidateCode'", EditText.class);
    etValidateCodeView = view;
    etValidateCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.verifyCodeChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etValidateCodeTextWatcher);
    target.etValidateCodeLayout = Utils.findRequiredViewAsType(source, R.id.tilValidateCode, "field 'etValidateCodeLayout'", TextInputLayout.class);
    // Same watcher pattern as the fields above: inviteCodeChanged runs on each change to the
    // invite code text.
    view = Utils.findRequiredView(source, R.id.etInviteCode, "field 'etInviteCode' and method 'inviteCodeChanged'");
    target.etInviteCode = Utils.castView(view, R.id.etInviteCode, "field 'etInviteCode'", EditText.class);
    etInviteCodeView = view;
    etInviteCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.inviteCodeChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etInviteCodeTextWatcher);
    target.etInviteCodeLayout = Utils.findRequiredViewAsType(source, R.id.tilInviteCode, "field 'etInviteCodeLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sms_code_btn, "field 'btnSmsCode' and method 'sendSms'");
    target.btnSmsCode = Utils.castView(view, R.id.btn_sms_code_btn, "field 'btnSmsCode'", Button.class);
    btnSmsCodeView = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a quick double tap does not call sendSms twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol' and method 'onUserProtocolClick'");
    target.tvUserProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserProtocolClick();
      }
    });
    // The register button is looked up only for its click handler, so no activity field receives
    // it and unbind has no target field to null for it.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind call throw
    // instead of detaching the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any handler that reads these activity fields will see null rather than the old
    // views.
    target.toolbar = null;
    target.etPhoneRgt = null;
    target.etPhoneRgtLayout = null;
    target.etPwdPhoneRgt = null;
    target.etPwdPhoneRgtLayout = null;
    target.etPwdConfirm = null;
    target.etPwdConfirmLayout = null;
    target.etValidateCode = null;
    target.etValidateCodeLayout = null;
    target.etInviteCode = null;
    target.etInviteCodeLayout = null;
    target.btnSmsCode = null;
    target.tvUserProtocol = null;

    ((TextView) etPhoneRgtView).removeTextChangedListener(etPhoneRgtTextWatcher);
    // Each watcher is removed while its reference is still held; dropping the reference first
    // would lose the instance needed for removal and leave it attached.
    etPhoneRgtTextWatcher = null;
    etPhoneRgtView = null;
    ((TextView) etPwdPhoneRgtView).removeTextChangedListener(etPwdPhoneRgtTextWatcher);
    etPwdPhoneRgtTextWatcher = null;
    etPwdPhoneRgtView = null;
    ((TextView) etPwdConfirmView).removeTextChangedListener(etPwdConfirmTextWatcher);
    etPwdConfirmTextWatcher = null;
    etPwdConfirmView = null;
    ((TextView) etValidateCodeView).removeTextChangedListener(etValidateCodeTextWatcher);
    etValidateCodeTextWatcher = null;
    etValidateCodeView = null;
    ((TextView) etInviteCodeView).removeTextChangedListener(etInviteCodeTextWatcher);
    etInviteCodeTextWatcher = null;
    etInviteCodeView = null;

    // Setting a null listener removes the debouncing listener, so clicks after unbind no longer
    // reach the activity.
    btnSmsCodeView.setOnClickListener(null);
    btnSmsCodeView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
