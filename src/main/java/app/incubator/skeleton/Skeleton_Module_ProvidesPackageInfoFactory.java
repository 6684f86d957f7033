/*
 * Dagger factory that reads the app's package info through Skeleton.Module.providesPackageInfo,
 * taking the Application from a provider on each call.
 */
package app.incubator.skeleton;

import android.app.Application;
import android.content.pm.PackageInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Skeleton_Module_ProvidesPackageInfoFactory implements Factory<PackageInfo> {
  private final Provider<Application> applicationProvider;

  public Skeleton_Module_ProvidesPackageInfoFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  // Calls AppContext.getPackageInfo each time it runs. A null result becomes a
  // NullPointerException, because the module method is not marked @Nullable.
  @Override
  public PackageInfo get() {
    return Preconditions.checkNotNull(
        Skeleton.Module.providesPackageInfo(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PackageInfo> create(Provider<Application> applicationProvider) {
    return new Skeleton_Module_ProvidesPackageInfoFactory(applicationProvider);
  }

  /** Proxies {@link Skeleton.Module#providesPackageInfo(Application)}. */
  public static PackageInfo proxyProvidesPackageInfo(Application application) {
    // Calls the module method directly, so a null from it is returned unchanged.
    return Skeleton.Module.providesPackageInfo(application);
  }
}
