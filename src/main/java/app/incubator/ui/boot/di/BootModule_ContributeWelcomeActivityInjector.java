/*
 * Declares the subcomponent that injects WelcomeActivity and binds its builder into the
 * activity-keyed map of injector factories. Injection for WelcomeActivity finds this subcomponent
 * through a lookup by its class. The private constructor means the class is never instantiated and
 * serves only through its annotations.
 */
package app.incubator.ui.boot.di;

import android.app.Activity;

import app.incubator.ui.boot.activities.WelcomeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BootModule_ContributeWelcomeActivityInjector.WelcomeActivitySubcomponent.class)
public abstract class BootModule_ContributeWelcomeActivityInjector {
  private BootModule_ContributeWelcomeActivityInjector() {}

  /**
   * An AndroidInjector for {@link WelcomeActivity}
   */
  @Subcomponent
  public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
    /**
     * Takes the WelcomeActivity instance as its seed, then builds the subcomponent that injects
     * it.
     */
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<WelcomeActivity> {}
  }

  /**
   * Makes the builder the injector factory stored under the WelcomeActivity class key.
   */
  @Binds
  @IntoMap
  @ActivityKey(WelcomeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(WelcomeActivitySubcomponent.Builder builder);
}
