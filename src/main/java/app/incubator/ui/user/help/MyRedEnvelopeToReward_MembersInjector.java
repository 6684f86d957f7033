/*
 * Supplies MyRedEnvelopeToReward with its ViewModelProvider.Factory. injectMembers takes a factory
 * from the stored provider and hands it to injectViewModelFactory, which writes it straight into
 * the activity's field. Because of that direct assignment, viewModelFactory must stay non-private
 * and in this package, and injection has to happen before onCreate reads the field.
 */
package app.incubator.ui.user.help;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRedEnvelopeToReward_MembersInjector implements MembersInjector<MyRedEnvelopeToReward> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MyRedEnvelopeToReward_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MyRedEnvelopeToReward> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MyRedEnvelopeToReward_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyRedEnvelopeToReward instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MyRedEnvelopeToReward instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
