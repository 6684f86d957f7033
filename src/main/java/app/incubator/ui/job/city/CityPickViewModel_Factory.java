/*
 * Creates CityPickViewModel instances, handing each one the city repository from the provider.
 */
package app.incubator.ui.job.city;

import app.incubator.domain.job.CityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityPickViewModel_Factory implements Factory<CityPickViewModel> {
  private final Provider<CityRepository> repositoryProvider;

  public CityPickViewModel_Factory(Provider<CityRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Builds a new view model on every call and asks the provider again for the repository each
   * time.
   */
  @Override
  public CityPickViewModel get() {
    return new CityPickViewModel(repositoryProvider.get());
  }

  public static Factory<CityPickViewModel> create(
      Provider<CityRepository> repositoryProvider) {
    return new CityPickViewModel_Factory(repositoryProvider);
  }
}
