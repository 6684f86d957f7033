/*
 * Fills HotMessageListActivity's two injected fields, the view model factory and MsgRepository,
 * from their providers. injectMembers sets the factory first and then the repository, calling get
 * on each provider once per call. The static helpers can set either field on its own. Both fields
 * must be in place before onCreate uses the factory and onResume uses the repository.
 */
package app.incubator.ui.job.message;

import android.arch.lifecycle.ViewModelProvider;

import app.incubator.domain.user.data.repository.MsgRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotMessageListActivity_MembersInjector implements MembersInjector<HotMessageListActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<MsgRepository> msgRepositoryProvider;

  public HotMessageListActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MsgRepository> msgRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.msgRepositoryProvider = msgRepositoryProvider;
  }

  public static MembersInjector<HotMessageListActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MsgRepository> msgRepositoryProvider) {
    return new HotMessageListActivity_MembersInjector(
        viewModelFactoryProvider, msgRepositoryProvider);
  }

  @Override
  public void injectMembers(HotMessageListActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Whatever the provider returns is assigned as is; onResume calls clearNewHotMsgCount on this
    // reference.
    injectMsgRepository(instance, msgRepositoryProvider.get());
  }

  public static void injectViewModelFactory(HotMessageListActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMsgRepository(HotMessageListActivity instance,
      MsgRepository msgRepository) {
    instance.msgRepository = msgRepository;
  }
}
