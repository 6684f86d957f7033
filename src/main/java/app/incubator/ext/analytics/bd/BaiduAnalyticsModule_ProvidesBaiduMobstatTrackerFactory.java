/*
 * Implements Dagger's Factory for BaiduMobstatTracker by calling the module's static provider with
 * the Application taken from appProvider. The factory keeps no instance of its own: each get()
 * builds a new tracker, so any reuse has to come from whatever wraps this factory.
 */
package app.incubator.ext.analytics.bd;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaiduAnalyticsModule_ProvidesBaiduMobstatTrackerFactory implements Factory<BaiduMobstatTracker> {
  private final Provider<Application> appProvider;

  public BaiduAnalyticsModule_ProvidesBaiduMobstatTrackerFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public BaiduMobstatTracker get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the provider
    // ever returns null.
    return Preconditions.checkNotNull(BaiduAnalyticsModule.providesBaiduMobstatTracker(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaiduMobstatTracker> create(Provider<Application> appProvider) {
    return new BaiduAnalyticsModule_ProvidesBaiduMobstatTrackerFactory(appProvider);
  }

  /** Proxies {@link BaiduAnalyticsModule#providesBaiduMobstatTracker(Application)}. */
  public static BaiduMobstatTracker proxyProvidesBaiduMobstatTracker(Application app) {
    // Calls the module method directly, without the null check that get() applies.
    return BaiduAnalyticsModule.providesBaiduMobstatTracker(app);
  }
}
