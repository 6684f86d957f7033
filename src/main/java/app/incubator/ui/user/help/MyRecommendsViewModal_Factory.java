/*
 * Builds MyRecommendsViewModal for dependency injection. Every get() asks the stored provider for
 * a UserRepository and passes it to a new view model, so each call yields a fresh instance.
 */
package app.incubator.ui.user.help;

import app.incubator.domain.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRecommendsViewModal_Factory implements Factory<MyRecommendsViewModal> {
  private final Provider<UserRepository> userRepositoryProvider;

  public MyRecommendsViewModal_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MyRecommendsViewModal get() {
    return new MyRecommendsViewModal(userRepositoryProvider.get());
  }

  public static Factory<MyRecommendsViewModal> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new MyRecommendsViewModal_Factory(userRepositoryProvider);
  }
}
