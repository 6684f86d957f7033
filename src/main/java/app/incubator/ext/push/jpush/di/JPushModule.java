package app.incubator.ext.push.jpush.di;

import android.app.Application;

import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.ext.push.jpush.JPushController;
import app.incubator.ext.push.jpush.JPushReceiver;
import app.incubator.skeleton.AppLifecycleCallback;
import app.incubator.skeleton.account.AccountObserver;
import app.incubator.skeleton.boot.AppNavigator;

import dagger.Binds;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoSet;

import javax.inject.Singleton;

/**
 * Registers the JPush controller and its receiver; the one controller instance is handed out as
 * both a lifecycle callback and an account observer.
 */
@dagger.Module
public abstract class JPushModule {

  /**
   * Creates the subcomponent through which JPushReceiver gets its members injected.
   */
  @ContributesAndroidInjector
  abstract JPushReceiver jPushReceiver();

  @Provides
  @Singleton
  static JPushController jPushController(
      Application application,
      AppNavigator appNavigator,
      MsgRepository msgRepository) {
    return new JPushController(application, appNavigator, msgRepository);
  }

  /**
   * Adding the singleton into these sets lets the same instance receive both lifecycle and account
   * events.
   */
  @Binds
  @IntoSet
  abstract AppLifecycleCallback appLifecycleCallback(JPushController controller);

  @Binds
  @IntoSet
  abstract AccountObserver accountObserver(JPushController controller);

}
