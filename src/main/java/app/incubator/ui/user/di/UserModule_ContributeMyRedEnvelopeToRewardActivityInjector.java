/*
 * Declares a subcomponent that injects MyRedEnvelopeToReward and binds its builder into the
 * activity injector map keyed by that class. This puts the class in the activity map even though
 * its name lacks the Activity suffix.
 */
package app.incubator.ui.user.di;

import android.app.Activity;

import app.incubator.ui.user.help.MyRedEnvelopeToReward;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserModule_ContributeMyRedEnvelopeToRewardActivityInjector.MyRedEnvelopeToRewardSubcomponent.class)
public abstract class UserModule_ContributeMyRedEnvelopeToRewardActivityInjector {
  private UserModule_ContributeMyRedEnvelopeToRewardActivityInjector() {}

  /**
   * The ActivityKey value must match the concrete class the framework creates, since the lookup
   * uses the instance's class.
   */
  @Binds
  @IntoMap
  @ActivityKey(MyRedEnvelopeToReward.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MyRedEnvelopeToRewardSubcomponent.Builder builder);

  @Subcomponent
  public interface MyRedEnvelopeToRewardSubcomponent extends AndroidInjector<MyRedEnvelopeToReward> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyRedEnvelopeToReward> {}
  }
}
