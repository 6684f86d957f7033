/*
 * Fills the two injected fields of CompanyDetailFragment, a ViewModelProvider.Factory and a
 * UserCenterNavigator, from the two providers it holds. Each injectMembers call asks each provider
 * once, factory first, and assigns the results. The static inject methods let a caller set either
 * field without the other.
 */
package app.incubator.ui.job.company;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.skeleton.user.UserCenterNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyDetailFragment_MembersInjector implements MembersInjector<CompanyDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserCenterNavigator> userCenterNavigatorProvider;

  public CompanyDetailFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userCenterNavigatorProvider = userCenterNavigatorProvider;
  }

  public static MembersInjector<CompanyDetailFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    return new CompanyDetailFragment_MembersInjector(viewModelFactoryProvider, userCenterNavigatorProvider);
  }

  @Override
  public void injectMembers(CompanyDetailFragment instance) {
    // get() is called again on every injection, so whether two fragments receive the same factory
    // or navigator depends on how the providers behave, not on this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserCenterNavigator(instance, userCenterNavigatorProvider.get());
  }

  public static void injectViewModelFactory(CompanyDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Assigns whatever it is given, including null, with no check.
   */
  public static void injectUserCenterNavigator(CompanyDetailFragment instance,
      UserCenterNavigator userCenterNavigator) {
    instance.userCenterNavigator = userCenterNavigator;
  }
}
