/*
 * Supplies the API base URL by calling AppModule.apiBaseUrl on each get. One shared stateless
 * instance serves every create call.
 */
package app.incubator.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ApiBaseUrlFactory implements Factory<String> {
  private static final AppModule_ApiBaseUrlFactory INSTANCE = new AppModule_ApiBaseUrlFactory();

  @Override
  public String get() {
    // Null is rejected because the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(
        AppModule.apiBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create() {
    return INSTANCE;
  }

  public static String proxyApiBaseUrl() {
    return AppModule.apiBaseUrl();
  }
}
