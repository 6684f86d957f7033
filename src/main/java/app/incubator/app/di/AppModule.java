/*
 * Wires app-level bindings. One singleton BootNavigator serves both as an AccountObserver in a set
 * and as an AppNavigator in a class-keyed map, and the module also provides the API base URLs and
 * registers MainActivity for injection.
 */
package app.incubator.app.di;

import android.app.Application;

import app.incubator.app.ui.MainActivity;
import app.incubator.skeleton.Skeleton;
import app.incubator.skeleton.account.AccountObserver;
import app.incubator.skeleton.boot.AppNavigator;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
abstract class AppModule {

  @Provides @Singleton static BootNavigator appNavigator(Application app) {
    return new BootNavigator(app);
  }

  @SuppressWarnings("unused")
  @Binds @IntoSet
  abstract AccountObserver accountObserver(BootNavigator navigator);

  /**
   * The entry is keyed by AppModule.class in a map of AppNavigators keyed by class.
   */
  @SuppressWarnings("unused")
  @Binds @IntoMap @ClassKey(AppModule.class)
  abstract AppNavigator providesAppNavigator(BootNavigator navigator);

  /**
   * The system property app.apiBaseUrl points a run at another server.
   */
  @Skeleton.ApiBaseUrl
  @Provides static String apiBaseUrl() {
    return System.getProperty("app.apiBaseUrl", "https://api.example/app/");
  }

  @ContributesAndroidInjector()
  abstract MainActivity contributeMainActivityInjector();

  /**
   * This reuses apiBaseUrl, so the user base URL follows the same system property and default.
   */
  @Provides @Named("user.baseUrl")
  static String userBaseUrl() {
    return apiBaseUrl();
  }

}
