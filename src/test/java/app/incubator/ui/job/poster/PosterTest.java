/*
 * Logs in through the app's login screen, reached from the user entry on the home tab. It checks
 * that a poster dialog shows right after the login, and that its find-job button closes the dialog
 * by dismissing it. The dialog is read as the latest one ShadowDialog recorded.
 */
package app.incubator.ui.job.poster;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;

import app.incubator.ui.job.JobTestBase;
import app.incubator.ui.job.R;
import app.incubator.ui.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PosterTest extends JobTestBase {

    @Test
    public void posterShownAfterLoginOfUserWhoInvitedNobody() {
        openMain();
        ((BottomNavigationView) main.findViewById(app.incubator.app.R.id.navigation))
                .setSelectedItemId(app.incubator.app.R.id.navigation_home);
        settle(500);
        main.findViewById(app.incubator.app.R.id.layout_user).performClick();
        Activity login = next();
        // The user entry must lead to LoginActivity while no one is logged in.
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(app.incubator.app.R.id.edUserName)).setText("13700000004");
        ((EditText) login.findViewById(app.incubator.app.R.id.edPassword)).setText("123456");
        settle(600);
        login.findViewById(app.incubator.app.R.id.btn_login_submit).performClick();
        // The two-second settle covers the login request and the poster dialog appearing after it.
        settle(2000);

        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster.isShowing());
        // The button click closes the poster synchronously, so no settle comes before the checks.
        poster.findViewById(R.id.btn_find_job).performClick();
        assertFalse(poster.isShowing());
        // dismissed, not only hidden, so its window is not left behind when the main screen closes
        assertTrue(shadowOf(poster).hasBeenDismissed());
    }
}
