/*
 * Builds BootRepository for Dagger. The two providers are kept and only asked for their values
 * inside get, so each get call pulls an Application and a BootApi from them and constructs a new
 * repository.
 */
package app.incubator.domain.boot;

import android.app.Application;

import app.incubator.domain.boot.api.BootApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootRepository_Factory implements Factory<BootRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<BootApi> bootApiProvider;

  public BootRepository_Factory(
      Provider<Application> applicationProvider, Provider<BootApi> bootApiProvider) {
    this.applicationProvider = applicationProvider;
    this.bootApiProvider = bootApiProvider;
  }

  @Override
  public BootRepository get() {
    return new BootRepository(applicationProvider.get(), bootApiProvider.get());
  }

  public static Factory<BootRepository> create(
      Provider<Application> applicationProvider, Provider<BootApi> bootApiProvider) {
    return new BootRepository_Factory(applicationProvider, bootApiProvider);
  }

  /**
   * Skips the providers and builds the repository straight from values already in hand.
   */
  public static BootRepository newBootRepository(Application application, BootApi bootApi) {
    return new BootRepository(application, bootApi);
  }
}
