/*
 * Runs the registration screen. It checks the phone number, password, password confirmation,
 * verification code and optional invite code, then passes the trimmed values to RegisterViewModel.
 * It observes the view model's register status, SMS countdown and SMS send status, and turns them
 * into Snackbars and SMS button state. On success it opens the job home screen and finishes.
 * Tapping the SMS button first checks the phone, then looks up getIsTenantsEnrollUser for that
 * number to show or hide the invite code field. ButterKnife binds the views, and editing a field
 * clears that field's error.
 */
package app.incubator.ui.user.login;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.util.MobileCheckUtil;
import app.incubator.skeleton.app.BaseActivity;
import app.incubator.skeleton.boot.AppNavigator;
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

public class RegisterActivity extends BaseActivity {

    public static Intent actionLaunch(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.phone_rgt_layout)
    TextInputLayout etPhoneRgtLayout;
    @BindView(R2.id.phone_edit)
    EditText etPhoneRgt;
    @BindView(R2.id.pwd_phone_rgt_layout)
    TextInputLayout etPwdPhoneRgtLayout;
    @BindView(R2.id.pwd_phone_rgt_edit)
    EditText etPwdPhoneRgt;
    @BindView(R2.id.pwd_confirm_layout)
    TextInputLayout etPwdConfirmLayout;
    @BindView(R2.id.pwd_confirm_edit)
    EditText etPwdConfirm;
    @BindView(R2.id.validate_code_layout)
    TextInputLayout etValidateCodeLayout;
    @BindView(R2.id.validate_code_edit)
    EditText etValidateCode;
    @BindView(R2.id.invite_code_layout)
    TextInputLayout etInviteCodeLayout;
    @BindView(R2.id.invite_code_edit)
    EditText etInviteCode;
    @BindView(R2.id.btn_sms_code_btn)
    Button btnSmsCode;
    @BindView(R2.id.user_protocol_tv)
    TextView tvUserProtocol;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    AppNavigator appNavigator;
    @Inject
    UserRepository userRepository;

    /**
     * Passed to goLocalWeb when the protocol text is tapped.
     */
    private final int USER_PROTOCOL_TYPE = 1;
    RegisterViewModel registerViewModel;
    WaitDialogController waitDialogController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Injection comes first, so viewModelFactory and appNavigator are set before anything
        // below reads them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_activity_register);
        // Must follow setContentView, since binding looks up views in the layout just set.
        ButterKnife.bind(this);
        this.registerViewModel = ViewModelProviders.of(this, viewModelFactory).get(RegisterViewModel.class);
        waitDialogController = new WaitDialogController(this, this);
        waitDialogController.observe(registerViewModel.getRegisterRunning("正在提交注册信息"));
        initView();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        tvUserProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //给协议添加下划线

        registerViewModel.getRegisterStatus().observe(this, status -> {
            // Null and running both go to registerFail(null), which returns at once, so these
            // states show nothing.
            if (status == null || status.isRunning()) {
                registerFail(null);
            } else {
                // No error message means success; a failure is shown only if
                // getNotHandledErrorMessage still returns a message.
                if (status.getErrorMessage() == null) {
                    registerSuccess();
                } else {
                    String msg = status.getNotHandledErrorMessage();
                    if (msg != null) {
                        registerFail(msg);
                    }
                }
            }
        });

        // Countdown values drive the SMS button's text and enabled state.
        registerViewModel.getSmsCodeCountDownSeconds().observe(this, this::setSMSBtnState);
        registerViewModel.getSmsCodeStatus().observe(this, status -> {
            // Only finished sends are reported; null and running states are ignored.
            if (status == null || status.isRunning()) {
                return;
            }

            if (status.getErrorMessage() == null) {
                // Snackbar uses etInviteCode only to find a parent view to show in.
                Snackbar.make(etInviteCode, "发送成功", Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(etInviteCode, status.getErrorMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Typing in a field turns off its error, so a message set by the checks below goes away on the
     * next edit; the other field handlers do the same.
     */
    @OnTextChanged(R2.id.phone_edit)
    void phoneChanged() {
        etPhoneRgtLayout.setErrorEnabled(false);
    }

    @OnTextChanged(R2.id.pwd_phone_rgt_edit)
    void passwordChanged() {
        etPwdPhoneRgtLayout.setErrorEnabled(false);
    }

    @OnTextChanged(R2.id.pwd_confirm_edit)
    void passwordConfirmChanged() {
        etPwdConfirmLayout.setErrorEnabled(false);
    }

    @OnTextChanged(R2.id.validate_code_edit)
    void verifyCodeChanged() {
        etValidateCodeLayout.setErrorEnabled(false);
    }

    @OnTextChanged(R2.id.invite_code_edit)
    void inviteCodeChanged() {
        etInviteCodeLayout.setErrorEnabled(false);
    }

    private void userIsTenantsEnroll(String phone) {
        // Old observers are removed first, so repeated SMS taps do not stack observers on this
        // LiveData.
        registerViewModel.getIsTenantsEnrollUser().removeObservers(this);
        // Starts the lookup for this number; the answer arrives through getIsTenantsEnrollUser.
        registerViewModel.getIsTenantsEnrollData(phone);
        registerViewModel.getIsTenantsEnrollUser().observe(this, res -> {
            // A null result leaves the invite code field as it is.
            if (null != res) {
                if (res) {
                    //true为企业用户，隐藏邀请码
                    etInviteCode.setVisibility(View.GONE);
                } else {
                    //false为个人用户，显示邀请码
                    etInviteCode.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @OnClick(R2.id.btn_sms_code_btn)
    void sendSms() {
        // checkPhoneNum has already shown the error, so a null result just ends the tap.
        String phoneStr = checkPhoneNum();

        if (phoneStr == null) {
            return;
        }

        // The lookup and the SMS request go out together for the same checked number.
        userIsTenantsEnroll(phoneStr);
        registerViewModel.requestSmsVerifyCode(phoneStr);
    }

    /**
     * A null value (no countdown running) restores the text and enables the button, but only when
     * it is disabled; a number such as 42 is shown with a unit label and disables the button.
     */
    void setSMSBtnState(Integer remainSeconds) {

        // 倒计时结束恢复状态
        if (remainSeconds == null && !btnSmsCode.isEnabled()) {
            btnSmsCode.setText("发送验证码");
            btnSmsCode.setEnabled(true);
        } else if (remainSeconds != null) {

            btnSmsCode.setText(remainSeconds + " 秒");
            if (btnSmsCode.isEnabled()) {
                btnSmsCode.setEnabled(false);
            }
        }
    }

    @OnClick(R2.id.user_protocol_tv)
    void onUserProtocolClick() {
        appNavigator.goLocalWeb(this, USER_PROTOCOL_TYPE);
    }

    @OnClick(R2.id.btn_phone_register)
    void register() {
        // Submits only when every check passes; a failed check has already set its error and
        // focused its field.
        if (checkPhoneRegisterTabInput()) {
            submitPhoneRgtInfo();
        }
    }

    private void submitPhoneRgtInfo() {
        // All five values are trimmed before they go to the view model.
        final String phone = etPhoneRgt.getText().toString().trim();
        final String pwd = etPwdPhoneRgt.getText().toString().trim();
        final String pwdConfirm = etPwdConfirm.getText().toString().trim();
        final String validateCode = etValidateCode.getText().toString().trim();
        final String inviteCode = etInviteCode.getText().toString().trim();
        registerViewModel.register(phone, pwd, pwdConfirm, validateCode, inviteCode);
    }

    void registerFail(String msg) {
        // Null or empty messages are ignored, which keeps running and null register states silent.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Snackbar.make(etInviteCode, msg, Snackbar.LENGTH_LONG).show();
    }


    void registerSuccess() {
        CustomToast.showToast(RegisterActivity.this, "注册成功！");
        // The activity finishes after starting the job home screen, so back does not return here.
        startActivity(appNavigator.launchJobHome(this));
        finish();
    }

    private boolean checkPhoneRegisterTabInput() {
        // Checks stop at the first failure, so only one new error is set per attempt.
        if (checkPhoneNum() == null) {
            return false;
        }

        if (checkValidateCode() == null) {
            return false;
        }

        if (!checkPwd(etPwdPhoneRgt, etPwdPhoneRgtLayout)) {
            return false;
        }

        if (TextUtils.isEmpty(etPwdConfirm.getText())) {
            etPwdConfirmLayout.setError("请确认密码");
            etPwdConfirm.requestFocus();
            return false;
        } else if (!TextUtils.equals(etPwdConfirm.getText().toString(), etPwdPhoneRgt.getText().toString())) {
            etPwdConfirmLayout.setError("确认密码不一致");
            etPwdConfirm.requestFocus();
            return false;
        }

        // The invite code is optional; when present, it must pass the same check as a phone
        // number, and its error is set on the EditText rather than a layout.
        if (!TextUtils.isEmpty(etInviteCode.getText().toString().trim()) && !MobileCheckUtil.matchesPhoneNumber(etInviteCode.getText().toString().trim())) {
            etInviteCode.setError("请输入正确的邀请码");
            etInviteCode.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Returns the trimmed number; for empty or non-matching input, it returns null after setting
     * an error on the phone layout and focusing the field.
     */
    private String checkPhoneNum() {
        final String phone = etPhoneRgt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            etPhoneRgtLayout.setError("请填写注册手机");
            etPhoneRgt.requestFocus();
            return null;
        } else if (!MobileCheckUtil.matchesPhoneNumber(phone)) {
            etPhoneRgtLayout.setError("请输入正确的手机号码");
            etPhoneRgt.requestFocus();
            return null;
        }

        return phone;
    }

    private boolean checkPwd(EditText etPwd, TextInputLayout layout) {
        final String pwd = etPwd.getText().toString().trim();
        // An empty value after trimming fails first; otherwise the pattern accepts 6 to 12 ASCII
        // letters or digits, so abc123 passes while abc12 and abc_123 fail.
        if (pwd.equals("")) {
            layout.setError("密码不能为空");
            etPwd.requestFocus();
            return false;
        } else if (!MobileCheckUtil.checkStr(pwd, "^[A-Za-z0-9]{6,12}$")) {
            layout.setError("密码必须是英文字母或数字，且长度为6-12位");
            etPwd.requestFocus();
            return false;
        }

        return true;
    }

    private String checkValidateCode() {
        // Returns the trimmed code, or null when it is empty; length and format are not checked.
        final String validateCode = etValidateCode.getText().toString().trim();
        if (TextUtils.isEmpty(validateCode)) {
            etValidateCodeLayout.setError("验证码不能为空");
            etValidateCode.requestFocus();
            return null;
        }
        return validateCode;
    }
}
