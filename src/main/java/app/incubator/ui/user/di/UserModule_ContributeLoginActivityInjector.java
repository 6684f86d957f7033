/*
 * Declares a subcomponent that injects LoginActivity and adds its builder to the activity injector
 * map under LoginActivity.class. AndroidInjection.inject looks there when the activity requests
 * its fields.
 */
package app.incubator.ui.user.di;

import android.app.Activity;

import app.incubator.ui.user.login.LoginActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.class)
public abstract class UserModule_ContributeLoginActivityInjector {
  private UserModule_ContributeLoginActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(LoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}
