/*
 * Sets the view model factory on HotMessageDetailsActivity from a provider, asking the provider
 * for a value on every injectMembers call. The static helper writes the field directly, so it must
 * sit in the same package as the activity.
 */
package app.incubator.ui.job.message;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotMessageDetailsActivity_MembersInjector implements MembersInjector<HotMessageDetailsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public HotMessageDetailsActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HotMessageDetailsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new HotMessageDetailsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HotMessageDetailsActivity instance) {
    // Each injection calls get again, so whether activities share one factory depends only on how
    // the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HotMessageDetailsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
