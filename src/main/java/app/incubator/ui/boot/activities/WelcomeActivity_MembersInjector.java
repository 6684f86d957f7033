/*
 * Dagger members injector that fills the appNavigator and userRepository fields of
 * WelcomeActivity. On each injectMembers call it resolves both values from their providers. The
 * static inject methods each assign one field and can be called directly with values that are
 * already built.
 */
package app.incubator.ui.boot.activities;

import app.incubator.domain.user.UserRepository;
import app.incubator.skeleton.boot.AppNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
    private final Provider<AppNavigator> appNavigatorProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    public WelcomeActivity_MembersInjector(Provider<AppNavigator> appNavigatorProvider, Provider<UserRepository> userRepositoryProvider) {
        this.appNavigatorProvider = appNavigatorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<WelcomeActivity> create(Provider<AppNavigator> appNavigatorProvider, Provider<UserRepository> userRepositoryProvider) {
        return new WelcomeActivity_MembersInjector(appNavigatorProvider, userRepositoryProvider);
    }

    /**
     * Assigns appNavigator before userRepository. This direct field assignment from another class
     * means both fields cannot be private on the activity.
     */
    @Override
    public void injectMembers(WelcomeActivity instance) {
        injectAppNavigator(instance, appNavigatorProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
    }

    public static void injectAppNavigator(WelcomeActivity instance, AppNavigator appNavigator) {
        instance.appNavigator = appNavigator;
    }

    public static void injectUserRepository(WelcomeActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
