/*
 * Fills JobMainActivity's two injected fields from a pair of providers. injectMembers takes one
 * value from each provider on every call and assigns the dispatcher first, then the navigation
 * controller. The static inject methods can be called alone because they write the package-private
 * fields directly.
 */
package app.incubator.ui.job;

import android.support.v4.app.Fragment;

import app.incubator.ui.job.common.NavigationController;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class JobMainActivity_MembersInjector implements MembersInjector<JobMainActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  public JobMainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<NavigationController> navigationControllerProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  public static MembersInjector<JobMainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<NavigationController> navigationControllerProvider) {
    return new JobMainActivity_MembersInjector(
        dispatchingAndroidInjectorProvider, navigationControllerProvider);
  }

  /**
   * Whether each call gets fresh objects or shared ones depends on the providers passed in, since
   * get() is called every time.
   */
  @Override
  public void injectMembers(JobMainActivity instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
  }

  /**
   * Writes the field directly. This works only because the field is package-private and this class
   * sits in the same package.
   */
  public static void injectDispatchingAndroidInjector(
      JobMainActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectNavigationController(
      JobMainActivity instance, NavigationController navigationController) {
    instance.navigationController = navigationController;
  }
}
