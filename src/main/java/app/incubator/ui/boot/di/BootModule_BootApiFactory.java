/*
 * Dagger Factory that supplies BootApi by forwarding to BootModule.bootApi with a builder taken
 * from its provider. get rejects a null result, create wraps a provider in a new factory, and
 * proxyBootApi calls the module method directly without the null check.
 */
package app.incubator.ui.boot.di;

import app.incubator.domain.boot.api.BootApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BootModule_BootApiFactory implements Factory<BootApi> {
  private final Provider<Retrofit.Builder> builderProvider;

  public BootModule_BootApiFactory(Provider<Retrofit.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public BootApi get() {
    // The module method is not marked Nullable, so a null result fails here with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        BootModule.bootApi(builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BootApi> create(Provider<Retrofit.Builder> builderProvider) {
    return new BootModule_BootApiFactory(builderProvider);
  }

  public static BootApi proxyBootApi(Retrofit.Builder builder) {
    return BootModule.bootApi(builder);
  }
}
