/*
 * Sets LoginActivity's three injected fields from providers held since construction. injectMembers
 * takes one value from each provider and assigns it through the static setters, which can also be
 * called on their own. The fields are package-private, so this class must stay in LoginActivity's
 * package.
 */
package app.incubator.ui.user.login;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.domain.user.UserRepository;
import app.incubator.skeleton.boot.AppNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LoginActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginActivity_MembersInjector(
        viewModelFactoryProvider, appNavigatorProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each call asks every provider again, so whether the activity gets a shared or a fresh object
    // depends on how that provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * A static setter lets a caller assign this one field without building an injector instance.
   */
  public static void injectViewModelFactory(
      LoginActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppNavigator(
      LoginActivity instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectUserRepository(
      LoginActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
