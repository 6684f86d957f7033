package app.incubator.ext.push.jpush.di;

import android.app.Application;

import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.ext.push.jpush.JPushController;
import app.incubator.skeleton.boot.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the JPush controller; holds providers and resolves them on every get().
 */
public final class JPushModule_JPushControllerFactory implements Factory<JPushController> {
  private final Provider<Application> appProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<MsgRepository> msgRepositoryProvider;

  public JPushModule_JPushControllerFactory(
      Provider<Application> appProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<MsgRepository> msgRepositoryProvider) {
    this.appProvider = appProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.msgRepositoryProvider = msgRepositoryProvider;
  }

  /**
   * Each call asks all three providers and builds a new controller; this class does not cache the
   * result.
   */
  @Override
  public JPushController get() {
    // The module method must not return null; a null result throws NullPointerException with this
    // message instead of spreading further.
    return Preconditions.checkNotNull(
        JPushModule.jPushController(
            appProvider.get(), appNavigatorProvider.get(), msgRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the providers without resolving them, so dependencies are looked up only when get() is
   * called.
   */
  public static Factory<JPushController> create(
      Provider<Application> appProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<MsgRepository> msgRepositoryProvider) {
    return new JPushModule_JPushControllerFactory(
        appProvider, appNavigatorProvider, msgRepositoryProvider);
  }

  /** Proxies {@link JPushModule#jPushController(Application, AppNavigator, MsgRepository)}. */
  public static JPushController proxyJPushController(
      Application app, AppNavigator appNavigator, MsgRepository msgRepository) {
    // Calls the module method directly, without the null check done in get().
    return JPushModule.jPushController(app, appNavigator, msgRepository);
  }
}
