/*
 * Dagger factory that keeps the module instance, since providesShareToWechat is an instance
 * method, along with a provider for the Application, and calls the module on every get().
 */
package app.incubator.ext.share.custom;

import android.app.Application;

import app.incubator.skeleton.share.ShareToWechat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomShareModule_ProvidesShareToWechatFactory implements Factory<ShareToWechat> {
  private final CustomShareModule module;

  private final Provider<Application> applicationProvider;

  public CustomShareModule_ProvidesShareToWechatFactory(CustomShareModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ShareToWechat get() {
    // The Application is resolved even though the module ignores it; a null result throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.providesShareToWechat(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareToWechat> create(CustomShareModule module,
      Provider<Application> applicationProvider) {
    return new CustomShareModule_ProvidesShareToWechatFactory(module, applicationProvider);
  }

  /** Proxies {@link CustomShareModule#providesShareToWechat(Application)}. */
  public static ShareToWechat proxyProvidesShareToWechat(CustomShareModule instance,
      Application application) {
    // Unlike get(), this passes the module's value straight through with no null check.
    return instance.providesShareToWechat(application);
  }
}
