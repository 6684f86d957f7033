/*
 * Builds a BootNavigator from the Application held by the injected provider. get does not cache,
 * so each call constructs a new navigator.
 */
package app.incubator.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AppNavigatorFactory implements Factory<BootNavigator> {
  /**
   * The Application is read from this provider only when get is called, not at construction.
   */
  private final Provider<Application> appProvider;

  public AppModule_AppNavigatorFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public BootNavigator get() {
    return Preconditions.checkNotNull(
        AppModule.appNavigator(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BootNavigator> create(Provider<Application> appProvider) {
    return new AppModule_AppNavigatorFactory(appProvider);
  }

  /**
   * The proxy calls the module method directly with an Application, skipping both the provider and
   * the null check.
   */
  public static BootNavigator proxyAppNavigator(Application app) {
    return AppModule.appNavigator(app);
  }
}
