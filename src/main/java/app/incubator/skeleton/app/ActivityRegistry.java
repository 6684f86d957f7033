/*
 * Keeps a static list of the app's live activities and a flag telling whether any of its UI is in
 * the foreground. On API 14 and up, initialize registers lifecycle callbacks that add each
 * activity on creation, drop it on destruction, and flip the flag on resume and pause. Below that
 * level, only explicit registerActivity calls fill the list, and visibility is asked of AppContext
 * instead. shutdown finishes every listed activity.
 */
package app.incubator.skeleton.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;

import app.incubator.lib.common.util.AppContext;
import app.incubator.skeleton.AppLifecycleCallback;
import app.incubator.skeleton.Skeleton;

import java.util.ArrayList;
import java.util.List;

/**
 * 1. 获取当前存在的Activity<br>
 * 2. 检测App的UI是否可见
 */
public class ActivityRegistry implements AppLifecycleCallback {
    /**
     * Written only by the lifecycle callbacks, and false until the first resume.
     */
    private static boolean uiVisible;

    private static final List<Activity> activityList = new ArrayList<>();

    /**
     * The flag reads false between one activity's pause and the next one's resume, so a switch
     * between two of the app's own screens briefly reports the UI as hidden.
     */
    @TargetApi(14)
    private static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            registerActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            uiVisible = true;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            uiVisible = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            unregisterActivity(activity);
        }
    }

    @Override
    public void initialize(Application app, boolean isInMainProcess) {
        // registerActivityLifecycleCallbacks exists only from API 14, so older devices skip it and
        // rely on the fallbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            app.registerActivityLifecycleCallbacks(new ActivityCallbacks());
        }
    }

    @Override
    public void shutdown(Application app, boolean isInMainProcess) {
        clearActivity();
    }

    /**
     * 将某个Activity加入被监视列表，已存在时不重复添加.
     * @param activity 要注册的{@code Activity}
     */
    public static void registerActivity(Activity activity) {
        // contains compares with equals across the whole list, so registering the same activity
        // twice, for example by hand and again from onActivityCreated, keeps a single entry.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public static void unregisterActivity(Activity activity) {
        activityList.remove(activity);
    }

    private static void clearActivity() {
        // Null entries are skipped, and the list is not emptied here; only unregisterActivity
        // removes entries.
        for (int i = 0; i < activityList.size(); i++) {
            if (null != activityList.get(i))
                activityList.get(i).finish();
        }
    }

    /**
     * 找到当前App存在的{@code targetClass}的{@link Activity}列表
     * @param targetClass 要查找的类型
     * @return
     *          当前存在的{@code targetClass}的{@link Activity}列表
     * @see #isUiVisible()
     */
    @NonNull
    public static <T> List<T> getActivities(Class<T> targetClass) {
        final List<T> activities = new ArrayList<>();
        for (Activity activity : activityList) {
            // isInstance also matches subclasses, so asking for BaseActivity returns every listed
            // subclass instance in registration order. The result is a fresh list and is empty
            // when nothing matches.
            if (null != activity && targetClass.isInstance(activity)) {
                //noinspection unchecked
                activities.add((T) activity);
            }
        }
        return activities;
    }

    /**
     * 检测当前所处的界面是否有App的UI可见.
     * @see AppContext#isTopActivity(Context)
     * @see #getActivities(Class)
     */
    public static boolean isUiVisible() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            return uiVisible;
        else
            return AppContext.isTopActivity(Skeleton.app());
    }
}
