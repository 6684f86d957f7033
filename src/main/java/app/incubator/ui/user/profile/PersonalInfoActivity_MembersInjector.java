/*
 * Sets PersonalInfoActivity's three @Inject fields from Dagger providers. injectMembers takes one
 * value from each provider per call. The static inject methods do the same assignments one field
 * at a time.
 */
package app.incubator.ui.user.profile;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.domain.user.UserRepository;
import app.incubator.skeleton.boot.AppNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInfoActivity_MembersInjector implements MembersInjector<PersonalInfoActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<AppNavigator> appNavigatorProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * Keeps the providers without calling them; no value is fetched until injectMembers runs.
     */
    public PersonalInfoActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                                Provider<AppNavigator> appNavigatorProvider,
                                                Provider<UserRepository> userRepositoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.appNavigatorProvider = appNavigatorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<PersonalInfoActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                                               Provider<AppNavigator> appNavigatorProvider,
                                                               Provider<UserRepository> userRepositoryProvider) {
        return new PersonalInfoActivity_MembersInjector(viewModelFactoryProvider, appNavigatorProvider, userRepositoryProvider);
    }

    /**
     * Sets the view model factory, then the navigator, then the repository, with one get() on each
     * provider.
     */
    @Override
    public void injectMembers(PersonalInfoActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectAppNavigator(instance, appNavigatorProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
    }

    /**
     * Writes the field directly, so these fields must stay non-private and this class must stay in
     * the activity's package.
     */
    public static void injectViewModelFactory(PersonalInfoActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAppNavigator(PersonalInfoActivity instance, AppNavigator appNavigator) {
        instance.appNavigator = appNavigator;
    }

    public static void injectUserRepository(PersonalInfoActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
