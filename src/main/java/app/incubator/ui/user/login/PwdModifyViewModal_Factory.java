/*
 * Builds PwdModifyViewModal instances for Dagger. Every get call takes a fresh value from the
 * UserRepository provider, so each ViewModel gets whatever that provider supplies at that moment.
 */
package app.incubator.ui.user.login;

import app.incubator.domain.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PwdModifyViewModal_Factory implements Factory<PwdModifyViewModal> {
  private final Provider<UserRepository> userRepositoryProvider;

  public PwdModifyViewModal_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PwdModifyViewModal get() {
    return new PwdModifyViewModal(userRepositoryProvider.get());
  }

  public static Factory<PwdModifyViewModal> create(Provider<UserRepository> userRepositoryProvider) {
    return new PwdModifyViewModal_Factory(userRepositoryProvider);
  }
}
