/*
 * Dagger module that creates one EvbenexExtAdapter per component from the Application,
 * AppNavigator and MsgRepository. It registers that same instance in both the AccountObserver and
 * the AppLifecycleCallback multibound sets, so account changes and app lifecycle events reach a
 * single shared adapter.
 */
package app.incubator.ext.push.evbenex.di;

import android.app.Application;

import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.ext.push.evbenex.EvbenexExtAdapter;
import app.incubator.skeleton.AppLifecycleCallback;
import app.incubator.skeleton.account.AccountObserver;
import app.incubator.skeleton.boot.AppNavigator;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import javax.inject.Singleton;

@dagger.Module
public abstract class EvbenexPushModule {
    @Provides
    @Singleton
    static EvbenexExtAdapter evbenexExtAdapter(Application app,
                                               AppNavigator appNavigator,
                                               MsgRepository msgRepository) {
            return new EvbenexExtAdapter(app,appNavigator,msgRepository);
    }
    @Binds
    @IntoSet
    abstract AccountObserver providesAccountObserver(EvbenexExtAdapter evbenexExtAdapter);
    @Binds
    @IntoSet
    abstract AppLifecycleCallback providesLifecycleCallback(EvbenexExtAdapter evbenexExtAdapter);
}
