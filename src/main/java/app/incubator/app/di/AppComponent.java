/*
 * Declares the root singleton Dagger graph. It combines Android injection, the app module,
 * Skeleton, and the boot, user and job domain and UI modules with the push, share and analytics
 * modules. Through AndroidInjector it injects AppMain, and it also exposes whatever
 * Skeleton.Component and Skeleton.Receiver declare.
 */
package app.incubator.app.di;

import android.app.Application;

import app.incubator.app.AppMain;
import app.incubator.domain.boot.di.BootDomainModule;
import app.incubator.domain.job.di.JobDomainModule;
import app.incubator.domain.user.di.UserDomainModule;
import app.incubator.ext.analytics.bd.BaiduAnalyticsModule;
import app.incubator.ext.push.jpush.di.JPushModule;
import app.incubator.ext.push.evbenex.di.EvbenexPushModule;
import app.incubator.ext.share.custom.CustomShareModule;
import app.incubator.skeleton.Skeleton;
import app.incubator.ui.boot.di.BootModule;
import app.incubator.ui.job.di.JobModule;
import app.incubator.ui.user.di.UserModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;

import javax.inject.Singleton;

@Component(modules = {
        AndroidInjectionModule.class,
        AppModule.class,
        Skeleton.Module.class,
        BootDomainModule.class,
        BootModule.class,
        UserModule.class,
        UserDomainModule.class,
        JobDomainModule.class,
        JobModule.class,
        EvbenexPushModule.class,
        JPushModule.class,
        CustomShareModule.class,
        BaiduAnalyticsModule.class
})
@Singleton
public interface AppComponent extends AndroidInjector<AppMain>, Skeleton.Component, Skeleton.Receiver {

    // The Application must be given through application() before build(). @BindsInstance puts it
    // into the graph for every module; for example, AppModule.appNavigator receives it this way.
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application app);

        AppComponent build();
    }
}
