/*
 * Supplies CityPickActivity with its fragment injector. injectMembers takes one value from the
 * stored provider and writes it into the activity's package-private field.
 */
package app.incubator.ui.job.city;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CityPickActivity_MembersInjector implements MembersInjector<CityPickActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public CityPickActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<CityPickActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new CityPickActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  /**
   * The provider is asked on each call, so injecting twice may assign a different object if the
   * provider does not reuse one.
   */
  @Override
  public void injectMembers(CityPickActivity instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  /**
   * Can be used on its own to set the field, for example to place a test double.
   */
  public static void injectDispatchingAndroidInjector(
      CityPickActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
