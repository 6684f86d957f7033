/*
 * Registers a MainActivity subcomponent and places its builder in the activity-keyed
 * injector-factory map under MainActivity. Android injection can then look up the injector for
 * MainActivity instances.
 */
package app.incubator.app.di;

import android.app.Activity;

import app.incubator.app.ui.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AppModule_ContributeMainActivityInjector.MainActivitySubcomponent.class)
public abstract class AppModule_ContributeMainActivityInjector {
  /**
   * The private constructor means the module is never instantiated; only its abstract binding and
   * nested types are used.
   */
  private AppModule_ContributeMainActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
