/*
 * Declares a subcomponent for PwdModifyActivity and enters its builder into the activity injector
 * map under PwdModifyActivity.class, so Android injection can find it.
 */
package app.incubator.ui.user.di;

import android.app.Activity;

import app.incubator.ui.user.login.PwdModifyActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserModule_ContributePwdModifyActivityInjector.PwdModifyActivitySubcomponent.class)
public abstract class UserModule_ContributePwdModifyActivityInjector {
  private UserModule_ContributePwdModifyActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(PwdModifyActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PwdModifyActivitySubcomponent.Builder builder);

  /**
   * Without modules of its own, it sees the parent's bindings, including the PwdModifyViewModal
   * entry in the ViewModel map.
   */
  @Subcomponent
  public interface PwdModifyActivitySubcomponent extends AndroidInjector<PwdModifyActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PwdModifyActivity> {}
  }
}
