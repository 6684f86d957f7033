/*
 * Sets MyRecommendsActivity's two package-visible injected fields, viewModelFactory and
 * userRepository, from stored Providers. injectMembers fetches one value from each provider per
 * call and writes them in that order through the static inject methods. Those methods can also be
 * called on their own with ready objects, and create builds the injector from the two providers.
 */
package app.incubator.ui.user.help;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.domain.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRecommendsActivity_MembersInjector implements MembersInjector<MyRecommendsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MyRecommendsActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MyRecommendsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MyRecommendsActivity_MembersInjector(viewModelFactoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(MyRecommendsActivity instance) {
    // Each call asks its provider again, so whether the activity shares a factory or repository
    // with other objects depends on how the providers are scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectViewModelFactory(MyRecommendsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserRepository(MyRecommendsActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
