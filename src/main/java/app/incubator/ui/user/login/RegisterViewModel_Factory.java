/*
 * Supplies RegisterViewModel instances for Dagger. Each get() asks the provider for a
 * UserRepository and constructs a fresh view model around it. create() is the static way to obtain
 * the factory.
 */
package app.incubator.ui.user.login;

import app.incubator.domain.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public RegisterViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RegisterViewModel get() {
    return new RegisterViewModel(userRepositoryProvider.get());
  }

  public static Factory<RegisterViewModel> create(Provider<UserRepository> userRepositoryProvider) {
    return new RegisterViewModel_Factory(userRepositoryProvider);
  }
}
