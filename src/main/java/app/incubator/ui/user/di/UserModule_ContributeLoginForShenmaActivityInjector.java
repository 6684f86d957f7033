/*
 * Declares the subcomponent that injects LoginForShenmaActivity and places its builder in the
 * activity injector map, keyed by that class. Without this entry, injecting the activity would
 * fail at runtime for lack of a factory.
 */
package app.incubator.ui.user.di;

import android.app.Activity;

import app.incubator.ui.user.login.LoginForShenmaActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserModule_ContributeLoginForShenmaActivityInjector.LoginForShenmaActivitySubcomponent.class)
public abstract class UserModule_ContributeLoginForShenmaActivityInjector {
  private UserModule_ContributeLoginForShenmaActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(LoginForShenmaActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoginForShenmaActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LoginForShenmaActivitySubcomponent extends AndroidInjector<LoginForShenmaActivity> {
    /**
     * An empty abstract Builder is enough, because Dagger implements it and seeds it with the
     * activity being injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginForShenmaActivity> {}
  }
}
