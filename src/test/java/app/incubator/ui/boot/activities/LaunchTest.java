/*
 * Drives the navigator and Skeleton through activity launches: a notification target before and
 * after the main screen is up, the URI launcher, quitting from home and a full shutdown.
 * Activities are read back from the shadow application's queue of started intents and built by
 * hand with Robolectric. withoutExit turns System.exit into an exception, so the exit path can be
 * asserted instead of ending the run.
 */
package app.incubator.ui.boot.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.incubator.app.AppTestBase;
import app.incubator.app.ui.MainActivity;
import app.incubator.lib.common.webkit.AppWebViewClient;
import app.incubator.skeleton.Skeleton;
import app.incubator.skeleton.boot.AppNavigator;
import app.incubator.ui.boot.setting.AboutClientActivity;
import app.incubator.ui.boot.setting.FeedbackActivity;
import app.incubator.ui.boot.web.UriLauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The launch, opening from a notification, the URI launcher, quit and shutdown. */
public class LaunchTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Wraps an intent as a notification target. accountId is fixed at "1", and loginNeed decides
     * whether a login is required to open it.
     */
    private static AppNavigator.SubIntent target(Intent intent, boolean loginNeed) {
        AppNavigator.SubIntent sub = new AppNavigator.SubIntent();
        sub.intent = intent;
        sub.loginNeed = loginNeed;
        sub.accountId = "1";
        return sub;
    }

    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Null once the queue of started activities is empty, which the tests use to show that
        // nothing more was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void notificationOpensThroughWelcomeBeforeBootAndStraightAfter() {
        AppNavigator navigator = Skeleton.component().appNavigator();
        navigator.openUiFromNotification(target(new Intent(app, AboutClientActivity.class), false));
        Activity welcome = next();
        assertTrue(welcome instanceof WelcomeActivity);
        // Builds the main screen from the intent that welcome started. settle(300) then lets
        // pending work run, after which welcome is finishing and the target is the next start.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        settle(300);
        assertTrue(welcome.isFinishing());
        assertEquals(AboutClientActivity.class.getName(), nextStarted());
        // turned or restored, the main screen does not open the target again
        main.recreate();
        settle(300);
        assertNull(nextStarted());

        // Booted: straight to the target; one that needs another user's login goes through welcome.
        navigator.openUiFromNotification(target(new Intent(app, AboutClientActivity.class), false));
        assertEquals(AboutClientActivity.class.getName(), nextStarted());
        navigator.openUiFromNotification(target(new Intent(app, FeedbackActivity.class), true));
        assertEquals(WelcomeActivity.class.getName(), nextStarted());
    }

    /** Lets System.exit throw instead of ending the test JVM (Java 17 still allows a SecurityManager). */
    private static void withoutExit(Runnable run) {
        SecurityManager previous = System.getSecurityManager();
        // Every permission check passes, so the rest of the test runs as usual. Only checkExit
        // throws, carrying the exit status in its message.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkPermission(Permission perm, Object context) {}
            @Override public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            run.run();
            // fail throws an AssertionError, which is not a RuntimeException, so it escapes the
            // catch below and fails the test.
            fail("the process did not exit");
        } catch (RuntimeException e) {
            Throwable t = e;
            // The SecurityException may arrive wrapped. The loop walks the causes until it finds
            // it or reaches the root, whose message must then read exit 0.
            while (!(t instanceof SecurityException) && t.getCause() != null) {
                t = t.getCause();
            }
            assertEquals("exit 0", t.getMessage());
        } finally {
            // Restored in every case, so later tests run under the previous manager.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void uriLauncherOpensTheDefaultScreenThenExits() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(AppWebViewClient.SCHEME + "://job/2"));
        // Resolving the view intent through the package manager shows that the manifest routes
        // this scheme to UriLauncherActivity.
        String launcher = app.getPackageManager().resolveActivity(link, 0).activityInfo.name;
        assertEquals(UriLauncherActivity.class.getName(), launcher);
        // The launcher, started explicitly, must exit with status 0. The screens it opened first
        // are then read in order.
        withoutExit(() -> start(link.setClassName(app, launcher)));
        assertTrue(next() instanceof WelcomeActivity);
        assertTrue(next() instanceof MainActivity);
    }

    private ActivityController<MainActivity> home() {
        launch();
        settle(300);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // The system's task list: MainActivity roots the app's task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // quitFromHome and shutdown then run with MainActivity reported as the root of the app's
        // task.
        task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        return home;
    }

    @Test
    public void quitFromHomeFinishesTheMainScreen() {
        ActivityController<MainActivity> home = home();
        Skeleton.component().appNavigator().quitFromHome();
        Intent quit = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), quit.getComponent().getClassName());
        // The quit intent does nothing until it reaches the main screen through newIntent.
        assertFalse(home.get().isFinishing());
        home.newIntent(quit);
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void shutdownRunsEveryCallbackThenExits() {
        ActivityController<MainActivity> home = home();
        Skeleton.shutdown();
        // ActivityRegistry finished the screens, BootModule's gateway quit from home.
        assertTrue(home.get().isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted());
        // Exactly one MainActivity start follows the shutdown.
        assertNull(nextStarted());
        // The exit happens only when the main looper runs its queue. Had shutdown exited by
        // itself, the JVM would have ended above, where no SecurityManager catches it.
        withoutExit(() -> shadowOf(android.os.Looper.getMainLooper()).idle());
    }
}
