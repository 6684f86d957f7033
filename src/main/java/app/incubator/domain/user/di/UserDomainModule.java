/*
 * Dagger module wiring the user domain. It registers Gateway as an app lifecycle callback that
 * loads the saved login account at startup. It also contributes an empty set of account observers.
 * Finally, it provides the real UserApi and a UserApi named "fake" that runs on MockRetrofit with
 * simulated delay and failures.
 */
package app.incubator.domain.user.di;

import android.app.Application;

import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.data.api.FakeUserApi;
import app.incubator.domain.user.data.api.UserApi;
import app.incubator.skeleton.AppLifecycleCallback;
import app.incubator.skeleton.account.AccountObserver;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ElementsIntoSet;
import dagger.multibindings.IntoSet;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

@Module
public abstract class UserDomainModule {
    /**
     * Adds the singleton Gateway to the multibound set of AppLifecycleCallback.
     */
    @Binds
    @IntoSet
    abstract AppLifecycleCallback providesLifecycleCallback(Gateway gateway);

    @Singleton
    static class Gateway implements AppLifecycleCallback {

        UserRepository userRepository;

        @Inject
        Gateway(@Named("user.baseUrl") String baseUrl, UserRepository userRepository) {
            this.userRepository = userRepository;
        }

        @Override
        public void initialize(Application application, boolean firstLaunch) {
            // Restores the login account through UserRepository when the app initializes, whether
            // or not this is the first launch.
            userRepository.loadLoginAccount();
        }

        @Override
        public void shutdown(Application application, boolean firstClose) {
        }
    }

    /**
     * Contributes no elements, but the empty set still declares the multibinding, so
     * Set<AccountObserver> can be injected.
     */
    @Provides
    @ElementsIntoSet
    @Singleton
    static Set<AccountObserver> providesAccountObserver() {
        return Collections.emptySet();
    }

    @Provides
    @Singleton
    static UserApi userApi(Retrofit.Builder builder) {
        // createAsync makes the RxJava call adapters run requests asynchronously via enqueue,
        // rather than on the subscribing thread.
        return builder
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build()
                .create(UserApi.class);
    }

    @Provides
    @Singleton
    @Named("fake")
    static UserApi fakeUserApi(Retrofit.Builder builder) {
        Retrofit retrofit = builder
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
        NetworkBehavior networkBehavior = NetworkBehavior.create();
        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(networkBehavior)
                .build();

        // These settings go on the same NetworkBehavior object given to MockRetrofit, so they
        // apply to calls even though they are set after build. About 10% of calls fail, and each
        // waits about 2500 ms, varied by up to 10% (roughly 2250–2750 ms).
        networkBehavior.setFailurePercent(10);
        networkBehavior.setDelay(2500, TimeUnit.MILLISECONDS);
        networkBehavior.setVariancePercent(10);
        return new FakeUserApi(mockRetrofit.create(UserApi.class));
    }
}
