/*
 * Gives JobFavoritesActivity its fragment injector by writing a DispatchingAndroidInjector into
 * the activity's field. This lets the activity hand injection on to its fragments through the
 * per-fragment injector map.
 */
package app.incubator.ui.job.favorite;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class JobFavoritesActivity_MembersInjector
    implements MembersInjector<JobFavoritesActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public JobFavoritesActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    // The provider is held rather than its value, so the injector is fetched each time
    // injectMembers runs.
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<JobFavoritesActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new JobFavoritesActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(JobFavoritesActivity instance) {
    // The field must be set before the activity's fragments ask for injection, or they would find
    // it null.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  /**
   * The static form lets a caller assign an injector directly, for example in a test. The field
   * cannot be private, because this class writes it from outside.
   */
  public static void injectDispatchingAndroidInjector(
      JobFavoritesActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
