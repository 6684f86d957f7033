/*
 * Sets two fields on MessageDetailFragment, the view model factory and a UserCenterNavigator, each
 * from its own provider. injectMembers sets the factory first and the navigator second, calling
 * get on each provider once per injection. The public static helpers let either field be set alone
 * by writing it directly. The providers are final and fixed when the injector is built, so one
 * injector serves every fragment it is given.
 */
package app.incubator.ui.job.message;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.skeleton.user.UserCenterNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDetailFragment_MembersInjector implements MembersInjector<MessageDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserCenterNavigator> userCenterNavigatorProvider;

  public MessageDetailFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userCenterNavigatorProvider = userCenterNavigatorProvider;
  }

  public static MembersInjector<MessageDetailFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    return new MessageDetailFragment_MembersInjector(
        viewModelFactoryProvider, userCenterNavigatorProvider);
  }

  @Override
  public void injectMembers(MessageDetailFragment instance) {
    // Providers are asked anew on each injection, so whether fragments share a factory or
    // navigator depends only on how the providers are scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserCenterNavigator(instance, userCenterNavigatorProvider.get());
  }

  public static void injectViewModelFactory(MessageDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserCenterNavigator(MessageDetailFragment instance,
      UserCenterNavigator userCenterNavigator) {
    instance.userCenterNavigator = userCenterNavigator;
  }
}
