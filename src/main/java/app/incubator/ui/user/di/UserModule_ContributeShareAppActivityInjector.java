/*
 * Declares a subcomponent that injects ShareAppActivity and registers its builder in the activity
 * injector map under ShareAppActivity.class.
 */
package app.incubator.ui.user.di;

import android.app.Activity;

import app.incubator.ui.user.help.ShareAppActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserModule_ContributeShareAppActivityInjector.ShareAppActivitySubcomponent.class)
public abstract class UserModule_ContributeShareAppActivityInjector {
  private UserModule_ContributeShareAppActivityInjector() {}

  /**
   * Binding the Builder as the factory lets the map build a fresh subcomponent for each injected
   * ShareAppActivity instance.
   */
  @Binds
  @IntoMap
  @ActivityKey(ShareAppActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ShareAppActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ShareAppActivitySubcomponent extends AndroidInjector<ShareAppActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ShareAppActivity> {}
  }
}
