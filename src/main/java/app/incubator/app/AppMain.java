/*
 * Builds the app-wide Dagger component, hands it to Skeleton, and at startup plants a debug Timber
 * tree, creates a CrashHandler and registers an Injector for activity events. The Injector injects
 * each new activity that implements HasSupportFragmentInjector. It also registers itself,
 * recursively, on the support fragment manager of every FragmentActivity, so that any fragment
 * marked Injectable is injected just before it attaches. Skeleton.initialize runs inside
 * applicationInjector, which DaggerApplication calls from super.onCreate, so it always comes
 * before Skeleton.postInitialize.
 */
package app.incubator.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import app.incubator.app.crash.CrashHandler;
import app.incubator.app.di.AppComponent;
import app.incubator.app.di.DaggerAppComponent;
import app.incubator.skeleton.Skeleton;
import app.incubator.skeleton.viewmodel.Injectable;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

import timber.log.Timber;

/**
 * The Application the manifest names. Activities that host injected fragments and fragments marked
 * Injectable are injected here when they are created; the others inject themselves.
 */
public class AppMain extends DaggerApplication {

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // The same component serves as the app's AndroidInjector and is the object Skeleton is
        // seeded with.
        AppComponent component = DaggerAppComponent.builder().application(this).build();
        Skeleton.initialize(component);
        return component;
    }

    @Override
    public void onCreate() {
        // Must run first: DaggerApplication builds the component and injects the app here.
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        new CrashHandler(this);
        // Only activities created after this registration are seen by the Injector.
        registerActivityLifecycleCallbacks(new Injector());
        Skeleton.postInitialize(this);
    }

    /**
     * Holds no state, so one instance can serve every activity and every fragment manager at once.
     */
    private static class Injector extends FragmentManager.FragmentLifecycleCallbacks
            implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Runs before the fragment callbacks are registered, so the activity's own injected
            // fields are set before any of its fragments attach.
            if (activity instanceof HasSupportFragmentInjector) {
                AndroidInjection.inject(activity);
            }
            // The true flag makes the registration recursive, so fragments in nested child
            // fragment managers are reached as well.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(this, true);
            }
        }

        @Override
        public void onFragmentPreAttached(FragmentManager fm, Fragment f, android.content.Context context) {
            // Pre-attach comes before the fragment's onAttach, so injected fields are ready there;
            // fragments without the Injectable marker are left alone.
            if (f instanceof Injectable) {
                AndroidSupportInjection.inject(f);
            }
        }

        /**
         * The remaining activity events need no work.
         */
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }
}
