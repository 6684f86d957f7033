/*
 * Fills the three injected fields of a RegisterActivity from Dagger providers. injectMembers takes
 * one value from each provider and assigns it through the static inject methods, which write the
 * activity's package-visible fields directly. The static methods can also be called on their own
 * to set a single field, and create just wraps the three providers in a new injector.
 */
package app.incubator.ui.user.login;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.domain.user.UserRepository;
import app.incubator.skeleton.boot.AppNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public RegisterActivity_MembersInjector(Provider<AppNavigator> appNavigatorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RegisterActivity_MembersInjector(appNavigatorProvider, viewModelFactoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Each call fetches a fresh value from its provider, and each setter touches only its own
    // field, so the order of the three does not matter.
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectAppNavigator(RegisterActivity instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectViewModelFactory(RegisterActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserRepository(RegisterActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
