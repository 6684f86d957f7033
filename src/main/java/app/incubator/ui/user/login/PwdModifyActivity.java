/*
 * Lets a logged-in user change their password using the old password, a new one typed twice and an
 * SMS code. Each submit click must pass network, login and input checks before the values go to
 * PwdModifyViewModal. The view model's submit status, SMS status and countdown are observed to
 * show messages, close the screen on success and drive the code button. Editing any field clears
 * that field's error.
 */
package app.incubator.ui.user.login;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.lib.common.util.ItemClickUtils;
import app.incubator.lib.common.util.NetStateUtil;
import app.incubator.skeleton.live.WaitDialogController;
import app.incubator.ui.user.R;
import app.incubator.ui.user.base.BaseActivity;
import app.incubator.ui.user.customview.CustomToast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class PwdModifyActivity extends BaseActivity {

  @Inject
  UserRepository userRepository;
  @Inject
  ViewModelProvider.Factory viewModelFactory;
  PwdModifyViewModal pwdModifyViewModal;
  WaitDialogController waitDialogController;
  @BindView(R.id.et_original_pwd)
  EditText etOriginalPwd;

  @BindView(R.id.et_original_pwd_layout)
  TextInputLayout etOriginalPwdLayout;
  @BindView(R.id.et_new_pwd)
  EditText etNewPwd;
  @BindView(R.id.et_new_pwd_layout)
  TextInputLayout etNewPwdLayout;
  @BindView(R.id.et_valid_pwd)
  EditText etValidPwd;
  @BindView(R.id.et_valid_pwd_layout)
  TextInputLayout etValidPwdLayout;
  @BindView(R.id.et_verify_code_layout)
  TextInputLayout etVerifyCodeLayout;
  @BindView(R.id.et_verify_code)
  EditText etVerifyCode;
  @BindView(R.id.btn_sms_code)
  Button btnSmsCode;
  @BindView(R.id.toolbar_password)
  Toolbar toolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate so injected fields are set before the base class runs.
    // Binding follows setContentView because the views must exist before they can be found.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user_activity_pwd_modify);
    ButterKnife.bind(this);

    pwdModifyViewModal = ViewModelProviders.of(this, viewModelFactory).get(
        PwdModifyViewModal.class);

    waitDialogController = new WaitDialogController(this, this);
    waitDialogController.observe(pwdModifyViewModal.getSubmitRunning("正在提交..."));
    initView();
  }

  @OnClick(R.id.modify_pwd)
  void modifyPwd() {
    /** 防止重复点击 */
    if (ItemClickUtils.isFastDoubleClick()) {
      return;
    }
    // A connection type of 0 is treated as no network and stops with a toast before any input is
    // checked.
    if(NetStateUtil.getNetType(this).getConnType() == 0) {
      CustomToast.showToast(this,"请先开启网络!");
      return;
    }
    // Without a logged-in account the click is ignored, with no message shown.
    if (!AccountCache.getInstance().hasAccountLogin()) {
      return;
    }
    if (checkInput()) {
      // Values are trimmed the same way checkInput measured them, so what is sent matches what was
      // checked.
      String originalPassword = etOriginalPwd.getText().toString().trim();
      String newPwd = etNewPwd.getText().toString().trim();
      String validPwd = etValidPwd.getText().toString().trim();
      String verifyCode = etVerifyCode.getText().toString().trim();
      pwdModifyViewModal.changePassword(originalPassword, newPwd, validPwd, verifyCode);
    }
  }

  @OnTextChanged(R.id.et_original_pwd)
  void pwdChanged() {
    // Each text change hides the layout's error, so an error shown by checkInput disappears as
    // soon as the user edits that field.
    etOriginalPwdLayout.setErrorEnabled(false);
  }

  @OnTextChanged(R.id.et_verify_code)
  void verifyCodeChanged() {
    etVerifyCodeLayout.setErrorEnabled(false);
  }

  @OnTextChanged(R.id.et_new_pwd)
  void newPwdChanged() {
    etNewPwdLayout.setErrorEnabled(false);
  }

  @OnTextChanged(R.id.et_valid_pwd)
  void validPwdChanged() {
    etValidPwdLayout.setErrorEnabled(false);
  }

  @OnClick(R.id.btn_sms_code)
  void sendSms() {
    // The code is sent to the cached account's mobile number; with no cached account the tap does
    // nothing.
    Account account = AccountCache.getInstance().getAccount();
    if (account == null) {
      return;
    }
    String phone = account.getMobile();
    pwdModifyViewModal.requestSmsVerifyCode(phone);
  }

  /**
   * Checks fields in order and stops at the first failure, showing its error and focusing that
   * field. Length is measured after trimming: 5 or 13 characters fail, 6 to 12 pass.
   */
  protected boolean checkInput() {

    if (etOriginalPwd.getText().toString().trim().equals("")) {  //检查原密码
      etOriginalPwdLayout.setError("填写原密码");
      etOriginalPwd.requestFocus();
      return false;
    }
    if (etVerifyCode.getText().toString().trim().equals("")) {   //检查验证码
      etVerifyCodeLayout.setError("请输入验证码");
      etVerifyCode.requestFocus();
      return false;
    }

    if (etNewPwd.getText().toString().trim().equals("")) {    //检查密码
      etNewPwdLayout.setError("请设置新密码");
      etNewPwd.requestFocus();
      return false;
    }


    if (etNewPwd.getText().toString().trim().length() < 6
        || etNewPwd.getText().toString().trim().length() > 12) {
      etNewPwdLayout.setError("密码长度为6～12位");
      etNewPwd.requestFocus();
      return false;
    }

    if (etValidPwd.getText().toString().trim().equals("")) {    //检查密码一致性
      etValidPwdLayout.setError("请确认新密码");
      etValidPwd.requestFocus();
      return false;
    }

    // The match is checked only after the new password passed its own checks, so this message
    // never appears while the new password itself is invalid.
    if (!etValidPwd.getText().toString().trim().equals(etNewPwd.getText().toString().trim())) {
      etValidPwdLayout.setError("确认密码与新密码不相同");
      etValidPwd.requestFocus();
      return false;
    }
    return true;
  }

  private void initView() {

    toolbar.setNavigationOnClickListener(view -> {
      onBackPressed();
    });

    // A null or running status goes to submitFail with null, which shows nothing. A status with no
    // error message counts as success and closes the screen.
    pwdModifyViewModal.getSubmitStatus().observe(this, commandStatus -> {
      if (commandStatus == null || commandStatus.isRunning()) {
        submitFail(null);
        return;
      }

      if (commandStatus.getErrorMessage() == null) {
        submitSuccess();
      } else {
        // Only the not-yet-handled message is shown, so when that returns null the error produces
        // no snackbar.
        String errorMessage = commandStatus.getNotHandledErrorMessage();
        if (errorMessage != null) {
          submitFail(errorMessage);
        }
      }
    });

    pwdModifyViewModal.getSmsCodeCountDownSeconds().observe(this, this::setSMSBtnState);
    // Unlike the submit observer, this one shows any error message directly, and reports success
    // as sent.
    pwdModifyViewModal.getSmsCodeStatus().observe(this, commandStatus -> {
      if (commandStatus == null || commandStatus.isRunning()) {
        return;
      }

      if (commandStatus.getErrorMessage() == null) {
        Snackbar.make(etNewPwd, "发送成功", Snackbar.LENGTH_SHORT).show();
      } else {
        Snackbar.make(etNewPwd, commandStatus.getErrorMessage(), Snackbar.LENGTH_SHORT).show();
      }
    });
  }

  private void submitFail(String errorMessage) {

    // Null or empty messages are dropped, which is how the null and running states leave the
    // screen unchanged.
    if (TextUtils.isEmpty(errorMessage)) {
      return;
    }

    Snackbar.make(etNewPwd, errorMessage, Snackbar.LENGTH_LONG).show();
  }

  private void submitSuccess() {
    CustomToast.showToast(this,"修改成功！");
    finish();
  }

  /**
   * A number is shown as the count plus 秒 with the button disabled; for example, 42 gives "42 秒".
   * Null re-enables the button with its send text, but only if it was disabled, so a null while
   * already enabled changes nothing.
   */
  void setSMSBtnState(Integer countDown) {
    if (countDown == null && !btnSmsCode.isEnabled()) {
      btnSmsCode.setText("发送验证码");
      btnSmsCode.setEnabled(true);
    } else if (countDown != null) {
      btnSmsCode.setText(countDown + " 秒");
      if (btnSmsCode.isEnabled()) {
        btnSmsCode.setEnabled(false);
      }
    }
  }
}
