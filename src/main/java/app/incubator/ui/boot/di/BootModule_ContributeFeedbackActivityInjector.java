/*
 * Declares the subcomponent that injects FeedbackActivity and binds its builder into the map of
 * injector factories keyed by activity class. An injection request for FeedbackActivity is looked
 * up in that map and routed to this subcomponent. The private constructor prevents instances; only
 * the annotations are used.
 */
package app.incubator.ui.boot.di;

import android.app.Activity;

import app.incubator.ui.boot.setting.FeedbackActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BootModule_ContributeFeedbackActivityInjector.FeedbackActivitySubcomponent.class)
public abstract class BootModule_ContributeFeedbackActivityInjector {
  private BootModule_ContributeFeedbackActivityInjector() {}

  /**
   * An AndroidInjector for {@link FeedbackActivity}
   */
  @Subcomponent
  public interface FeedbackActivitySubcomponent extends AndroidInjector<FeedbackActivity> {
    /**
     * The builder is seeded with the activity instance and then builds the subcomponent that
     * performs the injection.
     */
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<FeedbackActivity> {}
  }

  /**
   * The builder itself serves as the AndroidInjector.Factory and is stored under the
   * FeedbackActivity class key.
   */
  @Binds
  @IntoMap
  @ActivityKey(FeedbackActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(FeedbackActivitySubcomponent.Builder builder);
}
