/*
 * Dagger factory for the Retrofit.Builder binding. It holds providers for the app, the
 * OkHttpClient, the base URL string and the request interceptor. It passes their current values to
 * Skeleton.Module.providesRetrofit in that parameter order.
 */
package app.incubator.skeleton;

import android.app.Application;

import app.incubator.lib.common.data.api.ApiRequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Skeleton_Module_ProvidesRetrofitFactory implements Factory<Retrofit.Builder> {
  private final Provider<Application> appProvider;

  private final Provider<OkHttpClient> clientProvider;

  // Supplies the value for the @ApiBaseUrl parameter. It is typed as a plain Provider<String>
  // here, so the caller must pass the provider for the qualified binding.
  private final Provider<String> baseUrlProvider;

  private final Provider<ApiRequestInterceptor> requestInterceptorProvider;

  public Skeleton_Module_ProvidesRetrofitFactory(Provider<Application> appProvider,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider,
      Provider<ApiRequestInterceptor> requestInterceptorProvider) {
    this.appProvider = appProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }

  // Calls all four providers on every call and builds a fresh builder each time; this class itself
  // keeps nothing between calls. A null result throws NullPointerException.
  @Override
  public Retrofit.Builder get() {
    return Preconditions.checkNotNull(
        Skeleton.Module.providesRetrofit(appProvider.get(), clientProvider.get(), baseUrlProvider.get(), requestInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit.Builder> create(Provider<Application> appProvider,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider,
      Provider<ApiRequestInterceptor> requestInterceptorProvider) {
    return new Skeleton_Module_ProvidesRetrofitFactory(appProvider, clientProvider, baseUrlProvider, requestInterceptorProvider);
  }

  /** Proxies {@link Skeleton.Module#providesRetrofit(Application, OkHttpClient, String, ApiRequestInterceptor)}. */
  public static Retrofit.Builder proxyProvidesRetrofit(Application application,
      OkHttpClient okHttpClient, String apiBaseUrl, ApiRequestInterceptor requestInterceptor) {
    // Skips the providers and the null check and calls the module method with the given values.
    return Skeleton.Module.providesRetrofit(application, okHttpClient, apiBaseUrl, requestInterceptor);
  }
}
