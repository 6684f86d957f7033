/*
 * Drives the push SDK through the app, with the server PushTestBase starts. A user logs in on the
 * login screen, and the test waits until the server sees that user online and EvbenexExtAdapter
 * reports a login. Then the server acts on that user. One test pushes a message and follows it to
 * the notification, the badge and the messages screen it opens. The other signs the same user in
 * elsewhere and expects a toast and the session to end. The two tests log in different users, ids
 * 3 and 4.
 */
package app.incubator.ext.push.evbenex;

import android.app.Notification;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import app.incubator.app.R;
import app.incubator.app.ui.MainActivity;
import app.incubator.ext.push.PushTestBase;
import app.incubator.ui.job.message.MessageHomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push SDK through EvbenexExtAdapter, against the stand-in push server. */
public class EvbenexPushTest extends PushTestBase {

    @Test
    public void aPushedMessageIsANotificationThatOpensItsScreenAndCountsOnTheBadge() {
        login("13700000003", "123456");
        // Waits for both the server's and the app's side of the login before anything is pushed.
        await(() -> PUSH.isOnline(APP_ID, 3) && EvbenexExtAdapter.isLogin);
        AppCompatActivity main = (AppCompatActivity) start(MainActivity.actionView(RuntimeEnvironment.getApplication()));
        View badge = main.findViewById(R.id.v_job_msg_count);
        // With nothing pushed yet, the message badge is hidden.
        assertEquals(View.INVISIBLE, badge.getVisibility());

        // send must report that the server took the message for user 3.
        assertTrue(PUSH.send(APP_ID, 3, "{\"eventType\":\"waitentry\",\"eventMessage\":\"面试通知\"}"));
        // The notification is posted asynchronously, so the test polls until it exists.
        await(() -> notification() != null);

        Notification n = notification();
        assertEquals("面试通知", shadowOf(n).getContentText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Starts the activity that the notification's content intent holds, as tapping it would.
        AppCompatActivity opened = (AppCompatActivity) start(shadowOf(n.contentIntent).getSavedIntent());
        assertEquals(R.id.navigation_notifications,
                ((BottomNavigationView) opened.findViewById(R.id.navigation)).getSelectedItemId());
        assertTrue(opened.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof MessageHomeFragment);
        // Only the message fragment may be shown in the container; every other fragment must be
        // hidden or elsewhere.
        for (Fragment f : opened.getSupportFragmentManager().getFragments()) {
            assertEquals(f.toString(), f instanceof MessageHomeFragment, f.getId() == R.id.fragment_container && !f.isHidden());
        }

        logout();
        // Logging out must take the user off the server and sign the SDK out.
        await(() -> !PUSH.isOnline(APP_ID, 3) && !sdkSignedIn());
    }

    @Test
    public void aLoginOfTheSameUserElsewhereEndsThisOneWithAToast() {
        login("13700000004", "123456");
        await(() -> PUSH.isOnline(APP_ID, 4) && EvbenexExtAdapter.isLogin);

        // The server signs user 4 in from another device, which must end this client's session.
        PUSH.signIn(APP_ID, 4, 42, "another phone", "192.0.2.7");
        await(() -> "异地登录".equals(ShadowToast.getTextOfLatestToast()));

        // Both the adapter's flag and the server's online state must show the session ended.
        assertFalse(EvbenexExtAdapter.isLogin);
        assertFalse(PUSH.isOnline(APP_ID, 4));
    }
}
