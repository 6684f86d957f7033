/*
 * Injects the view-model factory into RecommendedDetailedActivity. A Provider is held, and each
 * injectMembers call writes the value of its get() straight into the activity's viewModelFactory
 * field. That direct write is why the field cannot be private.
 */
package app.incubator.ui.user.help;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendedDetailedActivity_MembersInjector
        implements MembersInjector<RecommendedDetailedActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public RecommendedDetailedActivity_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<RecommendedDetailedActivity> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new RecommendedDetailedActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(RecommendedDetailedActivity instance) {
        // get() is called once per injection. Whether each activity gets a fresh factory depends
        // on how the Provider is bound.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Static, so a caller can set the field from a factory it already holds, without a Provider.
     */
    public static void injectViewModelFactory(
            RecommendedDetailedActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
