package app.incubator.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.incubator.app.ui.MainActivity;
import app.incubator.ui.user.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends UserJobs {

    @Test
    public void registerWithVerifyCodeLandsLoggedInOnJobHome() {
        ActivityController<MainActivity> main = openMain();
        tap(userTab(main.get()).getView().findViewById(R.id.layout_user));
        Activity login = next();
        tap(login.findViewById(R.id.btn_register_submit));
        Activity register = next();
        assertTrue(register instanceof RegisterActivity);
        View invite = register.findViewById(R.id.etInviteCode);

        type(register, R.id.et_phone_register, "1360000");
        tap(register.findViewById(R.id.btn_sms_code_btn));
        assertEquals("请输入正确的手机号码", error(register, R.id.til_phone_register));

        // a merchant's number: no invite code, and it is taken
        type(register, R.id.et_phone_register, "13900000006");
        tap(register.findViewById(R.id.btn_sms_code_btn));
        await(() -> invite.getVisibility() == View.GONE && snackbar(register) != null);
        assertEquals("该手机号已注册", snackbar(register));

        type(register, R.id.et_phone_register, "13600000011");
        String code = verifyCode(() -> tap(register.findViewById(R.id.btn_sms_code_btn)));
        await(() -> invite.getVisibility() == View.VISIBLE);
        type(register, R.id.etValidateCode, code);
        type(register, R.id.et_pwd_phone_register, "abc_123");
        tap(register.findViewById(R.id.btn_register));
        assertEquals("密码必须是英文字母或数字，且长度为6-12位", error(register, R.id.til_pwd_phone_register));
        type(register, R.id.et_pwd_phone_register, "abc123");
        type(register, R.id.et_pwd_phone_register_confirm, "abc124");
        tap(register.findViewById(R.id.btn_register));
        assertEquals("确认密码不一致", error(register, R.id.til_pwd_phone_register_confirm));
        type(register, R.id.et_pwd_phone_register_confirm, "abc123");
        type(register, R.id.etInviteCode, "13800000001");
        tap(register.findViewById(R.id.btn_register));

        await(register::isFinishing);
        assertEquals("注册成功！", toast());
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        main.newIntent(home);
        back(main);
        userTab(main.get());
        await(() -> "(13600000011)".equals(text(main.get(), R.id.tv_user_name)));
    }
}
