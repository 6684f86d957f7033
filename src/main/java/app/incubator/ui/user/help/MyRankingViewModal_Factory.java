/*
 * Builds MyRankingViewModal for injection. Each get() pulls a UserRepository from the stored
 * provider and passes it to the constructor, so every call returns a new view model. create is the
 * static way to wrap a provider.
 */
package app.incubator.ui.user.help;

import app.incubator.domain.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRankingViewModal_Factory implements Factory<MyRankingViewModal> {
  private final Provider<UserRepository> userRepositoryProvider;

  public MyRankingViewModal_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MyRankingViewModal get() {
    return new MyRankingViewModal(userRepositoryProvider.get());
  }

  public static Factory<MyRankingViewModal> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new MyRankingViewModal_Factory(userRepositoryProvider);
  }
}
