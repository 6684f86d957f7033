/*
 * Dagger factory that builds the "fake" JobApi by passing a provided Retrofit.Builder to
 * JobDomainModule.fakeJobApi and rejecting null.
 */
package app.incubator.domain.job.di;

import app.incubator.domain.job.data.api.JobApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class JobDomainModule_FakeJobApiFactory implements Factory<JobApi> {
  private final Provider<Retrofit.Builder> builderProvider;

  public JobDomainModule_FakeJobApiFactory(Provider<Retrofit.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public JobApi get() {
    // Each call builds a new Retrofit, MockRetrofit and FakeJobApi, because nothing is cached at
    // this level.
    return Preconditions.checkNotNull(JobDomainModule.fakeJobApi(builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobApi> create(Provider<Retrofit.Builder> builderProvider) {
    return new JobDomainModule_FakeJobApiFactory(builderProvider);
  }

  /**
   * Direct call that skips the null check done in get().
   */
  public static JobApi proxyFakeJobApi(Retrofit.Builder builder) {
    return JobDomainModule.fakeJobApi(builder);
  }
}
