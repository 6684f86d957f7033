/*
 * Supplies LoginViewModel instances for Dagger. Each get() asks the provider for a UserRepository
 * and builds a new view model with it. create() is the static way to obtain the factory.
 */
package app.incubator.ui.user.login;

import app.incubator.domain.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public LoginViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    return new LoginViewModel(userRepositoryProvider.get());
  }

  public static Factory<LoginViewModel> create(Provider<UserRepository> userRepositoryProvider) {
    return new LoginViewModel_Factory(userRepositoryProvider);
  }
}
