/*
 * Factory that builds the AppNavigator by calling BootSkeletonModule.appNavigator with the
 * contributed map and the default provider. get reads the map anew on each call and passes the
 * default provider unopened, so the default is only created when the map is empty.
 */
package app.incubator.skeleton.boot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * @See {@link BootSkeletonModule#appNavigator(Map, Provider)}
 */
public final class BootSkeletonModule_AppNavigatorFactory implements Factory<AppNavigator> {
  private final Provider<Map<Class<?>, Provider<AppNavigator>>> appNavigatorsProvider;

  private final Provider<AppNavigator> defaultAppNavigatorProvider;

  public BootSkeletonModule_AppNavigatorFactory(
          Provider<Map<Class<?>, Provider<AppNavigator>>> appNavigatorsProvider,
          Provider<AppNavigator> defaultAppNavigatorProvider) {
    this.appNavigatorsProvider = appNavigatorsProvider;
    this.defaultAppNavigatorProvider = defaultAppNavigatorProvider;
  }

  @Override
  public AppNavigator get() {
    // A null result from the module method throws here instead of reaching an injection site.
    return Preconditions.checkNotNull(
            BootSkeletonModule.appNavigator(appNavigatorsProvider.get(), defaultAppNavigatorProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppNavigator> create(
      Provider<Map<Class<?>, Provider<AppNavigator>>> appNavigatorsProvider, Provider<AppNavigator> defaultAppNavigatorProvider) {
    return new BootSkeletonModule_AppNavigatorFactory(appNavigatorsProvider, defaultAppNavigatorProvider);
  }

  /** Proxies {@link BootSkeletonModule#appNavigator(Map, Provider)}. */
  public static AppNavigator proxyAppNavigator(
          Map<Class<?>, Provider<AppNavigator>> appNavigators, Provider<AppNavigator> defaultAppNavigator) {
    // Calls the module method directly, without the null check that get applies.
    return BootSkeletonModule.appNavigator(appNavigators, defaultAppNavigator);
  }
}
