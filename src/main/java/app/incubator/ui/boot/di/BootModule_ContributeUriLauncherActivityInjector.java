package app.incubator.ui.boot.di;

import android.app.Activity;

import app.incubator.ui.boot.web.UriLauncherActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Installs a subcomponent whose builder serves as the injector factory for UriLauncherActivity.
 */
@dagger.Module(subcomponents = BootModule_ContributeUriLauncherActivityInjector.UriLauncherActivitySubcomponent.class)
public abstract class BootModule_ContributeUriLauncherActivityInjector {
  /**
   * Never instantiated; the class holds only binding declarations.
   */
  private BootModule_ContributeUriLauncherActivityInjector() {}

  /**
   * An AndroidInjector for {@link UriLauncherActivity}
   */
  @Subcomponent
  public interface UriLauncherActivitySubcomponent extends AndroidInjector<UriLauncherActivity> {
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<UriLauncherActivity> {}
  }

  /**
   * Keyed by activity class, so injecting a UriLauncherActivity looks up this builder in the map.
   */
  @Binds
  @IntoMap
  @ActivityKey(UriLauncherActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(UriLauncherActivitySubcomponent.Builder builder);
}
