/*
 * Hands a LoginForShenmaActivity its three dependencies by writing them straight into its fields.
 * injectMembers pulls one value from each Provider per call, in the order navigator, view-model
 * factory, then repository. It passes each value to the matching static setter. Callers can also
 * use those setters directly with a value they already hold.
 */
package app.incubator.ui.user.login;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.domain.user.UserRepository;
import app.incubator.skeleton.boot.AppNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only the providers, so every injectMembers call asks them again, and each activity gets
 * whatever each provider returns at that moment.
 */
public final class LoginForShenmaActivity_MembersInjector implements MembersInjector<LoginForShenmaActivity> {
    private final Provider<AppNavigator> appNavigatorProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    public LoginForShenmaActivity_MembersInjector(Provider<AppNavigator> appNavigatorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<UserRepository> userRepositoryProvider) {
        this.appNavigatorProvider = appNavigatorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<LoginForShenmaActivity> create(Provider<AppNavigator> appNavigatorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<UserRepository> userRepositoryProvider) {
        return new LoginForShenmaActivity_MembersInjector(appNavigatorProvider, viewModelFactoryProvider, userRepositoryProvider);
    }

    @Override
    public void injectMembers(LoginForShenmaActivity instance) {
        injectAppNavigator(instance, appNavigatorProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
    }

    /**
     * These direct field writes mean the activity's fields cannot be private; they must be visible
     * within this package.
     */
    public static void injectAppNavigator(LoginForShenmaActivity instance, AppNavigator appNavigator) {
        instance.appNavigator = appNavigator;
    }

    public static void injectViewModelFactory(LoginForShenmaActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectUserRepository(LoginForShenmaActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
