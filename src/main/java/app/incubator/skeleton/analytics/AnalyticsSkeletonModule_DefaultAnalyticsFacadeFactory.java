/*
 * Stateless Dagger factory for the @Named("default") AnalyticsFacade, so create() returns a shared
 * instance. Each get() calls defaultAnalyticsFacade, which creates a new no-op proxy, and this
 * class does not keep that proxy between calls.
 */
package app.incubator.skeleton.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsSkeletonModule_DefaultAnalyticsFacadeFactory implements Factory<AnalyticsFacade> {
  private static final AnalyticsSkeletonModule_DefaultAnalyticsFacadeFactory INSTANCE = new AnalyticsSkeletonModule_DefaultAnalyticsFacadeFactory();

  @Override
  public AnalyticsFacade get() {
    return Preconditions.checkNotNull(
        AnalyticsSkeletonModule.defaultAnalyticsFacade(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsFacade> create() {
    return INSTANCE;
  }

  /** Proxies {@link AnalyticsSkeletonModule#defaultAnalyticsFacade()}. */
  public static AnalyticsFacade proxyDefaultAnalyticsFacade() {
    return AnalyticsSkeletonModule.defaultAnalyticsFacade();
  }
}
