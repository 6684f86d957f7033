/*
 * Injects the fragment injector into a JobSearchActivity. The provider is kept from construction,
 * and each injectMembers call fetches a value from it and stores it in the activity's field.
 */
package app.incubator.ui.job.search;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class JobSearchActivity_MembersInjector implements MembersInjector<JobSearchActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public JobSearchActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<JobSearchActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new JobSearchActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(JobSearchActivity instance) {
    // The value comes from one get() per injection, so sharing across activities depends on the
    // provider's binding.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  /**
   * Sets the package-private field directly, so this class must stay in the activity's package. It
   * can be called with an injector the caller already holds.
   */
  public static void injectDispatchingAndroidInjector(JobSearchActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
