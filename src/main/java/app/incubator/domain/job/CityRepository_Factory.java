/*
 * Builds CityRepository for Dagger from a CityApi provider. The provider is asked for its value on
 * each get call, so every call constructs a new repository.
 */
package app.incubator.domain.job;

import app.incubator.domain.job.data.api.CityApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityRepository_Factory implements Factory<CityRepository> {
  private final Provider<CityApi> cityApiProvider;

  public CityRepository_Factory(Provider<CityApi> cityApiProvider) {
    this.cityApiProvider = cityApiProvider;
  }

  @Override
  public CityRepository get() {
    return new CityRepository(cityApiProvider.get());
  }

  public static Factory<CityRepository> create(Provider<CityApi> cityApiProvider) {
    return new CityRepository_Factory(cityApiProvider);
  }
}
