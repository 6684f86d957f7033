/*
 * Supplies the selected JobNavigator. It combines the provider of the class-keyed navigator map
 * with the provider of the default navigator.
 */
package app.incubator.skeleton.job;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class JobSkeletonModule_JobNavigatorFactory
    implements Factory<JobNavigator> {
  private final Provider<Map<Class<?>, Provider<JobNavigator>>> providersProvider;

  private final Provider<JobNavigator> defProvider;

  public JobSkeletonModule_JobNavigatorFactory(
      Provider<Map<Class<?>, Provider<JobNavigator>>> providersProvider,
      Provider<JobNavigator> defProvider) {
    this.providersProvider = providersProvider;
    this.defProvider = defProvider;
  }

  @Override
  public JobNavigator get() {
    // The map is fetched on every get, but the default provider is passed on unopened. So the
    // default is built only when the map is empty.
    return Preconditions.checkNotNull(
        JobSkeletonModule.jobNavigator(providersProvider.get(), defProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobNavigator> create(
      Provider<Map<Class<?>, Provider<JobNavigator>>> providersProvider,
      Provider<JobNavigator> defProvider) {
    return new JobSkeletonModule_JobNavigatorFactory(providersProvider, defProvider);
  }

  /**
   * Lets callers that already hold the map and the default provider select directly. Unlike get,
   * it skips the null check.
   */
  public static JobNavigator proxyJobNavigator(
      Map<Class<?>, Provider<JobNavigator>> providers, Provider<JobNavigator> def) {
    return JobSkeletonModule.jobNavigator(providers, def);
  }
}
