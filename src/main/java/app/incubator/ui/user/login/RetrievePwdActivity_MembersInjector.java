/*
 * Sets the two injected fields of a RetrievePwdActivity from Dagger providers. injectMembers calls
 * get on each provider every time it runs and assigns the results through the static helpers.
 * These helpers can also be called directly with a ready value.
 */
package app.incubator.ui.user.login;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.domain.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetrievePwdActivity_MembersInjector implements MembersInjector<RetrievePwdActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public RetrievePwdActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<RetrievePwdActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RetrievePwdActivity_MembersInjector(
        viewModelFactoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(RetrievePwdActivity instance) {
    // The helpers assign the activity's package-visible fields directly, which works because this
    // class is in the same package.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectViewModelFactory(
      RetrievePwdActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserRepository(
      RetrievePwdActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
