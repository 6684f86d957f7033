/*
 * Dagger factory that supplies the module's empty AccountObserver set and rejects a null result.
 */
package app.incubator.domain.job.di;

import app.incubator.skeleton.account.AccountObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class JobDomainModule_ProvidesAccountObserverFactory implements Factory<Set<AccountObserver>> {
  /**
   * The factory has no dependencies, so one shared instance serves every caller of create().
   */
  private static final JobDomainModule_ProvidesAccountObserverFactory INSTANCE = new JobDomainModule_ProvidesAccountObserverFactory();

  @Override
  public Set<AccountObserver> get() {
    return Preconditions.checkNotNull(JobDomainModule.providesAccountObserver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Set<AccountObserver>> create() {
    return INSTANCE;
  }

  public static Set<AccountObserver> proxyProvidesAccountObserver() {
    return JobDomainModule.providesAccountObserver();
  }
}
