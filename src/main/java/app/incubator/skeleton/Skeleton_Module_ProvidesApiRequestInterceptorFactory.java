/*
 * Dagger factory that builds an ApiRequestInterceptor by taking the Application from its provider
 * and calling Skeleton.Module.providesApiRequestInterceptor.
 */
package app.incubator.skeleton;

import android.app.Application;

import app.incubator.lib.common.data.api.ApiRequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Skeleton_Module_ProvidesApiRequestInterceptorFactory implements Factory<ApiRequestInterceptor> {
  private final Provider<Application> appProvider;

  public Skeleton_Module_ProvidesApiRequestInterceptorFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  // Does not cache: each call asks the provider for the app and builds a new interceptor. A null
  // result throws NullPointerException with the message shown.
  @Override
  public ApiRequestInterceptor get() {
    return Preconditions.checkNotNull(
        Skeleton.Module.providesApiRequestInterceptor(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiRequestInterceptor> create(Provider<Application> appProvider) {
    return new Skeleton_Module_ProvidesApiRequestInterceptorFactory(appProvider);
  }

  /** Proxies {@link Skeleton.Module#providesApiRequestInterceptor(Application)}. */
  public static ApiRequestInterceptor proxyProvidesApiRequestInterceptor(Application app) {
    // Calls the module method directly with the given app, skipping both the provider and the null
    // check.
    return Skeleton.Module.providesApiRequestInterceptor(app);
  }
}
