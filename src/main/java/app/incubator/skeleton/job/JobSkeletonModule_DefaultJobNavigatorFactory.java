/*
 * Supplies the @Named default JobNavigator by asking the module instance given at construction.
 */
package app.incubator.skeleton.job;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobSkeletonModule_DefaultJobNavigatorFactory
    implements Factory<JobNavigator> {
  private final JobSkeletonModule module;

  public JobSkeletonModule_DefaultJobNavigatorFactory(JobSkeletonModule module) {
    this.module = module;
  }

  @Override
  public JobNavigator get() {
    // A null result would fail with this message. defaultJobNavigator returns the module itself,
    // so it is not null here.
    return Preconditions.checkNotNull(
        module.defaultJobNavigator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobNavigator> create(JobSkeletonModule module) {
    return new JobSkeletonModule_DefaultJobNavigatorFactory(module);
  }

  public static JobNavigator proxyDefaultJobNavigator(JobSkeletonModule instance) {
    return instance.defaultJobNavigator();
  }
}
