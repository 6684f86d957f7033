/*
 * Dagger factory for the selecting provider method in UserSkeletonModule. Each get() resolves the
 * map of contributed navigator providers and hands it to the static analyticsFacade. The default
 * provider is passed along unresolved, so the default navigator is built only when that map is
 * empty.
 */
package app.incubator.skeleton.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class UserSkeletonModule_AnalyticsFacadeFactory implements Factory<UserCenterNavigator> {
    private final Provider<Map<Class<?>, Provider<UserCenterNavigator>>> providersProvider;

    private final Provider<UserCenterNavigator> defaultProvider;

    public UserSkeletonModule_AnalyticsFacadeFactory(Provider<Map<Class<?>, Provider<UserCenterNavigator>>> providersProvider, Provider<UserCenterNavigator> defaultProvider) {
        this.providersProvider = providersProvider;
        this.defaultProvider = defaultProvider;
    }

    @Override
    public UserCenterNavigator get() {
        // A null from the chosen provider, whether a map entry or the default, fails here with a
        // NullPointerException because the provider method is not @Nullable.
        return Preconditions.checkNotNull(UserSkeletonModule.analyticsFacade(providersProvider.get(), defaultProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserCenterNavigator> create(Provider<Map<Class<?>, Provider<UserCenterNavigator>>> providersProvider, Provider<UserCenterNavigator> defaultProvider) {
        return new UserSkeletonModule_AnalyticsFacadeFactory(providersProvider, defaultProvider);
    }

    /**
     * Calls the module method directly and skips the null check done in get().
     */
    public static UserCenterNavigator proxyAnalyticsFacade(Map<Class<?>, Provider<UserCenterNavigator>> providers, Provider<UserCenterNavigator> defaultProvider) {
        return UserSkeletonModule.analyticsFacade(providers, defaultProvider);
    }
}
