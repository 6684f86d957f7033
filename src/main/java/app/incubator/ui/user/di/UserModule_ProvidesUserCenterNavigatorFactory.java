/*
 * Wraps the static UserModule.providesUserCenterNavigator as a Dagger Factory. A single stateless
 * instance is shared; get() builds a navigator and rejects null, while the proxy calls the method
 * directly.
 */
package app.incubator.ui.user.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvidesUserCenterNavigatorFactory
    implements Factory<app.incubator.skeleton.user.UserCenterNavigator> {
  /**
   * Safe to share because the factory holds no state.
   */
  private static final UserModule_ProvidesUserCenterNavigatorFactory INSTANCE = new UserModule_ProvidesUserCenterNavigatorFactory();

  @Override
  public app.incubator.skeleton.user.UserCenterNavigator get() {
    // Each call creates a new navigator; if the provider returned null, this throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        UserModule.providesUserCenterNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<app.incubator.skeleton.user.UserCenterNavigator> create() {
    return INSTANCE;
  }

  /** Proxies {@link UserModule#providesUserCenterNavigator()}. */
  public static app.incubator.skeleton.user.UserCenterNavigator proxyProvidesUserCenterNavigator() {
    return UserModule.providesUserCenterNavigator();
  }
}
