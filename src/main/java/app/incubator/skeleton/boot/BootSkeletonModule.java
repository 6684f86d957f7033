/*
 * Dagger module that supplies the app's AppNavigator. Other modules may contribute navigators into
 * a map keyed by Class, and the provider returns one of them. When there are none it falls back to
 * this module itself, whose navigation methods do nothing, return null intents and answer false to
 * canNavTo.
 */
package app.incubator.skeleton.boot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.Multibinds;

import java.util.Map;

import javax.inject.Named;
import javax.inject.Provider;

@Module(includes = {BootSkeletonModule.Declarations.class})
public class BootSkeletonModule implements AppNavigator {
    @Provides
    static AppNavigator appNavigator(Map<Class<?>, Provider<AppNavigator>> appNavigators, @Named("default") Provider<AppNavigator> defaultAppNavigator) {
        // Example: with no contributions the map is empty and the default is used, and with one
        // contribution that navigator is used. With several, the first in the map's iteration
        // order wins.
        if (appNavigators.isEmpty()) {
            // The default arrives as a Provider, so it is only requested in the empty case.
            return defaultAppNavigator.get();
        } else {
            return appNavigators.values().iterator().next().get();
        }
    }

    @Provides @Named("default")
    AppNavigator defaultAppNavigator() {
        // Returns the module instance, so the no-op methods below serve as the navigator.
        return this;
    }

    @Override
    public void goLogin(Activity fromActivity, int reqCode) {
    }

    @Override
    public void goHome(Activity fromActivity) {
    }

    @Override
    public void goRanking(Activity fromActivity) {
    }

    @Override
    public void goHtml(Activity fromActivity, String url, String title) {
    }

    @Override
    public void quitFromHome() {

    }

    @Override
    public Intent launchUserHome(Context context) {
        return null;
    }

    @Override
    public Intent launchJobHome(Context context) {
        return null;
    }

    @Override
    public Intent launchMessageHome(Context context) {
        return null;
    }

    @Override
    public void goShare(Activity fromActivity) {

    }

    @Override
    public void goPersonalInfoActivity(Activity fromActivity) {

    }

    @Override
    public void goLocalWeb(Activity fromActivity, int reqCode) {
    }

    @Override
    public void goSettings(Activity fromActivity) {

    }
    @Override
    public void goPwdModify(Activity fromActivity) {

    }

    @Override
    public void openFromHome(Activity fromActivity, Intent toIntent) {
    }

    @Override
    public boolean canNavTo(@NonNull SubIntent subIntent) {
        return false;
    }

    @Override
    public void openUiFromNotification(SubIntent to) {
    }

    @Module
    public interface Declarations {
        /**
         * Declares the map so Dagger can inject it even when no module contributes an entry;
         * otherwise an empty map would have no binding.
         */
        @Multibinds
        public Map<Class<?>, AppNavigator> appNavigator();
    }
}
