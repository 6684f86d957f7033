/*
 * Dagger factory that builds the "fake" CityApi by passing a provided Retrofit.Builder to
 * JobDomainModule.fakeCityApi and rejecting null.
 */
package app.incubator.domain.job.di;

import app.incubator.domain.job.data.api.CityApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class JobDomainModule_FakeCityApiFactory implements Factory<CityApi> {
  private final Provider<Retrofit.Builder> builderProvider;

  public JobDomainModule_FakeCityApiFactory(Provider<Retrofit.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public CityApi get() {
    // Each call builds a new Retrofit, MockRetrofit and FakeCityApi, because nothing is cached at
    // this level.
    return Preconditions.checkNotNull(JobDomainModule.fakeCityApi(builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CityApi> create(Provider<Retrofit.Builder> builderProvider) {
    return new JobDomainModule_FakeCityApiFactory(builderProvider);
  }

  /**
   * Direct call that skips the null check done in get().
   */
  public static CityApi proxyFakeCityApi(Retrofit.Builder builder) {
    return JobDomainModule.fakeCityApi(builder);
  }
}
