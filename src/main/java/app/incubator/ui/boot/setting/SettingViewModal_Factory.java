/*
 * Dagger factory for SettingViewModal. Each get call asks the provider for a BootRepository and
 * builds a new view model with it, and create wraps a given provider in such a factory.
 */
package app.incubator.ui.boot.setting;

import app.incubator.domain.boot.BootRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingViewModal_Factory implements Factory<SettingViewModal> {
  private final Provider<BootRepository> bootRepositoryProvider;

  public SettingViewModal_Factory(Provider<BootRepository> bootRepositoryProvider) {
    this.bootRepositoryProvider = bootRepositoryProvider;
  }

  @Override
  public SettingViewModal get() {
    return new SettingViewModal(bootRepositoryProvider.get());
  }

  public static Factory<SettingViewModal> create(Provider<BootRepository> bootRepositoryProvider) {
    return new SettingViewModal_Factory(bootRepositoryProvider);
  }
}
