/*
 * Fills HomeRecommendedFragment's four @Inject fields from Dagger Provider objects. The
 * constructor, or create, stores one provider per field. injectMembers then calls get() on each
 * provider in turn and passes the result to the matching static setter. The setters assign the
 * fragment's package-private fields directly, which needs this class to be in the same package.
 */
package app.incubator.ui.user.recommendedhome;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.skeleton.boot.AppNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeRecommendedFragment_MembersInjector implements MembersInjector<HomeRecommendedFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<AppNavigator> appNavigatorProvider;
    private final Provider<MsgRepository> msgRepositoryProvider;

    public HomeRecommendedFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<AppNavigator> appNavigatorProvider, Provider<MsgRepository> msgRepositoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.appNavigatorProvider = appNavigatorProvider;
        this.msgRepositoryProvider = msgRepositoryProvider;
    }

    public static MembersInjector<HomeRecommendedFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<AppNavigator> appNavigatorProvider, Provider<MsgRepository> msgRepositoryProvider) {
        return new HomeRecommendedFragment_MembersInjector(viewModelFactoryProvider, userRepositoryProvider, appNavigatorProvider, msgRepositoryProvider);
    }

    @Override
    public void injectMembers(HomeRecommendedFragment instance) {
        // Calls get() on every provider each time; whether that yields a new instance depends on
        // how the provider is scoped.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
        injectAppNavigator(instance, appNavigatorProvider.get());
        injectMsgRepository(instance, msgRepositoryProvider.get());
    }

    /**
     * The static setters also work on their own, e.g. to set one field without the other
     * providers.
     */
    public static void injectViewModelFactory(HomeRecommendedFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectUserRepository(HomeRecommendedFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectAppNavigator(HomeRecommendedFragment instance, AppNavigator appNavigator) {
        instance.appNavigator = appNavigator;
    }

    public static void injectMsgRepository(HomeRecommendedFragment instance, MsgRepository msgRepository) {
        instance.msgRepository = msgRepository;
    }
}
