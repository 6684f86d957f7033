/*
 * Supplies SimpleSQLiteHelper for Dagger by calling BootDomainModule.providesBasicDataHelper with
 * the Application taken from its provider at get time.
 */
package app.incubator.domain.boot.di;

import android.app.Application;

import app.incubator.skeleton.db.SimpleSQLiteHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BootDomainModule_ProvidesBasicDataHelperFactory
    implements Factory<SimpleSQLiteHelper> {
  private final BootDomainModule module;

  private final Provider<Application> appProvider;

  public BootDomainModule_ProvidesBasicDataHelperFactory(
      BootDomainModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SimpleSQLiteHelper get() {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // instead of reaching whoever injected the helper.
    return Preconditions.checkNotNull(
        module.providesBasicDataHelper(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimpleSQLiteHelper> create(
      BootDomainModule module, Provider<Application> appProvider) {
    return new BootDomainModule_ProvidesBasicDataHelperFactory(module, appProvider);
  }
}
