/*
 * Hooks every activity's resume and pause into the JPush SDK. On each resume it logs the SDK's
 * connection and stopped state and calls the controller's startPushIfNeeded before forwarding to
 * JPushInterface.onResume. Pauses forward to JPushInterface.onPause, and the other lifecycle
 * events do nothing.
 */
package app.incubator.ext.push.jpush;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class JPushTracker implements Application.ActivityLifecycleCallbacks {
    private final JPushController controller;

    JPushTracker(JPushController controller) {
        this.controller = controller;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.i("JPush state - connection: %s, stopped: %s",
                JPushInterface.getConnectionState(activity.getApplicationContext()),
                JPushInterface.isPushStopped(activity.getApplicationContext()));

        controller.startPushIfNeeded();

        // Any Throwable from the SDK is swallowed, so a failing SDK call cannot crash the
        // activity's lifecycle dispatch.
        try {
            JPushInterface.onResume(activity);
        } catch (Throwable ignore) { }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            JPushInterface.onPause(activity);
        } catch (Throwable ignore) { }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }

}
