/*
 * Builds RetrievePwdViewModel for dependency injection. Each get call asks the provider for a
 * UserRepository and returns a new model, never a cached one; create builds the factory from a
 * provider.
 */
package app.incubator.ui.user.login;

import app.incubator.domain.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrievePwdViewModel_Factory implements Factory<RetrievePwdViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public RetrievePwdViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RetrievePwdViewModel get() {
    return new RetrievePwdViewModel(userRepositoryProvider.get());
  }

  public static Factory<RetrievePwdViewModel> create(Provider<UserRepository> userRepositoryProvider) {
    return new RetrievePwdViewModel_Factory(userRepositoryProvider);
  }
}
