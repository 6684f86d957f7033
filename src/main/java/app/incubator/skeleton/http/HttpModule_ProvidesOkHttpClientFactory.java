/*
 * Supplies the OkHttpClient from HttpModule. Each get call takes the Application from the held
 * provider and builds the client through the module method.
 */
package app.incubator.skeleton.http;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Application> appProvider;

  public HttpModule_ProvidesOkHttpClientFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {
    // If the module method returns null, this fails with the given message instead of injecting
    // null.
    return Preconditions.checkNotNull(
        HttpModule.providesOkHttpClient(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(Provider<Application> appProvider) {
    return new HttpModule_ProvidesOkHttpClientFactory(appProvider);
  }

  /**
   * Calls the module method directly without the null check, for callers that already hold the
   * Application.
   */
  public static OkHttpClient proxyProvidesOkHttpClient(Application app) {
    return HttpModule.providesOkHttpClient(app);
  }
}
