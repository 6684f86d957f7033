/*
 * Declares a subcomponent that injects RegisterActivity and binds its builder into the activity
 * injector map, keyed by RegisterActivity.class.
 */
package app.incubator.ui.user.di;

import android.app.Activity;

import app.incubator.ui.user.login.RegisterActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserModule_ContributeRegisterActivityInjector.RegisterActivitySubcomponent.class)
public abstract class UserModule_ContributeRegisterActivityInjector {
  private UserModule_ContributeRegisterActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(RegisterActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      RegisterActivitySubcomponent.Builder builder);

  /**
   * Has no modules, so injection uses the parent's bindings, among them the RegisterViewModel
   * entry in the ViewModel map.
   */
  @Subcomponent
  public interface RegisterActivitySubcomponent extends AndroidInjector<RegisterActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RegisterActivity> {}
  }
}
