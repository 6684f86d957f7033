/*
 * Dagger injector that fills UriLauncherActivity's appNavigator field. injectMembers takes a value
 * from the provider on each call and hands it to injectAppNavigator, which assigns the field
 * directly.
 */
package app.incubator.ui.boot.web;

import app.incubator.skeleton.boot.AppNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UriLauncherActivity_MembersInjector implements MembersInjector<UriLauncherActivity> {
  private final Provider<AppNavigator> appNavigatorProvider;

  public UriLauncherActivity_MembersInjector(Provider<AppNavigator> appNavigatorProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<UriLauncherActivity> create(
      Provider<AppNavigator> appNavigatorProvider) {
    return new UriLauncherActivity_MembersInjector(appNavigatorProvider);
  }

  @Override
  public void injectMembers(UriLauncherActivity instance) {
    injectAppNavigator(instance, appNavigatorProvider.get());
  }

  public static void injectAppNavigator(UriLauncherActivity instance, AppNavigator appNavigator) {
    // Assigning the field directly requires it to be non-private and in this package.
    instance.appNavigator = appNavigator;
  }
}
