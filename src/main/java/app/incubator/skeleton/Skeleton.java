/*
 * Keeps the single dependency component for the process in a static field and exposes it through
 * static accessors. Startup calls initialize once and then postInitialize. postInitialize installs
 * SafePicasso and runs every AppLifecycleCallback taken from the Receiver view of that same
 * component. shutdown runs those callbacks' shutdown hooks and then ends the process. Account
 * changes go to the ApiRequestInterceptor first and then to each AccountObserver. The nested
 * Dagger module supplies package info, the interceptor, a Retrofit builder and an ActivityRegistry
 * callback.
 */
package app.incubator.skeleton;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import app.incubator.lib.common.data.api.AccountId;
import app.incubator.lib.common.data.api.Api;
import app.incubator.lib.common.data.api.ApiRequestInterceptor;
import app.incubator.lib.common.util.AppContext;
import app.incubator.skeleton.account.AccountObserver;
import app.incubator.skeleton.analytics.AnalyticsFacade;
import app.incubator.skeleton.analytics.AnalyticsSkeletonModule;
import app.incubator.skeleton.app.ActivityRegistry;
import app.incubator.skeleton.boot.AppNavigator;
import app.incubator.skeleton.boot.BootSkeletonModule;
import app.incubator.skeleton.http.HttpModule;
import app.incubator.skeleton.job.JobSkeletonModule;
import app.incubator.skeleton.user.UserCenterNavigator;
import app.incubator.skeleton.user.UserSkeletonModule;
import app.incubator.skeleton.viewmodel.ViewModelModule;

import com.squareup.picasso.SafePicasso;

import dagger.Provides;
import dagger.multibindings.IntoSet;
import dagger.multibindings.Multibinds;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Set;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import timber.log.Timber;

public class Skeleton {

    /**
     * Set once by initialize and never cleared; every static accessor reaches it through
     * instance(), which throws while it is still null.
     */
    private static Skeleton skeleton;

    private final Component component;

    /**
     * Must run before any other static method here; a second call throws IllegalStateException
     * instead of replacing the component.
     */
    public static void initialize(Component component) {
        if (skeleton != null) {
            throw new IllegalStateException("has initialized");
        }
        skeleton = new Skeleton(component);
    }

    private static Skeleton instance() {
        if (skeleton == null) {
            throw new IllegalStateException("skeleton not initialized");
        }
        return skeleton;
    }

    private Skeleton(Component component) {
        this.component = component;
    }

    public static Component component() {
        return instance().component;
    }

    /**
     * Casts the same component to another interface such as Receiver, and throws
     * ClassCastException if the component does not implement it.
     */
    public static <C> C component(Class<C> componentClass) {
        return componentClass.cast(component());
    }

    public static Application app() {
        return component().app();
    }

    /**
     * Sets the new id and token on the shared interceptor before notifying observers, so the
     * interceptor already holds them when each onAccountChanged runs. Both values may be null.
     * Observers come from the Receiver set and run in its iteration order.
     */
    public static void notifyAccountChanged(
            @Nullable AccountId accountId,
            @Nullable String token,
            AccountObserver.FireType fireType
    ) {
        Timber.d("Account changed, accountId: %s", accountId);
        component().apiRequestInterceptor()
                .setToken(accountId, token);
        for (AccountObserver accountObserver : component(Skeleton.Receiver.class).accountObservers()) {
            accountObserver.onAccountChanged(accountId, token, fireType);
        }
    }

    /**
     * Runs the shutdown hooks synchronously on the calling thread, then posts the teardown to the
     * main looper. The exit therefore happens only after the messages already queued on the main
     * thread have run.
     */
    public static void shutdown() {
        preShutdown(Skeleton.app(), AppContext.isMainProcess(Skeleton.app()));
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager amg = (ActivityManager) Skeleton.app().getSystemService(Context.ACTIVITY_SERVICE);
                        amg.killBackgroundProcesses(Skeleton.app().getPackageName());
                        // Ends the process with status 0, so no code after this point runs.
                        System.exit(0);
                    }
                });
    }

    /**
     * The flag named mainProcessOnly holds the result of AppContext.isMainProcess for the app, and
     * each callback receives it as is.
     */
    private static void preShutdown(Application appInstance, boolean mainProcessOnly) {
        for (AppLifecycleCallback callback : component(Skeleton.Receiver.class).appLifecycleCallbacks()) {
            callback.shutdown(appInstance, mainProcessOnly);
        }
    }

    /**
     * Call this only after initialize, because it reads the Receiver set from the component.
     * SafePicasso is installed before any callback's initialize runs.
     */
    public static void postInitialize(Application app) {
        boolean mainProcessOnly = AppContext.isMainProcess(app);
        SafePicasso.install(app);
        for (AppLifecycleCallback callback : component(Skeleton.Receiver.class).appLifecycleCallbacks()) {
            callback.initialize(app, mainProcessOnly);
        }
    }


    /**
     * Includes Declarations and the feature modules listed here, and provides the package info,
     * interceptor and Retrofit builder bindings that Component exposes.
     */
    @dagger.Module(includes = {
            Skeleton.Declarations.class,
            ViewModelModule.class,
            HttpModule.class,
            AnalyticsSkeletonModule.class,
            BootSkeletonModule.class,
            UserSkeletonModule.class,
            JobSkeletonModule.class,
    })
    public static abstract class Module {

        @Provides
        @Singleton
        static PackageInfo providesPackageInfo(Application application) {
            return AppContext.getPackageInfo(application);
        }

        // Adds one new ActivityRegistry to the AppLifecycleCallback set, so it gets initialize and
        // shutdown like any other callback.
        @Provides
        @IntoSet
        static AppLifecycleCallback lifecycleCallback() {
            return new ActivityRegistry();
        }

        @Provides
        @Singleton
        static ApiRequestInterceptor providesApiRequestInterceptor(Application app) {
            return new ApiRequestInterceptor(app);
        }

        // Passes the injected OkHttpClient through Api.Helper.setupClient together with the
        // request interceptor and the app's debuggable flag. It then builds Retrofit from that
        // client, the @ApiBaseUrl string and the helper's Gson. Singleton scope gives one builder
        // per component.
        @Provides
        @Singleton
        static Retrofit.Builder providesRetrofit(
                Application application,
                OkHttpClient okHttpClient,
                @ApiBaseUrl String apiBaseUrl,
                ApiRequestInterceptor requestInterceptor
        ) {
            return Api.Helper.createRetrofit(
                    Api.Helper.setupClient(
                            okHttpClient,
                            requestInterceptor,
                            AppContext.isDebuggable(application)),
                    apiBaseUrl,
                    Api.Helper.createGson()
            );
        }
    }

    /**
     * Marks the base URL String binding so that it is kept apart from any other String binding.
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
    public @interface ApiBaseUrl {}

    @dagger.Module
    public interface Declarations {

        /**
         * Declares the AccountObserver set as a multibinding, so it resolves to an empty set when
         * no module contributes an observer.
         */
        @Multibinds
        Set<AccountObserver> accountObservers();
    }

    /**
     * Objects the skeleton exposes to callers; the component passed to initialize must implement
     * this interface.
     */
    public interface Component {

        Application app();

        Retrofit.Builder retrofitBuilder();

        OkHttpClient okHttpClient();

        PackageInfo packageInfo();

        ApiRequestInterceptor apiRequestInterceptor();

        AnalyticsFacade analytics();

        AppNavigator appNavigator();

        UserCenterNavigator userCenterNavigator();
    }

    /**
     * A second view of the component, reached through component(Receiver.class). The component
     * passed to initialize must implement it too, or the lifecycle and account calls throw
     * ClassCastException.
     */
    public interface Receiver {

        Set<AppLifecycleCallback> appLifecycleCallbacks();

        Set<AccountObserver> accountObservers();
    }

}
