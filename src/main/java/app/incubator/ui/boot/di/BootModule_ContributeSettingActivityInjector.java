/*
 * Declares the subcomponent that injects SettingActivity and binds its builder into the
 * activity-keyed map of injector factories. When SettingActivity asks for injection, the map
 * lookup by its class reaches this subcomponent. The private constructor stops instantiation
 * because only the annotations matter.
 */
package app.incubator.ui.boot.di;

import android.app.Activity;

import app.incubator.ui.boot.setting.SettingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BootModule_ContributeSettingActivityInjector.SettingActivitySubcomponent.class)
public abstract class BootModule_ContributeSettingActivityInjector {
  private BootModule_ContributeSettingActivityInjector() {}

  /**
   * An AndroidInjector for {@link SettingActivity}
   */
  @Subcomponent
  public interface SettingActivitySubcomponent extends AndroidInjector<SettingActivity> {
    /**
     * Receives the SettingActivity instance as its seed before building the subcomponent that
     * injects it.
     */
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<SettingActivity> {}
  }

  /**
   * Registers the builder as the injector factory for the SettingActivity class key.
   */
  @Binds
  @IntoMap
  @ActivityKey(SettingActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SettingActivitySubcomponent.Builder builder);
}
