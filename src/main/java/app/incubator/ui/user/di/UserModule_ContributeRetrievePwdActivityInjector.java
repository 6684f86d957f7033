/*
 * Declares the subcomponent that injects RetrievePwdActivity and puts its builder in the activity
 * injector map, keyed by that class, for Android injection to resolve.
 */
package app.incubator.ui.user.di;

import android.app.Activity;

import app.incubator.ui.user.login.RetrievePwdActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserModule_ContributeRetrievePwdActivityInjector.RetrievePwdActivitySubcomponent.class)
public abstract class UserModule_ContributeRetrievePwdActivityInjector {
  private UserModule_ContributeRetrievePwdActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(RetrievePwdActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      RetrievePwdActivitySubcomponent.Builder builder);

  /**
   * Relies wholly on parent bindings, such as the RetrievePwdViewModel entry in the ViewModel map.
   */
  @Subcomponent
  public interface RetrievePwdActivitySubcomponent extends AndroidInjector<RetrievePwdActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RetrievePwdActivity> {}
  }
}
