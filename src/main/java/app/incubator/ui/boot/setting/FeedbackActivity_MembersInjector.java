/*
 * Sets the view model factory that FeedbackActivity needs, taking it from the provider given at
 * construction. injectMembers calls the provider once for each activity and writes the result
 * straight into the package-visible field.
 */
package app.incubator.ui.boot.setting;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("QualifierInjection")
public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FeedbackActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FeedbackActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FeedbackActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The field is assigned directly, so it has to stay visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
