/*
 * Declares the subcomponent that injects MyRecommendsActivity and registers its builder as the
 * injector factory for that class in the activity map.
 */
package app.incubator.ui.user.di;

import android.app.Activity;

import app.incubator.ui.user.help.MyRecommendsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserModule_ContributeMyRecommendsActivityInjector.MyRecommendsActivitySubcomponent.class)
public abstract class UserModule_ContributeMyRecommendsActivityInjector {
  private UserModule_ContributeMyRecommendsActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(MyRecommendsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MyRecommendsActivitySubcomponent.Builder builder);

  /**
   * Lists no modules of its own, so injection draws only on bindings from the parent component,
   * such as the MyRecommendsViewModal entry in the ViewModel map.
   */
  @Subcomponent
  public interface MyRecommendsActivitySubcomponent extends AndroidInjector<MyRecommendsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyRecommendsActivity> {}
  }
}
