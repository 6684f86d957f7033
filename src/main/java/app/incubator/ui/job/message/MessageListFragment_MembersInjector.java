/*
 * Fills two fields of a MessageListFragment: the ViewModel factory and the user-center navigator.
 * Both values come from providers stored at construction. Each injectMembers call fetches fresh
 * values and assigns them through the static setters, factory first and then navigator.
 */
package app.incubator.ui.job.message;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.skeleton.user.UserCenterNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

// 消息列表
public final class MessageListFragment_MembersInjector
    implements MembersInjector<MessageListFragment> {
  /**
   * Supplies the factory the fragment uses to obtain its ViewModel.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserCenterNavigator> userCenterNavigatorProvider;

  public MessageListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userCenterNavigatorProvider = userCenterNavigatorProvider;
  }

  public static MembersInjector<MessageListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserCenterNavigator> userCenterNavigatorProvider) {
    return new MessageListFragment_MembersInjector(
        viewModelFactoryProvider, userCenterNavigatorProvider);
  }

  @Override
  public void injectMembers(MessageListFragment instance) {
    // Both fields are set before injectMembers returns, so the fragment may use either one only
    // after injection has run.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserCenterNavigator(instance, userCenterNavigatorProvider.get());
  }

  public static void injectViewModelFactory(MessageListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Static so that the assignment can be done with an already-obtained navigator, bypassing the
   * stored provider.
   */
  public static void injectUserCenterNavigator(MessageListFragment instance,
      UserCenterNavigator userCenterNavigator) {
    instance.userCenterNavigator = userCenterNavigator;
  }
}
