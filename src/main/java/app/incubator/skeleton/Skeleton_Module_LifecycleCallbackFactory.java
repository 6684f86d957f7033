/*
 * Dagger factory for the ActivityRegistry contribution from Skeleton.Module.lifecycleCallback. It
 * holds no state, so create() returns one shared instance. Each get() builds a new
 * ActivityRegistry and turns a null result into a NullPointerException.
 */
package app.incubator.skeleton;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Skeleton_Module_LifecycleCallbackFactory implements Factory<AppLifecycleCallback> {
  private static final Skeleton_Module_LifecycleCallbackFactory INSTANCE = new Skeleton_Module_LifecycleCallbackFactory();

  @Override
  public AppLifecycleCallback get() {
    return Preconditions.checkNotNull(
        Skeleton.Module.lifecycleCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppLifecycleCallback> create() {
    return INSTANCE;
  }

  /** Proxies {@link Skeleton.Module#lifecycleCallback()}. */
  public static AppLifecycleCallback proxyLifecycleCallback() {
    return Skeleton.Module.lifecycleCallback();
  }
}
