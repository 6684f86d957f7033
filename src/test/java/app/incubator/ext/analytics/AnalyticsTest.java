/*
 * Checks that the component's analytics tracker is the Baidu one, that it is among the app's
 * lifecycle callbacks and that its start logged an autoTrace call. The test then replaces the
 * component's provider field with one that records each resume and pause and passes it on to the
 * real tracker. AboutClientActivity is then taken through setup and pause, so exactly one resume
 * and one pause must be recorded, in that order.
 */
package app.incubator.ext.analytics;

import android.app.Activity;
import android.content.Intent;

import app.incubator.app.AppTestBase;
import app.incubator.ext.analytics.bd.BaiduMobstatTracker;
import app.incubator.skeleton.Skeleton;
import app.incubator.skeleton.analytics.AnalyticsFacade;
import app.incubator.ui.boot.setting.AboutClientActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AnalyticsTest extends AppTestBase {

    @Test
    public void baiduTrackerStartsWithTheAppAndSeesEveryResumeAndPause() throws Exception {
        AnalyticsFacade tracker = Skeleton.component().analytics();
        assertTrue(tracker instanceof BaiduMobstatTracker);
        assertTrue(Skeleton.component(Skeleton.Receiver.class).appLifecycleCallbacks().contains(tracker));
        boolean traced = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Any log line beginning with the auto-trace call counts as proof that tracking was
            // started.
            traced |= item.msg.startsWith("StatService.autoTrace");
        }
        assertTrue(traced);

        // Notes each call on its way to the tracker.
        List<String> calls = new ArrayList<>();
        // Reflection swaps the provider held in that generated field, so activities created
        // afterwards get the recording wrapper instead of the real tracker.
        Field field = Skeleton.component().getClass().getDeclaredField("providesBaiduMobstatTrackerProvider");
        field.setAccessible(true);
        field.set(Skeleton.component(), (Provider<AnalyticsFacade>) () -> new AnalyticsFacade() {
            @Override public void trackResume(Activity a) {
                calls.add("resume " + a.getClass().getSimpleName());
                // Each call is still handed to the real tracker, so its own behaviour is not
                // skipped.
                tracker.trackResume(a);
            }
            @Override public void trackPause(Activity a) {
                calls.add("pause " + a.getClass().getSimpleName());
                tracker.trackPause(a);
            }
        });
        // setup takes the activity up to resumed, giving the resume entry; pause adds the second.
        ActivityController<AboutClientActivity> about = Robolectric.buildActivity(AboutClientActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutClientActivity.class)).setup();
        about.pause();
        assertEquals("[resume AboutClientActivity, pause AboutClientActivity]", calls.toString());
    }
}
