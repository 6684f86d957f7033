/*
 * Creates a PosterViewModel from a UserRepository, fetched from the stored provider on each get()
 * call.
 */
package app.incubator.ui.job.poster;

import app.incubator.domain.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PosterViewModel_Factory implements Factory<PosterViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public PosterViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PosterViewModel get() {
    // A new ViewModel is built on every call, with no caching.
    return new PosterViewModel(userRepositoryProvider.get());
  }

  public static Factory<PosterViewModel> create(Provider<UserRepository> userRepositoryProvider) {
    return new PosterViewModel_Factory(userRepositoryProvider);
  }
}
