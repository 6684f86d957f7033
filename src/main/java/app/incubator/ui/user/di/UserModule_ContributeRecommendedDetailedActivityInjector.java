/*
 * Declares the subcomponent that injects RecommendedDetailedActivity and binds its builder as the
 * injector factory for that class in the activity map. That map is where Android injection finds
 * the factory for this screen.
 */
package app.incubator.ui.user.di;

import android.app.Activity;

import app.incubator.ui.user.help.RecommendedDetailedActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * The subcomponents attribute makes the subcomponent a child of whichever component installs this
 * module.
 */
@dagger.Module(subcomponents = UserModule_ContributeRecommendedDetailedActivityInjector.RecommendedDetailedActivitySubcomponent.class)
public abstract class UserModule_ContributeRecommendedDetailedActivityInjector {
  private UserModule_ContributeRecommendedDetailedActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(RecommendedDetailedActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      RecommendedDetailedActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface RecommendedDetailedActivitySubcomponent extends AndroidInjector<RecommendedDetailedActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RecommendedDetailedActivity> {}
  }
}
