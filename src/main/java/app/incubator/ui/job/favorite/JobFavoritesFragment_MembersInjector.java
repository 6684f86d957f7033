/*
 * Fills JobFavoritesFragment's view-model factory and user-center navigator fields from providers.
 * Each injectMembers call fetches a fresh value from each provider and assigns the two fields in
 * order.
 */
package app.incubator.ui.job.favorite;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.skeleton.user.UserCenterNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobFavoritesFragment_MembersInjector implements MembersInjector<JobFavoritesFragment> {
  /**
   * The fragment uses this factory to obtain its JobFavoritesViewModel.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * This supplies the navigator the fragment uses to reach user-center screens.
   */
  private final Provider<UserCenterNavigator> userCenterNavigatorProvider;

  public JobFavoritesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userCenterNavigatorProvider = userCenterNavigatorProvider;
  }

  public static MembersInjector<JobFavoritesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    return new JobFavoritesFragment_MembersInjector(
        viewModelFactoryProvider, userCenterNavigatorProvider);
  }

  @Override
  public void injectMembers(JobFavoritesFragment instance) {
    // The two assignments are independent, so swapping their order changes nothing, but both must
    // run before the fragment uses either field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserCenterNavigator(instance, userCenterNavigatorProvider.get());
  }

  /**
   * Static setters allow direct field assignment without providers; the target fields must be
   * visible to this package.
   */
  public static void injectViewModelFactory(
      JobFavoritesFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserCenterNavigator(
      JobFavoritesFragment instance, UserCenterNavigator userCenterNavigator) {
    instance.userCenterNavigator = userCenterNavigator;
  }
}
