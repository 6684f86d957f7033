/*
 * Checks both ways of replacing a password and proves each by logging in: the old password must
 * fail and the new one succeed. A forgotten password is reset from the login screen with a phone
 * number, an SMS code and the new password typed twice. A known password is changed from the
 * settings screen with the old password, an SMS code and a new one, and a too-long new password is
 * rejected first. verifyCode returns the code for the tap that requests it, which is then typed
 * into the code field.
 */
package app.incubator.ui.user;

import android.app.Activity;

import app.incubator.app.ui.MainActivity;
import app.incubator.ui.boot.setting.SettingActivity;
import app.incubator.ui.user.login.PwdModifyActivity;
import app.incubator.ui.user.login.RetrievePwdActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PasswordTest extends UserJobs {

    @Test
    public void retrieveForgottenPasswordThenLogInWithTheNewOne() {
        ActivityController<MainActivity> main = openMain();
        tap(userTab(main.get()).getView().findViewById(R.id.layout_user));
        Activity login = next();
        tap(login.findViewById(R.id.btn_forget_password));
        Activity retrieve = next();
        // The forgotten-password button must open RetrievePwdActivity.
        assertTrue(retrieve instanceof RetrievePwdActivity);

        type(retrieve, R.id.et_phone_register, "13700000007");
        String code = verifyCode(() -> tap(retrieve.findViewById(R.id.btn_sms_code_btn)));
        type(retrieve, R.id.etValidateCode, code);
        type(retrieve, R.id.et_pwd_phone_register, "new777");
        type(retrieve, R.id.et_pwd_phone_register_confirm, "new777");
        tap(retrieve.findViewById(R.id.btn_register));
        await(retrieve::isFinishing);
        // A successful reset closes the screen and shows this toast.
        assertEquals("提交成功！", toast());

        // The old password is tried first and must produce an error snackbar before the new one is
        // tried.
        typeLogin(login, "13700000007", "123456");
        await(() -> snackbar(login) != null);
        typeLogin(login, "13700000007", "new777");
        await(login::isFinishing);
        back(main);
        userTab(main.get());
        assertTrue(shown(main.get()), shown(main.get()).contains("孙八(13700000007)"));
    }

    @Test
    public void changePasswordFromTheSettings() {
        login("13700000005", "123456");
        ActivityController<MainActivity> main = openMain();
        tap(userTab(main.get()).getView().findViewById(R.id.image_setting));
        Activity settings = next();
        assertTrue(settings instanceof SettingActivity);
        tap(settings.findViewById(R.id.layout_modify_password));
        Activity modify = next();
        assertTrue(modify instanceof PwdModifyActivity);

        type(modify, R.id.original_pwd_edit, "123456");
        String code = verifyCode(() -> tap(modify.findViewById(R.id.btn_sms_code_btn)));
        type(modify, R.id.verify_code, code);
        type(modify, R.id.new_pwd_edit, "abcdefghij123");
        tap(modify.findViewById(R.id.btn_submit));
        // abcdefghij123 is 13 characters, over the 6 to 12 range, so the error shows on the new
        // password layout and the form is not accepted.
        assertEquals("密码长度为6～12位", error(modify, R.id.new_pwd_layout));
        type(modify, R.id.new_pwd_edit, "pwd555");
        type(modify, R.id.pwd_valid_edit, "pwd555");
        tap(modify.findViewById(R.id.btn_submit));
        await(modify::isFinishing);
        assertEquals("修改成功！", toast());

        // A new login screen is started from the modify screen so both passwords can be tried
        // after the change.
        Activity again = start(app.incubator.ui.user.login.LoginActivity.actionLaunch(modify, 0));
        typeLogin(again, "13700000005", "123456");
        await(() -> snackbar(again) != null);
        // The old password must fail and leave the login screen open.
        assertFalse(again.isFinishing());
        typeLogin(again, "13700000005", "pwd555");
        await(again::isFinishing);
    }
}
