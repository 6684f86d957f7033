/*
 * Fills MyselfFragment's three @Inject fields from Providers. create wraps the providers in an
 * injector, and injectMembers takes one value from each and assigns it straight to the matching
 * package-visible field. The static inject methods each set a single field without needing an
 * injector instance. Sharing the fragment's package is what allows direct field writes.
 */
package app.incubator.ui.user;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.skeleton.boot.AppNavigator;
import app.incubator.skeleton.job.JobNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyselfFragment_MembersInjector implements MembersInjector<MyselfFragment> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<JobNavigator> jobNavigatorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MyselfFragment_MembersInjector(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<JobNavigator> jobNavigatorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.jobNavigatorProvider = jobNavigatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MyselfFragment> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<JobNavigator> jobNavigatorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MyselfFragment_MembersInjector(
        appNavigatorProvider, jobNavigatorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyselfFragment instance) {
    // Each provider's get runs once per injectMembers call. Whether the value is new or shared
    // depends on that provider's binding.
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectJobNavigator(instance, jobNavigatorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAppNavigator(MyselfFragment instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectJobNavigator(MyselfFragment instance, JobNavigator jobNavigator) {
    instance.jobNavigator = jobNavigator;
  }

  public static void injectViewModelFactory(MyselfFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
