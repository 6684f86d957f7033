/*
 * Declares the subcomponent that injects PersonalInfoActivity and adds its builder to the activity
 * injector map under that class.
 */
package app.incubator.ui.user.di;

import android.app.Activity;

import app.incubator.ui.user.profile.PersonalInfoActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserModule_ContributePersonalInfoActivityInjector.PersonalInfoActivitySubcomponent.class)
public abstract class UserModule_ContributePersonalInfoActivityInjector {
  private UserModule_ContributePersonalInfoActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(PersonalInfoActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PersonalInfoActivitySubcomponent.Builder builder);

  /**
   * Adds no modules, so fields resolve from parent bindings; for example, the
   * PersonalInfoViewModal entry in the ViewModel map is reachable here.
   */
  @Subcomponent
  public interface PersonalInfoActivitySubcomponent extends AndroidInjector<PersonalInfoActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PersonalInfoActivity> {}
  }
}
