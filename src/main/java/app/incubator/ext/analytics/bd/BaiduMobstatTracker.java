/*
 * Connects the app to the StatService analytics library. initialize logs the app key that
 * CooperService reports and turns on automatic tracing; shutdown and the per-activity resume and
 * pause hooks do nothing. The constructor ignores its Application and is package-private, so code
 * outside this package cannot call new on it.
 */
package app.incubator.ext.analytics.bd;

import android.app.Activity;
import android.app.Application;

import app.incubator.skeleton.AppLifecycleCallback;
import app.incubator.skeleton.analytics.AnalyticsFacade;

import com.baidu.mobstat.CooperService;
import com.baidu.mobstat.StatService;

import timber.log.Timber;

public class BaiduMobstatTracker implements AnalyticsFacade, AppLifecycleCallback {

    BaiduMobstatTracker(Application app) {
    }

    @Override
    public void initialize(Application app, boolean debug) {
        Timber.i("StatService.autoTrace, key: %s", CooperService.instance().getAppKey(app));
        StatService.autoTrace(app, true, false);
    }

    @Override
    public void shutdown(Application app, boolean debug) {
        // NOP
    }

    @Override
    public void trackResume(Activity activity) {
        // NOP
    }

    @Override
    public void trackPause(Activity activity) {
        // NOP
    }
}
