/*
 * Supplies the module's empty AccountObserver set through one shared factory instance, since the
 * provider method needs no inputs.
 */
package app.incubator.domain.user.di;

import app.incubator.skeleton.account.AccountObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class UserDomainModule_ProvidesAccountObserverFactory
    implements Factory<Set<AccountObserver>> {
  private static final UserDomainModule_ProvidesAccountObserverFactory INSTANCE =
      new UserDomainModule_ProvidesAccountObserverFactory();

  @Override
  public Set<AccountObserver> get() {
    // A null result from the provider method throws a NullPointerException with this message.
    // proxyProvidesAccountObserver returns the set without that check.
    return Preconditions.checkNotNull(
        UserDomainModule.providesAccountObserver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Set<AccountObserver>> create() {
    return INSTANCE;
  }

  public static Set<AccountObserver> proxyProvidesAccountObserver() {
    return UserDomainModule.providesAccountObserver();
  }
}
