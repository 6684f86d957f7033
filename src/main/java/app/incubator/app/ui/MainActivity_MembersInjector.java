/*
 * Fills the four injected fields of MainActivity from providers given when the injector is
 * created. injectMembers asks each provider for one instance and assigns it straight to the
 * activity's field, in this order: dispatcher, view-model factory, navigator, repository. Each
 * static inject method sets a single field and can be called without an injector instance.
 */
package app.incubator.app.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.skeleton.boot.AppNavigator;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<MsgRepository> msgRepositoryProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<MsgRepository> msgRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.msgRepositoryProvider = msgRepositoryProvider;
  }

  /**
   * Does the same as the constructor. It only stores the providers, so no instance is requested
   * until injectMembers runs.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<MsgRepository> msgRepositoryProvider) {
    return new MainActivity_MembersInjector(
        dispatchingAndroidInjectorProvider,
        viewModelFactoryProvider,
        appNavigatorProvider,
        msgRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each provider's get is called once per injection; whether the activity receives a shared
    // object or a fresh one depends on how that provider is bound.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectMsgRepository(instance, msgRepositoryProvider.get());
  }

  public static void injectDispatchingAndroidInjector(
      MainActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // Assigning the field directly works only because MainActivity declares these fields without
    // an access modifier, in the same package.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectViewModelFactory(
      MainActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppNavigator(MainActivity instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectMsgRepository(
      MainActivity instance,
      MsgRepository msgRepository) {
    instance.msgRepository = msgRepository;
  }
}
