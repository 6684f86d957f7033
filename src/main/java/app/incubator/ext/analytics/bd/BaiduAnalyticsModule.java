/*
 * Registers a single BaiduMobstatTracker for injection and exposes it in two roles: as an
 * AppLifecycleCallback in a set, and as an AnalyticsFacade in a map keyed by this module's class.
 * Because the provider is @Singleton, both bindings hand out the same tracker instance within a
 * component.
 */
package app.incubator.ext.analytics.bd;

import android.app.Application;

import app.incubator.skeleton.AppLifecycleCallback;
import app.incubator.skeleton.analytics.AnalyticsFacade;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

import javax.inject.Singleton;

/**
 * 百度统计
 */
@dagger.Module
public abstract class BaiduAnalyticsModule {

    @Provides
    @Singleton
    static BaiduMobstatTracker providesBaiduMobstatTracker(Application app) {
        return new BaiduMobstatTracker(app);
    }

    @Binds
    @IntoSet
    abstract AppLifecycleCallback providesAppLifecycleCallback(BaiduMobstatTracker t);

    @Binds
    @IntoMap
    @ClassKey(BaiduAnalyticsModule.class)
    abstract AnalyticsFacade providesTracker(BaiduMobstatTracker t);

}
