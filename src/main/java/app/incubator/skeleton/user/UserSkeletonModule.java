/*
 * Dagger module that chooses the app's UserCenterNavigator. Any implementation contributed to the
 * map declared in Declarations wins. Otherwise the module itself is used, and its two methods do
 * nothing.
 */
package app.incubator.skeleton.user;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.Multibinds;

import java.util.Map;

import javax.inject.Named;
import javax.inject.Provider;

@Module(includes = UserSkeletonModule.Declarations.class)
public class UserSkeletonModule implements UserCenterNavigator {

    @Provides
    static UserCenterNavigator analyticsFacade(Map<Class<?>, Provider<UserCenterNavigator>> facadeProviders, @Named("default") Provider<UserCenterNavigator> defaultProvider) {
        if (facadeProviders.isEmpty()) {
            return defaultProvider.get();
        }

        // With several entries, the map's iteration order decides which navigator is used, and
        // only the first provider is ever queried.
        return facadeProviders.values().iterator().next().get();
    }

    @Provides
    @Named("default")
    UserCenterNavigator defaultUserCenterNavigator() {
        return this;
    }

    @Override
    public void promptLogin(Activity activity) {

    }

    @Override
    public void promptLoginForJob(Activity activity) {

    }

    @Module
    public interface Declarations {

        @Multibinds
        Map<Class<?>, UserCenterNavigator> userCenterNavigator();

    }
}
