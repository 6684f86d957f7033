/*
 * Fills a JobHomeFragment's fields with a ViewModel factory, an app navigator and a user-center
 * navigator. The three Providers are held from construction, and each is asked for a value on
 * every injectMembers call, so whether instances are shared depends on the providers. The static
 * inject methods each set one field and can be called on their own. They write the fields
 * directly, so those fields must be visible to this package.
 */
package app.incubator.ui.job.home;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.skeleton.boot.AppNavigator;
import app.incubator.skeleton.user.UserCenterNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobHomeFragment_MembersInjector implements MembersInjector<JobHomeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<UserCenterNavigator> userCenterNavigatorProvider;

  public JobHomeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.userCenterNavigatorProvider = userCenterNavigatorProvider;
  }

  /**
   * Same as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<JobHomeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    return new JobHomeFragment_MembersInjector(
        viewModelFactoryProvider, appNavigatorProvider, userCenterNavigatorProvider);
  }

  @Override
  public void injectMembers(JobHomeFragment instance) {
    // Fields are set in a fixed order: factory, app navigator, user-center navigator. If a
    // provider throws, the fields after it are left unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectUserCenterNavigator(instance, userCenterNavigatorProvider.get());
  }

  public static void injectViewModelFactory(
      JobHomeFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppNavigator(JobHomeFragment instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectUserCenterNavigator(
      JobHomeFragment instance, UserCenterNavigator userCenterNavigator) {
    instance.userCenterNavigator = userCenterNavigator;
  }
}
