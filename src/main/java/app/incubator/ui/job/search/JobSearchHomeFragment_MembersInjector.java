/*
 * Injects three dependencies into a JobSearchHomeFragment: a ViewModel factory, a
 * NavigationController and a UserCenterNavigator. Providers for all three are captured at
 * construction. injectMembers fetches one value from each and assigns them in that order through
 * the static setters, which write the fragment's package-private fields directly. No field is read
 * here, so the fragment may rely on these values only after injection has finished.
 */
package app.incubator.ui.job.search;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.skeleton.user.UserCenterNavigator;
import app.incubator.ui.job.common.NavigationController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobSearchHomeFragment_MembersInjector implements MembersInjector<JobSearchHomeFragment> {
  /**
   * Supplies the factory used to obtain the fragment's ViewModel.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the NavigationController the fragment uses for screen changes within this module.
   */
  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<UserCenterNavigator> userCenterNavigatorProvider;

  public JobSearchHomeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.userCenterNavigatorProvider = userCenterNavigatorProvider;
  }

  public static MembersInjector<JobSearchHomeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    // The argument order must match the constructor; all three are provider types that differ only
    // by their type argument.
    return new JobSearchHomeFragment_MembersInjector(viewModelFactoryProvider, navigationControllerProvider, userCenterNavigatorProvider);
  }

  @Override
  public void injectMembers(JobSearchHomeFragment instance) {
    // Each get() is called once per injection, so re-injecting a fragment can assign new instances
    // if the bindings are unscoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectUserCenterNavigator(instance, userCenterNavigatorProvider.get());
  }

  public static void injectViewModelFactory(JobSearchHomeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Static setter for callers that already hold a NavigationController and need no provider.
   */
  public static void injectNavigationController(JobSearchHomeFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectUserCenterNavigator(JobSearchHomeFragment instance,
      UserCenterNavigator userCenterNavigator) {
    instance.userCenterNavigator = userCenterNavigator;
  }
}
