/*
 * Injects a ViewModel factory, a NavigationController and a UserCenterNavigator into a
 * JobSearchListFragment. The three providers are stored at construction. On injectMembers, each
 * one is asked for a value once, and the values are written in that order into the fragment's
 * package-private fields by static setters. The fragment should touch these fields only after
 * injection has run, because they stay null until then.
 */
package app.incubator.ui.job.search;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.skeleton.user.UserCenterNavigator;
import app.incubator.ui.job.common.NavigationController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobSearchListFragment_MembersInjector implements MembersInjector<JobSearchListFragment> {
  /**
   * Supplies the factory the list fragment uses to get its ViewModel.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  /**
   * Supplies the navigator the fragment uses to reach user-center screens.
   */
  private final Provider<UserCenterNavigator> userCenterNavigatorProvider;

  public JobSearchListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.userCenterNavigatorProvider = userCenterNavigatorProvider;
  }

  public static MembersInjector<JobSearchListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    // The three providers must be passed in constructor order, because their types differ only by
    // type argument.
    return new JobSearchListFragment_MembersInjector(viewModelFactoryProvider, navigationControllerProvider, userCenterNavigatorProvider);
  }

  @Override
  public void injectMembers(JobSearchListFragment instance) {
    // Values are fetched anew per injection, so repeated injection may assign different instances
    // under unscoped bindings.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectUserCenterNavigator(instance, userCenterNavigatorProvider.get());
  }

  public static void injectViewModelFactory(JobSearchListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigationController(JobSearchListFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  /**
   * Static so that a caller holding a navigator can set the field without a provider.
   */
  public static void injectUserCenterNavigator(JobSearchListFragment instance,
      UserCenterNavigator userCenterNavigator) {
    instance.userCenterNavigator = userCenterNavigator;
  }
}
