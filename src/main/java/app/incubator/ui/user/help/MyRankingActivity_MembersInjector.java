/*
 * Sets MyRankingActivity's package-visible viewModelFactory field from a stored Provider.
 * injectMembers fetches one factory per call and passes it to the static injectViewModelFactory.
 * That method can also be called directly with a ready factory, and create builds the injector
 * from a provider.
 */
package app.incubator.ui.user.help;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRankingActivity_MembersInjector implements MembersInjector<MyRankingActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MyRankingActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MyRankingActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MyRankingActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyRankingActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MyRankingActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
