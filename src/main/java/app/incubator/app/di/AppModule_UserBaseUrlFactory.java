/*
 * Supplies the user base URL by calling AppModule.userBaseUrl on each get. One shared stateless
 * instance is returned from create.
 */
package app.incubator.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_UserBaseUrlFactory implements Factory<String> {
  private static final AppModule_UserBaseUrlFactory INSTANCE = new AppModule_UserBaseUrlFactory();

  @Override
  public String get() {
    // Null is rejected because the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(
        AppModule.userBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create() {
    return INSTANCE;
  }

  public static String proxyUserBaseUrl() {
    return AppModule.userBaseUrl();
  }
}
