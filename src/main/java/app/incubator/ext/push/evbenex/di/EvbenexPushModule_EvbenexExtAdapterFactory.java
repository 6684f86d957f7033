/*
 * Dagger factory for the adapter provided by EvbenexPushModule. It holds one provider per
 * constructor dependency, and on each get() it pulls a value from each provider and passes them to
 * the static module method. create() wires the factory up, while the proxy method calls the module
 * directly without the null check.
 */
package app.incubator.ext.push.evbenex.di;

import android.app.Application;

import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.ext.push.evbenex.EvbenexExtAdapter;
import app.incubator.skeleton.boot.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvbenexPushModule_EvbenexExtAdapterFactory implements Factory<EvbenexExtAdapter> {
  private final Provider<Application> appProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<MsgRepository> msgRepositoryProvider;

  public EvbenexPushModule_EvbenexExtAdapterFactory(Provider<Application> appProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<MsgRepository> msgRepositoryProvider) {
    this.appProvider = appProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.msgRepositoryProvider = msgRepositoryProvider;
  }

  @Override
  public EvbenexExtAdapter get() {
    // Arguments are resolved left to right: app, then navigator, then repository. A null result
    // from the module method throws a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(EvbenexPushModule.evbenexExtAdapter(appProvider.get(), appNavigatorProvider.get(), msgRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EvbenexExtAdapter> create(Provider<Application> appProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<MsgRepository> msgRepositoryProvider) {
    return new EvbenexPushModule_EvbenexExtAdapterFactory(appProvider, appNavigatorProvider, msgRepositoryProvider);
  }

  /** Proxies {@link EvbenexPushModule#evbenexExtAdapter(Application, AppNavigator, MsgRepository)}. */
  public static EvbenexExtAdapter proxyEvbenexExtAdapter(Application app,
      AppNavigator appNavigator, MsgRepository msgRepository) {
    return EvbenexPushModule.evbenexExtAdapter(app, appNavigator, msgRepository);
  }
}
