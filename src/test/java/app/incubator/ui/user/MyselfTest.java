/*
 * Checks the user tab in both states. Logged out, each of four rows opens LoginActivity with the
 * launchType extra set to LAUNCH_FOR_LOGIN. Logged in, the tab shows the account, each of six rows
 * opens its own screen, and the contact row asks for confirmation before opening the dialer with
 * the customer service number.
 */
package app.incubator.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.incubator.app.ui.MainActivity;
import app.incubator.ui.boot.setting.SettingActivity;
import app.incubator.ui.job.favorite.JobFavoritesActivity;
import app.incubator.ui.user.help.MyRecommendsActivity;
import app.incubator.ui.user.help.QuestionsActivity;
import app.incubator.ui.user.help.ShareAppActivity;
import app.incubator.ui.user.login.LoginActivity;
import app.incubator.ui.user.profile.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MyselfTest extends UserJobs {

    @Test
    public void loggedOutTheRowsOpenTheLogin() {
        MainActivity main = openMain().get();
        View tab = userTab(main).getView();
        assertTrue(shown(main), shown(main).contains("未登录|暂无自我介绍"));
        // Every row in this list must send a logged-out user to the login screen rather than to
        // its own screen.
        for (int row : new int[]{R.id.layout_user, R.id.layout_collections, R.id.layout_recommends, R.id.layout_share}) {
            tap(tab.findViewById(row));
            Intent login = nextIntent();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // getIntExtra returns the default 0 when the extra is missing.
            assertEquals(LoginActivity.LAUNCH_FOR_LOGIN, login.getIntExtra("launchType", 0));
        }
    }

    @Test
    public void loggedInTheTabShowsTheUserAndEachRowOpensItsScreen() {
        login("13800000001", "123456");
        MainActivity main = openMain().get();
        View tab = userTab(main).getView();
        assertTrue(shown(main), shown(main).contains("张三(13800000001)|踏实肯干"));
        settle(500);
        // Index 2 of getCompoundDrawables is the right-hand drawable; for this account the
        // recommends row has none.
        assertNull(((TextView) tab.findViewById(R.id.tv_recommends)).getCompoundDrawables()[2]);

        // rows and screens are paired by index, so both arrays must keep the same length and
        // order.
        int[] rows = {R.id.layout_user, R.id.layout_collections, R.id.layout_recommends, R.id.layout_share,
                R.id.layout_qa, R.id.image_setting};
        Class<?>[] screens = {PersonalInfoActivity.class, JobFavoritesActivity.class, MyRecommendsActivity.class,
                ShareAppActivity.class, QuestionsActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(tab.findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextIntent().getComponent().getClassName());
        }

        tap(tab.findViewById(R.id.layout_contact));
        // The contact row shows a confirmation dialog first; only its positive button goes on to
        // dial.
        AlertDialog dial = ShadowAlertDialog.getLatestAlertDialog();
        tap(dial.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = nextIntent();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dialed number is read from the string resource, so the check follows any change to
        // it.
        assertEquals("tel:" + main.getString(R.string.user__customer_service_phone), call.getData().toString());
    }
}
