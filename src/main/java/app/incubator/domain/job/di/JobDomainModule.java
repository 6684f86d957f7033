/*
 * Dagger module for the job domain. It adds Gateway to the app's set of lifecycle callbacks and
 * adds no account observers. It provides real and "fake"-named JobApi and CityApi instances, each
 * built from an injected Retrofit.Builder with an async RxJava2 call adapter. The fake ones go
 * through a MockRetrofit with a fixed 500 ms delay, 10% variance and no failures. Building a
 * Gateway writes the injected base URL into the static baseUrl field.
 */
package app.incubator.domain.job.di;

import android.app.Application;

import app.incubator.domain.job.JobRepository;
import app.incubator.domain.job.data.api.CityApi;
import app.incubator.domain.job.data.api.FakeCityApi;
import app.incubator.domain.job.data.api.FakeJobApi;
import app.incubator.domain.job.data.api.JobApi;
import app.incubator.skeleton.AppLifecycleCallback;
import app.incubator.skeleton.account.AccountObserver;

import dagger.Binds;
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

@dagger.Module
public abstract class JobDomainModule {

    /**
     * Stays null until the graph builds a Gateway, and is overwritten each time another Gateway is
     * constructed.
     */
    public static String baseUrl;

    @Singleton
    static class Gateway implements AppLifecycleCallback {

        @Inject
        Gateway(@Named("user.baseUrl") String baseUrl, JobRepository jobRepository) {
            // Writes the shared static, so any code reading JobDomainModule.baseUrl depends on a
            // Gateway having been created first.
            JobDomainModule.baseUrl = baseUrl;
            this.jobRepository = jobRepository;
        }

        JobRepository jobRepository;


        /**
         * Both hooks are empty, so having Gateway in the callback set only matters for its
         * construction.
         */
        @Override
        public void initialize(Application application, boolean isDebug) {
        }

        @Override
        public void shutdown(Application application, boolean isDebug) {

        }
    }

    /**
     * Puts Gateway into the Set<AppLifecycleCallback> multibinding, so injecting that set is what
     * builds Gateway.
     */
    @Binds
    @IntoSet
    abstract AppLifecycleCallback providesLifecycleCallback(Gateway gateway);

    /**
     * An empty element set still declares the Set<AccountObserver> multibinding, so the set can be
     * injected with no observers.
     */
    @Provides
    @ElementsIntoSet
    @Singleton
    static Set<AccountObserver> providesAccountObserver() {
        return Collections.emptySet();
    }

    @Provides
    @Singleton
    static JobApi jobApi(Retrofit.Builder builder) {
        return builder
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build().create(JobApi.class);
    }

    /**
     * NetworkBehavior is mutable and MockRetrofit keeps the same object, so settings made after
     * build() still apply. A 500 ms delay with 10% variance gives each call roughly 450 to 550 ms.
     */
    static MockRetrofit createMockRetrofit(Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();
        behavior.setFailurePercent(0);
        behavior.setDelay(500, TimeUnit.MILLISECONDS);
        behavior.setVariancePercent(10);
        return mockRetrofit;
    }

    @Provides
    @Singleton
    @Named("fake")
    static JobApi fakeJobApi(Retrofit.Builder builder) {
        Retrofit retrofit = builder
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
        MockRetrofit mockRetrofit = createMockRetrofit(retrofit);
        return new FakeJobApi(mockRetrofit.create(JobApi.class));
    }

    @Provides
    @Singleton
    static CityApi cityApi(Retrofit.Builder builder) {
        return builder
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build().create(CityApi.class);
    }

    @Provides
    @Singleton
    @Named("fake")
    static CityApi fakeCityApi(Retrofit.Builder builder) {
        Retrofit retrofit = builder
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
        MockRetrofit mockRetrofit = createMockRetrofit(retrofit);
        return new FakeCityApi(mockRetrofit.create(CityApi.class));
    }


}
