/*
 * Dagger Factory that creates BootModule.Gateway from a provider of AppNavigator. get builds a new
 * Gateway on every call, so single-instance behavior has to come from the component's scoping.
 * newGateway builds one directly from a given navigator.
 */
package app.incubator.ui.boot.di;

import app.incubator.skeleton.boot.AppNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootModule_Gateway_Factory implements Factory<BootModule.Gateway> {
  private final Provider<AppNavigator> appNavigatorProvider;

  public BootModule_Gateway_Factory(Provider<AppNavigator> appNavigatorProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
  }

  @Override
  public BootModule.Gateway get() {
    // The navigator is fetched from its provider on each call, then passed to the constructor.
    return new BootModule.Gateway(appNavigatorProvider.get());
  }

  public static Factory<BootModule.Gateway> create(Provider<AppNavigator> appNavigatorProvider) {
    return new BootModule_Gateway_Factory(appNavigatorProvider);
  }

  public static BootModule.Gateway newGateway(AppNavigator appNavigator) {
    return new BootModule.Gateway(appNavigator);
  }
}
