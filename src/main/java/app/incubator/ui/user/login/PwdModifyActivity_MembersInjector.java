/*
 * Supplies a PwdModifyActivity with its view-model factory and user repository by assigning them
 * to its fields. injectMembers takes one value from each provider per call, factory first. It
 * hands each value to a static setter, which callers can also use with a value they already hold.
 */
package app.incubator.ui.user.login;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.domain.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps providers rather than values, so each injection asks them again for what to assign.
 */
public final class PwdModifyActivity_MembersInjector implements MembersInjector<PwdModifyActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    public PwdModifyActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<UserRepository> userRepositoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<PwdModifyActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<UserRepository> userRepositoryProvider) {
        return new PwdModifyActivity_MembersInjector(viewModelFactoryProvider, userRepositoryProvider);
    }

    @Override
    public void injectMembers(PwdModifyActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
    }

    /**
     * The activity's fields are written directly, so they must stay non-private and visible within
     * this package.
     */
    public static void injectViewModelFactory(PwdModifyActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectUserRepository(PwdModifyActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
