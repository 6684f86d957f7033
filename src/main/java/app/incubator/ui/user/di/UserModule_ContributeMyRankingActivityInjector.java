/*
 * Declares a subcomponent for injecting MyRankingActivity. It also binds that subcomponent's
 * builder into the activity injector map under MyRankingActivity.class, which is where Android
 * injection resolves the factory for that screen.
 */
package app.incubator.ui.user.di;

import android.app.Activity;

import app.incubator.ui.user.help.MyRankingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserModule_ContributeMyRankingActivityInjector.MyRankingActivitySubcomponent.class)
public abstract class UserModule_ContributeMyRankingActivityInjector {
  /**
   * Never instantiated; only its annotations and nested types matter to Dagger.
   */
  private UserModule_ContributeMyRankingActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(MyRankingActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MyRankingActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MyRankingActivitySubcomponent extends AndroidInjector<MyRankingActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyRankingActivity> {}
  }
}
