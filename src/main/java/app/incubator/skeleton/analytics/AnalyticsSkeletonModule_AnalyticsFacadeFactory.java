/*
 * Dagger factory that resolves the AnalyticsFacade binding by passing the facade map and the
 * default provider to AnalyticsSkeletonModule.analyticsFacade.
 */
package app.incubator.skeleton.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsSkeletonModule_AnalyticsFacadeFactory implements Factory<AnalyticsFacade> {
  // Yields a map whose values are providers, so a map entry is built only when the module picks
  // it.
  private final Provider<Map<Class<?>, Provider<AnalyticsFacade>>> providersProvider;

  private final Provider<AnalyticsFacade> defaultAnalyticsFacadeProvider;

  public AnalyticsSkeletonModule_AnalyticsFacadeFactory(
      Provider<Map<Class<?>, Provider<AnalyticsFacade>>> providersProvider,
      Provider<AnalyticsFacade> defaultAnalyticsFacadeProvider) {
    this.providersProvider = providersProvider;
    this.defaultAnalyticsFacadeProvider = defaultAnalyticsFacadeProvider;
  }

  // Passes the default provider itself rather than its value, so the no-op default is built only
  // when the map is empty. Nothing is cached: each call fetches the map again and resolves anew. A
  // null result throws NullPointerException.
  @Override
  public AnalyticsFacade get() {
    return Preconditions.checkNotNull(
        AnalyticsSkeletonModule.analyticsFacade(providersProvider.get(), defaultAnalyticsFacadeProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsFacade> create(
      Provider<Map<Class<?>, Provider<AnalyticsFacade>>> providersProvider,
      Provider<AnalyticsFacade> defaultAnalyticsFacadeProvider) {
    return new AnalyticsSkeletonModule_AnalyticsFacadeFactory(providersProvider, defaultAnalyticsFacadeProvider);
  }

  /** Proxies {@link AnalyticsSkeletonModule#analyticsFacade(Map, Provider)}. */
  public static AnalyticsFacade proxyAnalyticsFacade(
      Map<Class<?>, Provider<AnalyticsFacade>> facadeMap,
      Provider<AnalyticsFacade> defaultFacadeProvider) {
    // Calls the module method directly, without the null check.
    return AnalyticsSkeletonModule.analyticsFacade(facadeMap, defaultFacadeProvider);
  }
}
