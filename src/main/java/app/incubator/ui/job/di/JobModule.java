/*
 * Gathers the job feature's bindings by including the view-model module and the Android injector
 * module. It also adds a JobNavigator to a class-keyed map, and that navigator opens the favorites
 * screen.
 */
package app.incubator.ui.job.di;

import android.app.Activity;
import android.content.Intent;

import app.incubator.skeleton.job.JobNavigator;
import app.incubator.ui.job.favorite.JobFavoritesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Module(includes = {ViewModelModule.class, AndroidDeclarationsModule.class})
public abstract class JobModule {

  // The key is JobModule.class, so the map holds this feature's navigator under its module class.
  // A second entry with the same key in that map would be a duplicate-key error.
  @Binds
  @ClassKey(JobModule.class)
  @IntoMap
  abstract JobNavigator jobNavigator(JobNavigatorImpl navigatorImpl);

  // Scoped so that a component with this scope reuses one navigator instance.
  @Singleton
  static class JobNavigatorImpl implements JobNavigator {

    @Inject
    public JobNavigatorImpl() {
    }

    @Override
    public void navigateToJobFavorites(Activity activity) {
      // The caller's activity serves both as the Intent context and as the launcher.
      activity.startActivity(new Intent(activity, JobFavoritesActivity.class));
    }
  }
}
