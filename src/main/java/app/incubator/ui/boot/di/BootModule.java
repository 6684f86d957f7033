/*
 * Dagger module for the boot feature. It registers injectors for four activities, adds Gateway to
 * the app's set of lifecycle callbacks, and provides a singleton BootApi built from an injected
 * Retrofit builder. It also binds SettingViewModal into the ViewModel map under its class key.
 * Gateway is scoped as a singleton; it initializes basic data only when initialize reports a first
 * start and asks the navigator to quit from home on every shutdown.
 */
package app.incubator.ui.boot.di;

import android.app.Application;
import android.arch.lifecycle.ViewModel;

import app.incubator.domain.boot.api.BootApi;
import app.incubator.domain.boot.db.BasicDataHelper;
import app.incubator.skeleton.AppLifecycleCallback;
import app.incubator.skeleton.boot.AppNavigator;
import app.incubator.skeleton.viewmodel.ViewModelKey;
import app.incubator.ui.boot.activities.WelcomeActivity;
import app.incubator.ui.boot.setting.FeedbackActivity;
import app.incubator.ui.boot.setting.SettingActivity;
import app.incubator.ui.boot.setting.SettingViewModal;
import app.incubator.ui.boot.web.UriLauncherActivity;

import dagger.Binds;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@dagger.Module
public abstract class BootModule {

  /**
   * Each ContributesAndroidInjector method yields a subcomponent registered under its activity
   * class, which lets that activity be injected at runtime.
   */
  @ContributesAndroidInjector(modules = {})
  abstract WelcomeActivity contributeWelcomeActivityInjector();

  @ContributesAndroidInjector
  abstract SettingActivity contributeSettingActivityInjector();

  @ContributesAndroidInjector
  abstract FeedbackActivity contributeFeedbackActivityInjector();

  @ContributesAndroidInjector
  abstract UriLauncherActivity contributeUriLauncherActivityInjector();


  @Singleton
  static class Gateway implements AppLifecycleCallback {
    AppNavigator appNavigator;

    @Inject
    Gateway(AppNavigator appNavigator) {
      this.appNavigator = appNavigator;
    }

    @Override
    public void initialize(Application app, boolean firstTime) {
      // BasicDataHelper.init runs only when firstTime is true, so later initialize calls do not
      // repeat it.
      if(firstTime) {
        BasicDataHelper.init(app);
      }
    }

    @Override
    public void shutdown(Application app, boolean lastTime) {
      // lastTime is not checked, so quitFromHome is called on each shutdown.
      appNavigator.quitFromHome();
    }
  }


  /**
   * IntoSet adds Gateway to a multibound Set of AppLifecycleCallback, so the app can notify every
   * feature's callback without knowing the concrete classes.
   */
  @Binds @IntoSet
  abstract AppLifecycleCallback providesLifecycleCallback(Gateway gateway);

  @Provides
  @Singleton
  static BootApi bootApi(Retrofit.Builder builder) {
    // The async call adapter makes API calls return RxJava types that run on the HTTP client's own
    // threads instead of blocking the subscribing thread.
    Retrofit retrofit = builder
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .build();
    return retrofit.create(BootApi.class);
  }


  @Binds @IntoMap @ViewModelKey(SettingViewModal.class)
  abstract ViewModel bindSettingViewModal(SettingViewModal viewModal);


}
