/*
 * Chooses which JobNavigator gets injected. A navigator contributed to the class-keyed map wins;
 * otherwise the module itself serves as the default.
 */
package app.incubator.skeleton.job;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.Multibinds;

import java.util.Map;

import javax.inject.Named;
import javax.inject.Provider;

@Module(includes = JobSkeletonModule.Declarations.class)
public class JobSkeletonModule implements JobNavigator {

  @Provides
  static JobNavigator jobNavigator(Map<Class<?>, Provider<JobNavigator>> providers,
      @Named("default") Provider<JobNavigator> def) {
    // Declarations makes the map exist even when empty, and an empty map falls back to the
    // default.
    if (providers.isEmpty()) {
      return def.get();
    }
    // With several entries, the first one the map iterates is used.
    return providers.values()
        .iterator()
        .next()
        .get();
  }

  @Provides
  @Named("default")
  JobNavigator defaultJobNavigator() {
    return this;
  }

  @Override
  public void navigateToJobFavorites(Activity activity) {

  }

  @Module
  public interface Declarations {
    @Multibinds
    Map<Class<?>, JobNavigator> jobNavigator();
  }
}
