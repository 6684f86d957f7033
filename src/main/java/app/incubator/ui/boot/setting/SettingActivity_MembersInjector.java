/*
 * Fills SettingActivity's three injected fields: the view model factory, the navigator and the
 * user repository. Each value comes from its own provider, given at construction or through
 * create. injectMembers calls every provider once per activity and stores the results through the
 * static inject methods, which can also be called alone to set a single field.
 */
package app.incubator.ui.boot.setting;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.domain.user.UserRepository;
import app.incubator.skeleton.boot.AppNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("QualifierInjection")
public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SettingActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Arguments go to the constructor in the same order it takes them: factory, navigator,
    // repository.
    return new SettingActivity_MembersInjector(viewModelFactoryProvider, appNavigatorProvider,
        userRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // Fields are set in a fixed order, factory first and repository last; if a provider throws,
    // the fields after it stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectViewModelFactory(SettingActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Direct assignment needs the field to be visible from this package.
   */
  public static void injectAppNavigator(SettingActivity instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectUserRepository(SettingActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
