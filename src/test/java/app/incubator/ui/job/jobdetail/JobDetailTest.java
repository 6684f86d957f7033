package app.incubator.ui.job.jobdetail;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import app.incubator.ui.job.JobTestBase;
import app.incubator.ui.job.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobDetailTest extends JobTestBase {

    @Test
    public void jobSeekerFavouritesAndSignsUp() {
        openMain();
        login("13800000001", false);
        JobDetailActivity detail = (JobDetailActivity) tapRow(home().getView().findViewById(R.id.job_list), 0);
        View page = detail.getWindow().getDecorView();
        List<String> shown = texts(page);
        System.out.println(shown);
        assertTrue(shown.contains("电子厂普工"));
        assertTrue(shown.toString(), shown.contains("富士康科技"));

        shadowOf(detail).clickMenuItem(R.id.action_favorite);
        settle(1000);
        assertTrue(texts(page).toString(), texts(page).contains("收藏成功"));
        shadowOf(detail).clickMenuItem(R.id.action_favorite);
        settle(1000);
        assertTrue(texts(page).contains("取消收藏成功"));

        page.findViewById(R.id.sign_up).performClick();
        settle(1000);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).toString(),
                texts(done.getWindow().getDecorView()).contains("恭喜您报名成功，稍后会有示例平台专属服务顾问与您联系，请保持手机畅通"));
    }

    @Test
    public void merchantHelpsSignUp() {
        openMain();
        login("13900000002", true);
        RecyclerView list = home().getView().findViewById(R.id.job_list);
        JobDetailActivity detail = (JobDetailActivity) tapRow(list, 0);
        View signUp = detail.findViewById(R.id.sign_up);
        assertTrue(texts(signUp).contains("帮老乡报名"));
        signUp.performClick();
        settle(300);
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.user_name_edittext)).setText("孙八");
        ((EditText) form.findViewById(R.id.user_phome_edittext)).setText("13700000007");
        form.findViewById(R.id.help_signup_button).performClick();
        settle(1000);
        View message = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(message).toString(), texts(message).contains(detail.getString(R.string.job_submit_yes)));
    }
}
