/*
 * Drives JPush through the helpers inherited from PushTestBase (login, await and notification).
 * After a login, the test waits for the alias callback in the log. It then sends three JPush
 * broadcast actions and checks the notification text and the counter for each event type. Counters
 * are read before the broadcasts and compared as increments, so counts left by earlier work do not
 * change the outcome.
 */
package app.incubator.ext.push.jpush;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import app.incubator.app.R;
import app.incubator.domain.user.data.prefs.MsgPrefs;
import app.incubator.ext.push.PushTestBase;
import app.incubator.skeleton.Skeleton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** JPush: the alias follows the login, and the service's broadcasts become the app's notifications. */
public class JPushTest extends PushTestBase {

    private static final int USER_ID = 3;

    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a broadcast the way the JPush service does, to the app's package and category. */
    private void deliver(String action, String key, String value) {
        // Package and category are both the app's package, and NOTIFICATION_ID travels with the
        // one payload extra. The action suffix selects which JPush event is simulated.
        app.sendBroadcast(new Intent("cn.jpush.android.intent." + action).setPackage(app.getPackageName())
                .addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra(key, value));
        // Returns as soon as any notification is visible. That is why the test cancels all
        // notifications between deliveries; otherwise the previous one would end the wait at once.
        await(() -> notification() != null);
    }

    @Test
    public void theAliasIsSetAndPushedMessagesBecomeNotificationsThatCount() {
        List<String> log = new CopyOnWriteArrayList<>();
        // Collects every Timber message so the test can wait for the alias result. The finally
        // block uproots the tree so it outlives no test.
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                log.add(message);
            }
        };
        Timber.plant(tree);
        try {
            login("13700000003", "123456");
            String alias = app.getString(R.string.jpush__config_alias_prefix) + USER_ID;
            // Waits for the log line the alias callback writes, naming the alias built from the
            // configured prefix followed by USER_ID.
            await(() -> log.stream().anyMatch(m -> m.startsWith("onAliasOperatorResult")
                    && m.contains("alias='" + alias + "'")));
        } finally {
            Timber.uproot(tree);
        }
        MsgPrefs prefs = MsgPrefs.getInstance();
        int rewards = prefs.getNewRewardMsgCount(USER_ID);
        int hot = prefs.getNewHotMsgCount(USER_ID);
        int jobs = prefs.getNewJobMsgCount(USER_ID);

        deliver("MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "{\"eventType\":\"newreward\",\"eventMessage\":\"红包到账\"}");
        assertEquals("红包到账", shadowOf(notification()).getContentText().toString());
        // Intent has no value equality, so the expected user-home intent and the notification's
        // saved intent are compared through their URI strings.
        assertEquals(Skeleton.component().appNavigator().launchUserHome(app).toUri(0),
                shadowOf(notification().contentIntent).getSavedIntent().toUri(0));
        assertEquals(rewards + 1, prefs.getNewRewardMsgCount(USER_ID));
        app.getSystemService(NotificationManager.class).cancelAll();

        deliver("NOTIFICATION_RECEIVED", "cn.jpush.android.EXTRA", "{\"eventType\":\"hotmessage\",\"eventMessage\":\"热点新闻\"}");
        assertEquals("热点新闻", shadowOf(notification()).getContentText().toString());
        assertEquals(hot + 1, prefs.getNewHotMsgCount(USER_ID));
        app.getSystemService(NotificationManager.class).cancelAll();

        deliver("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"eventType\":\"waitentry\",\"eventMessage\":\"请去面试\"}");
        assertEquals("请去面试", shadowOf(notification()).getContentText().toString());
        assertEquals(jobs + 1, prefs.getNewJobMsgCount(USER_ID));
    }
}
