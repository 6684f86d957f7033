/*
 * Tests the sign-up button and the favourite menu on a job's detail for three kinds of user. A
 * logged-in job-seeker toggles the favourite and signs up. A logged-out visitor is told to log in
 * and is then taken to a login screen. A merchant fills in the help-sign-up form for someone else.
 * Results are read as texts from the detail's window or from the latest dialog recorded by
 * ShadowDialog.
 */
package app.incubator.ui.job.jobdetail;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import app.incubator.ui.job.JobTestBase;
import app.incubator.ui.job.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobDetailTest extends JobTestBase {

    @Test
    public void jobSeekerFavouritesAndSignsUp() {
        openMain();
        login("13700000004", false);
        // the second newest job, which the other tests leave alone (the server keeps its state)
        JobDetailActivity detail = (JobDetailActivity) tapRow(home().getView().findViewById(R.id.job_list), 1);
        View page = detail.getWindow().getDecorView();
        List<String> shown = texts(page);
        assertTrue(shown.contains("电子厂普工"));
        assertTrue(shown.toString(), shown.contains("富士康科技"));

        // Two clicks toggle the favourite on and then off, so the job ends unfavourited for later
        // runs. The first click must report success and the second the cancel.
        shadowOf(detail).clickMenuItem(R.id.action_favorite);
        settle(1000);
        assertTrue(texts(page).toString(), texts(page).contains("收藏成功"));
        shadowOf(detail).clickMenuItem(R.id.action_favorite);
        settle(1000);
        assertTrue(texts(page).contains("取消收藏成功"));

        page.findViewById(R.id.sign_up).performClick();
        settle(1000);
        // The sign-up result is read from the dialog that the click opened.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).toString(),
                texts(done.getWindow().getDecorView()).contains("恭喜您报名成功，稍后会有示例平台专属服务顾问与您联系，请保持手机畅通"));
    }

    @Test
    public void loggedOutSignUpAsksToLogIn() {
        openMain();
        JobDetailActivity detail = (JobDetailActivity) tapRow(home().getView().findViewById(R.id.job_list), 0);
        detail.findViewById(R.id.sign_up).performClick();
        // The notice is checked after 300 ms, but the login screen only after a further 2.5 s,
        // because the move to login follows the notice with a delay.
        settle(300);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("您还未登录，请先登录后再报名"));
        settle(2500);
        Activity login = next();
        // The login screen is matched by the start of its simple class name, and String.valueOf
        // keeps the failure message readable when next() gives null.
        assertTrue(String.valueOf(login), login != null && login.getClass().getSimpleName().startsWith("Login"));
    }

    @Test
    public void merchantHelpsSignUp() {
        openMain();
        login("13900000002", true);
        RecyclerView list = home().getView().findViewById(R.id.job_list);
        JobDetailActivity detail = (JobDetailActivity) tapRow(list, 0);
        View signUp = detail.findViewById(R.id.sign_up);
        // For a merchant the same button shows the help-sign-up text.
        assertTrue(texts(signUp).contains("帮老乡报名"));
        signUp.performClick();
        settle(300);
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.user_name_edittext)).setText("钱九");
        // a phone number that is not 11 digits is refused in the form
        EditText phone = form.findViewById(R.id.user_phome_edittext);
        // Ten digits are refused with an error on the phone field, read right after the click with
        // no settle. An 11-digit number then passes.
        phone.setText("1370000000");
        form.findViewById(R.id.help_signup_button).performClick();
        assertEquals("请输入正确的手机号码", phone.getError().toString());
        phone.setText("13500000009");
        form.findViewById(R.id.help_signup_button).performClick();
        settle(1000);
        View message = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The confirmation is compared with the app's own job_submit_yes string, so the test
        // follows its wording.
        assertTrue(texts(message).toString(), texts(message).contains(detail.getString(R.string.job_submit_yes)));
    }
}
