/*
 * Factory that returns the navigator from BootSkeletonModule.defaultAppNavigator on the module
 * instance it was built with, which is that module instance itself.
 */
package app.incubator.skeleton.boot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @See {@link BootSkeletonModule#defaultAppNavigator()}
 */
public final class BootSkeletonModule_DefaultAppNavigatorFactory implements Factory<AppNavigator> {
  private final BootSkeletonModule module;

  public BootSkeletonModule_DefaultAppNavigatorFactory(BootSkeletonModule module) {
    this.module = module;
  }

  @Override
  public AppNavigator get() {
    // Throws with the given message if the module method returns null.
    return Preconditions.checkNotNull(
        module.defaultAppNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppNavigator> create(BootSkeletonModule module) {
    return new BootSkeletonModule_DefaultAppNavigatorFactory(module);
  }

  /** Proxies {@link BootSkeletonModule#defaultAppNavigator()}. */
  public static AppNavigator proxyDefaultAppNavigator(BootSkeletonModule instance) {
    return instance.defaultAppNavigator();
  }
}
