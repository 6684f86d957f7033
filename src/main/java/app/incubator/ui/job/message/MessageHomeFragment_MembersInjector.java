/*
 * Sets three fields on MessageHomeFragment from their providers: the view model factory,
 * MsgRepository and UserCenterNavigator. injectMembers sets them in that order, calling get on
 * each provider once per injection. The static helpers can set any one field alone by writing it
 * directly. The providers are final and stored when the injector is built, so one injector can
 * inject any number of fragments, each getting whatever the providers return at that time.
 */
package app.incubator.ui.job.message;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.skeleton.user.UserCenterNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageHomeFragment_MembersInjector implements MembersInjector<MessageHomeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<MsgRepository> msgRepositoryProvider;

  private final Provider<UserCenterNavigator> userCenterNavigatorProvider;

  public MessageHomeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MsgRepository> msgRepositoryProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.msgRepositoryProvider = msgRepositoryProvider;
    this.userCenterNavigatorProvider = userCenterNavigatorProvider;
  }

  public static MembersInjector<MessageHomeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MsgRepository> msgRepositoryProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    return new MessageHomeFragment_MembersInjector(
        viewModelFactoryProvider, msgRepositoryProvider, userCenterNavigatorProvider);
  }

  @Override
  public void injectMembers(MessageHomeFragment instance) {
    // Nothing here checks for null; each value the providers return is assigned as is, one after
    // another.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMsgRepository(instance, msgRepositoryProvider.get());
    injectUserCenterNavigator(instance, userCenterNavigatorProvider.get());
  }

  public static void injectViewModelFactory(MessageHomeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMsgRepository(MessageHomeFragment instance,
      MsgRepository msgRepository) {
    instance.msgRepository = msgRepository;
  }

  public static void injectUserCenterNavigator(MessageHomeFragment instance,
      UserCenterNavigator userCenterNavigator) {
    instance.userCenterNavigator = userCenterNavigator;
  }
}
