/*
 * Password reset screen for a phone number. It binds its views with ButterKnife, gets a
 * RetrievePwdViewModel from the injected factory, and observes the submit status, SMS status and
 * countdown. Input passes through local checks that put an error on the failing TextInputLayout
 * and focus its field; only when all checks pass are the trimmed values sent to resetPassword. A
 * successful submit shows a toast, sets RESULT_OK and finishes the activity, while errors appear
 * in a Snackbar.
 */
package app.incubator.ui.user.login;

import android.app.Activity;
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
import app.incubator.domain.user.util.MobileCheckUtil;
import app.incubator.skeleton.app.BaseActivity;
import app.incubator.skeleton.live.WaitDialogController;
import app.incubator.ui.user.R;
import app.incubator.ui.user.R2;
import app.incubator.ui.user.customview.CustomToast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class RetrievePwdActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.et_phone_register)
    EditText etPhoneRgt;

    @BindView(R2.id.til_phone_register)
    TextInputLayout etPhoneRgtLayout;

    @BindView(R2.id.et_pwd_phone_register)
    EditText etPwdPhoneRgt;

    @BindView(R2.id.til_pwd_phone_register)
    TextInputLayout etPwdPhoneRgtLayout;

    @BindView(R2.id.et_pwd_phone_register_confirm)
    EditText etPwdConfirm;

    @BindView(R2.id.til_pwd_phone_register_confirm)
    TextInputLayout etPwdConfirmLayout;

    @BindView(R2.id.etValidateCode)
    EditText etValidateCode;

    @BindView(R2.id.tilValidateCode)
    TextInputLayout etValidateCodeLayout;

    @BindView(R2.id.btn_sms_code_btn)
    Button btnSmsCode;
    RetrievePwdViewModel retrievePwdViewModel;
    WaitDialogController waitDialogController;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    UserRepository userRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so viewModelFactory is set before it is used
        // below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_retrieve_pwd);
        // Binding must follow setContentView, or the required views would not be found.
        ButterKnife.bind(this);

        retrievePwdViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(RetrievePwdViewModel.class);

        waitDialogController = new WaitDialogController(this, this);
        // The wait dialog controller receives a LiveData that carries the submitting message only
        // while a submit is running.
        waitDialogController.observe(retrievePwdViewModel.getSubmitRunning("正在提交..."));

        initView();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener((view) -> onBackPressed());

        retrievePwdViewModel.getSubmitStatus().observe(this, (status) -> {
            // A missing or running status calls submitFail with null, which returns without
            // showing anything.
            if (status == null || status.isRunning()) {
                submitFail(null);
                return;
            }
            if (status.getErrorMessage() == null) {
                submitSuccess();
                return;
            }

            // When getNotHandledErrorMessage returns null, nothing is shown for this error.
            final String message = status.getNotHandledErrorMessage();
            if (message == null) {

                return;
            }

            submitFail(message);
        });
        retrievePwdViewModel.getSmsCodeCountDownSeconds().observe(this, this::setSMSBtnState);

        retrievePwdViewModel.getSmsCodeStatus().observe(this, (status) -> {
            if (status == null || status.isRunning()) {
                return;
            }
            // show message to user when result obtained
            if (status.getErrorMessage() == null) {
                Snackbar.make(etPwdPhoneRgt, "发送成功", Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(etPwdPhoneRgt, status.getErrorMessage(), Snackbar.LENGTH_SHORT).show();
            }

        });
    }


    @OnTextChanged(R2.id.et_phone_register)
    void phoneChanged() {
        // Editing a field clears the error that the checks below set on its layout; each text
        // handler here does this for its own field.
        etPhoneRgtLayout.setErrorEnabled(false);
    }

    @OnTextChanged(R2.id.et_pwd_phone_register)
    void passwordChanged() {
        etPwdPhoneRgtLayout.setErrorEnabled(false);
    }

    @OnTextChanged(R2.id.et_pwd_phone_register_confirm)
    void passwordConfirmChanged() {
        etPwdConfirmLayout.setErrorEnabled(false);
    }

    @OnTextChanged(R2.id.etValidateCode)
    void verifyCodeChanged() {
        etValidateCodeLayout.setErrorEnabled(false);
    }

    @OnClick(R2.id.btn_sms_code_btn)
    void sendSms() {
        // The phone number is checked first; if it is invalid, the error stays on its layout and
        // no request is made.
        final String phoneNum = checkPhoneNum();
        if (phoneNum == null) {
            return;
        }
        retrievePwdViewModel.requestSmsVerifyCode(phoneNum);
    }

    void setSMSBtnState(Integer seconds) {
        // when countdown event complete, set the btn text and enabled state
        if (seconds == null && !btnSmsCode.isEnabled()) {
            btnSmsCode.setText("发送验证码");
            btnSmsCode.setEnabled(true);
        } else if (seconds != null) {
            // A value such as 42 shows 42 followed by a unit suffix and keeps the button disabled
            // until null arrives.
            btnSmsCode.setText(seconds + " 秒");
            // keep the button disabled while counting down
            if (btnSmsCode.isEnabled()) {
                btnSmsCode.setEnabled(false);
            }
        }
    }

    @OnClick(R2.id.btn_register)
    void submitPhoneAndValidateCode() {
        // Checks stop at the first failing field, in the order phone, code, password,
        // confirmation, so only one error is set per attempt.
        if (!checkPhoneRegisterTabInput()) {
            return;
        }

        String mobile, passwd, confirmPasswd, verifyCode;

        // Values are trimmed here as in the checks, so surrounding spaces never reach the view
        // model.
        mobile = etPhoneRgt.getText().toString().trim();
        passwd = etPwdPhoneRgt.getText().toString().trim();
        confirmPasswd = etPwdConfirm.getText().toString().trim();
        verifyCode = etValidateCode.getText().toString().trim();

        retrievePwdViewModel.resetPassword(mobile,  passwd, confirmPasswd, verifyCode);

    }

    void submitFail(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Snackbar.make(etPwdPhoneRgt, message, Snackbar.LENGTH_LONG).show();
    }

    private void submitSuccess() {
        CustomToast.showToast(this, "提交成功！");
        setResult(Activity.RESULT_OK);
        finish();
    }

    private boolean checkPhoneRegisterTabInput() {
        if (checkPhoneNum() == null) {
            return false;
        }
        if (checkValidateCode() == null) {
            return false;
        }
        if (!checkPwd(etPwdPhoneRgt, etPwdPhoneRgtLayout)) {
            return false;
        }
        // The confirmation is compared untrimmed with the untrimmed password, so "abc123 " against
        // "abc123" is rejected.
        if (TextUtils.isEmpty(etPwdConfirm.getText())) {
            etPwdConfirmLayout.setError("请确认密码");
            etPwdConfirm.requestFocus();
            return false;
        } else if (!TextUtils.equals(etPwdConfirm.getText().toString(), etPwdPhoneRgt.getText().toString())) {
            etPwdConfirmLayout.setError("确认密码不一致");
            etPwdConfirm.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Returns the trimmed number when it is non-empty and MobileCheckUtil accepts it; otherwise it
     * sets the error, focuses the field and returns null.
     */
    private String checkPhoneNum() {
        String phoneNum = etPhoneRgt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            etPhoneRgtLayout.setError("手机号码不能为空");
            etPhoneRgt.requestFocus();
            return null;
        } else if (!MobileCheckUtil.matchesPhoneNumber(phoneNum)) {
            etPhoneRgtLayout.setError("请输入正确的手机号码");
            etPhoneRgt.requestFocus();
            return null;
        }
        return phoneNum;
    }

    private boolean checkPwd(EditText editText, TextInputLayout layout) {
        String pwdStr = editText.getText().toString().trim();
        if (pwdStr.equals("")) {
            layout.setError("密码不能为空");
            editText.requestFocus();
            return false;
        } else if (!MobileCheckUtil.checkStr(pwdStr, "^[A-Za-z0-9]{6,12}$")) {
            layout.setError("密码必须是英文字母或数字，且长度为6-12位");
            editText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Only emptiness is checked, so any non-empty trimmed code is returned as it is.
     */
    private String checkValidateCode() {
        String validateCode = etValidateCode.getText().toString().trim();
        if (TextUtils.isEmpty(validateCode)) {
            etValidateCodeLayout.setError("验证码不能为空");
            etValidateCode.requestFocus();
            return null;
        }
        return validateCode;
    }
}
