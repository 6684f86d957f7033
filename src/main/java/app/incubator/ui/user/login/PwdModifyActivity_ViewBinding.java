/*
 * Connects a PwdModifyActivity to its views. The constructor looks up each required view under a
 * root view and stores it in the activity's fields. It attaches listeners that forward text
 * changes to pwdChanged, verifyCodeChanged, newPwdChanged and validPwdChanged, and clicks to
 * sendSms and modifyPwd. Each view that gets a listener is also kept in a private field here, with
 * its TextWatcher where there is one, so that unbind can detach exactly those listeners. Call
 * unbind at most once, after construction; it clears the activity's view fields and every held
 * view.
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

public class PwdModifyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PwdModifyActivity target;

  /**
   * Each watched field view is kept with its watcher in the next field, because unbind must remove
   * that same watcher instance from that same view.
   */
  private View view7f0c038e;

  private TextWatcher view7f0c038eTextWatcher;

  private View view7f0c0386;

  private TextWatcher view7f0c0386TextWatcher;

  private View view7f0c039e;

  private TextWatcher view7f0c039eTextWatcher;

  private View view7f0c03a2;

  private TextWatcher view7f0c03a2TextWatcher;

  /**
   * The two clicked views need no extra object here; unbind just clears their listener.
   */
  private View view7f0c03a6;

  private View view7f0c03ac;

  @UiThread
  public PwdModifyActivity_ViewBinding(PwdModifyActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, or the
    // required lookups in the other constructor fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdModifyActivity_ViewBinding(final PwdModifyActivity target, View source) {
    this.target = target;

    // Holds the raw lookup result for a view that needs both a typed activity field and a
    // listener, so the listener can be attached to the same view after the cast.
    View view;
    // The quoted description only appears in the exception thrown when the view is missing or of
    // the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.original_pwd_edit, "field 'etOriginalPwd' and method 'pwdChanged'");
    target.etOriginalPwd = Utils.castView(view, R.id.original_pwd_edit, "field 'etOriginalPwd'", EditText.class);
    view7f0c038e = view;
    // Only onTextChanged forwards to the activity, so pwdChanged runs on every text change,
    // including changes made by setText, while the before and after callbacks do nothing.
    view7f0c038eTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.pwdChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0c038eTextWatcher);
    target.etOriginalPwdLayout = Utils.findRequiredViewAsType(source, R.id.original_pwd_layout, "field 'etOriginalPwdLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.verify_code, "field 'etVerifyCode' and method 'verifyCodeChanged'");
    target.etVerifyCode = Utils.castView(view, R.id.verify_code, "field 'etVerifyCode'", EditText.class);
    view7f0c0386 = view;
    // Same forwarding watcher as for the original password, here calling verifyCodeChanged; the
    // new and confirm password fields below repeat the pattern.
    view7f0c0386TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.verifyCodeChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0c0386TextWatcher);
    target.etVerifyCodeLayout = Utils.findRequiredViewAsType(source, R.id.verify_code_layout, "field 'etVerifyCodeLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.new_pwd_edit, "field 'etNewPwd' and method 'newPwdChanged'");
    target.etNewPwd = Utils.castView(view, R.id.new_pwd_edit, "field 'etNewPwd'", EditText.class);
    view7f0c039e = view;
    view7f0c039eTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.newPwdChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0c039eTextWatcher);
    target.etNewPwdLayout = Utils.findRequiredViewAsType(source, R.id.new_pwd_layout, "field 'etNewPwdLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.pwd_valid_edit, "field 'etValidPwd' and method 'validPwdChanged'");
    target.etValidPwd = Utils.castView(view, R.id.pwd_valid_edit, "field 'etValidPwd'", EditText.class);
    view7f0c03a2 = view;
    view7f0c03a2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.validPwdChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0c03a2TextWatcher);
    target.etValidPwdLayout = Utils.findRequiredViewAsType(source, R.id.pwd_valid_layout, "field 'etValidPwdLayout'", TextInputLayout.class);
    // The SMS button is both stored in the activity and bound to sendSms.
    view = Utils.findRequiredView(source, R.id.btn_sms_code_btn, "field 'btnSmsCode' and method 'sendSms'");
    target.btnSmsCode = Utils.castView(view, R.id.btn_sms_code_btn, "field 'btnSmsCode'", Button.class);
    view7f0c03a6 = view;
    // The debouncing listener holds back further clicks until the next main-thread pass, so a
    // quick double tap calls sendSms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSms();
      }
    });
    // The submit button gets no activity field, only a click binding, so only this object keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'modifyPwd'");
    view7f0c03ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdModifyActivity target = this.target;
    // A repeated unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding on to its views after unbinding.
    target.toolbar = null;
    target.etOriginalPwd = null;
    target.etOriginalPwdLayout = null;
    target.etVerifyCode = null;
    target.etVerifyCodeLayout = null;
    target.etNewPwd = null;
    target.etNewPwdLayout = null;
    target.etValidPwd = null;
    target.etValidPwdLayout = null;
    target.btnSmsCode = null;

    ((TextView) view7f0c038e).removeTextChangedListener(view7f0c038eTextWatcher);
    // The watcher is nulled only after removeTextChangedListener has run with it, since removal
    // needs the same instance that was added.
    view7f0c038eTextWatcher = null;
    view7f0c038e = null;
    ((TextView) view7f0c0386).removeTextChangedListener(view7f0c0386TextWatcher);
    view7f0c0386TextWatcher = null;
    view7f0c0386 = null;
    ((TextView) view7f0c039e).removeTextChangedListener(view7f0c039eTextWatcher);
    view7f0c039eTextWatcher = null;
    view7f0c039e = null;
    ((TextView) view7f0c03a2).removeTextChangedListener(view7f0c03a2TextWatcher);
    view7f0c03a2TextWatcher = null;
    view7f0c03a2 = null;
    // Clearing the click listeners releases the anonymous listeners, which capture target.
    view7f0c03a6.setOnClickListener(null);
    view7f0c03a6 = null;
    view7f0c03ac.setOnClickListener(null);
    view7f0c03ac = null;
  }
}
