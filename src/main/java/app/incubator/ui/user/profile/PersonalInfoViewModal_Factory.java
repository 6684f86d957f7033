/*
 * Supplies PersonalInfoViewModal instances for dependency injection by passing its constructor one
 * repository from each of two providers. get builds a fresh instance on every call, pulling both
 * repositories at that moment rather than at factory creation, and create is a static shortcut to
 * the constructor.
 */
package app.incubator.ui.user.profile;

import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.data.repository.MsgRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalInfoViewModal_Factory implements Factory<PersonalInfoViewModal> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MsgRepository> msgRepositoryProvider;

  public PersonalInfoViewModal_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<MsgRepository> msgRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.msgRepositoryProvider = msgRepositoryProvider;
  }

  @Override
  public PersonalInfoViewModal get() {
    return new PersonalInfoViewModal(
        userRepositoryProvider.get(), msgRepositoryProvider.get());
  }

  public static Factory<PersonalInfoViewModal> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<MsgRepository> msgRepositoryProvider) {
    return new PersonalInfoViewModal_Factory(userRepositoryProvider, msgRepositoryProvider);
  }
}
