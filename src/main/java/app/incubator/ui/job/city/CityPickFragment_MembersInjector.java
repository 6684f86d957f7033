/*
 * Supplies CityPickFragment with a view model factory and a user center navigator. injectMembers
 * takes one value from each provider and assigns them in that order, the factory first. Each
 * static method writes one package-private field directly.
 */
package app.incubator.ui.job.city;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.skeleton.user.UserCenterNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityPickFragment_MembersInjector implements MembersInjector<CityPickFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserCenterNavigator> userCenterNavigatorProvider;

  public CityPickFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userCenterNavigatorProvider = userCenterNavigatorProvider;
  }

  public static MembersInjector<CityPickFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    return new CityPickFragment_MembersInjector(viewModelFactoryProvider, userCenterNavigatorProvider);
  }

  /**
   * Both providers are called on every injection, so a fragment that is injected again gets
   * whatever the providers hand out at that moment.
   */
  @Override
  public void injectMembers(CityPickFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserCenterNavigator(instance, userCenterNavigatorProvider.get());
  }

  /**
   * Setting the factory alone, without the navigator, leaves the other field as it was.
   */
  public static void injectViewModelFactory(
      CityPickFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserCenterNavigator(
      CityPickFragment instance, UserCenterNavigator userCenterNavigator) {
    instance.userCenterNavigator = userCenterNavigator;
  }
}
