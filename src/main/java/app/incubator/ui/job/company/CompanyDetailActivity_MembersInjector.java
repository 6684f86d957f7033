/*
 * Puts a fragment injector into CompanyDetailActivity. On each injectMembers call it asks the
 * provider it was given for a DispatchingAndroidInjector and writes the result straight into the
 * activity's field.
 */
package app.incubator.ui.job.company;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CompanyDetailActivity_MembersInjector implements MembersInjector<CompanyDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public CompanyDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  /**
   * This static factory does the same as the constructor. The provider is only stored here and is
   * not read until injectMembers runs.
   */
  public static MembersInjector<CompanyDetailActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new CompanyDetailActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(CompanyDetailActivity instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  /**
   * Writes the field directly, which works only because the field is not private and the activity
   * is in this package. A caller can use it alone with an injector obtained elsewhere.
   */
  public static void injectDispatchingAndroidInjector(
      CompanyDetailActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
