package app.incubator.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.incubator.stub.api.ApiServer;
import app.incubator.stub.push.PushServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does: Robolectric creates AppMain from the manifest, against the stand-in
 * servers on this machine (API and push), started once per JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Runs before the first test's AppMain is made, so that the app reads the servers' address. */
    @BeforeClass
    public static void startServers() throws Exception {
        if (System.getProperty("app.apiBaseUrl") == null) {
            ApiServer server = ApiServer.start(0);
            System.setProperty("app.apiBaseUrl", "http://127.0.0.1:" + server.port() + "/app/");
        }
        if (System.getProperty("evbenex.httpBaseUrl") == null) {
            PushServer push = PushServer.start(0, 0);
            System.setProperty("evbenex.httpBaseUrl", push.httpBaseUrl());
            System.setProperty("evbenex.pushAddr", push.pushAddress());
        }
    }

    /** The singletons that a process keeps; each test makes a new AppMain, so they start again. */
    private static final String[][] SINGLETONS = {
            {"app.incubator.skeleton.Skeleton", "skeleton"},
            {"app.incubator.domain.user.util.AccountCache", "accountCache"},
            {"app.incubator.domain.user.data.prefs.LoginPrefs", "instance"},
            {"app.incubator.domain.user.data.prefs.MsgPrefs", "instance"},
            {"app.incubator.domain.boot.prefs.AppPrefs", "instance"},
            {"app.incubator.ext.share.custom.wechat.WXShareMgr", "instance"},
            {"app.incubator.ui.boot.download.ApkDownloadManager", "instance"},
            {"app.incubator.ui.job.util.AppApkDownloadManager", "instance"},
    };

    @After
    public void resetSingletons() throws Exception {
        for (String[] s : SINGLETONS) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        Field activities = Class.forName("app.incubator.skeleton.app.ActivityRegistry").getDeclaredField("activityList");
        activities.setAccessible(true);
        ((List<?>) activities.get(null)).clear();
    }

    /** The click guards are process-wide and timed by a clock that each test starts again. */
    @Before
    public void resetClickGuards() throws Exception {
        Field last = Class.forName("app.incubator.lib.common.util.ItemClickUtils").getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The device's package installer, which opens the view intent of the downloaded package. */
    public static void installerFor(Uri apk) {
        ResolveInfo installer = new ResolveInfo();
        installer.activityInfo = new ActivityInfo();
        installer.activityInfo.packageName = "com.android.packageinstaller";
        installer.activityInfo.name = "com.android.packageinstaller.InstallStart";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive"), installer);
    }

    /** Opens the launcher activity from the package's launch intent. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Creates and resumes the activity that the intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the activity that the app started last, or returns null when it started none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Lets the main looper run what the app posts, its clock moving with the real one, for about the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run until the condition holds, for at most 15 s. */
    public static void await(Callable<Boolean> condition) {
        try {
            for (long end = System.currentTimeMillis() + 15000; !condition.call(); ) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                settle(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
