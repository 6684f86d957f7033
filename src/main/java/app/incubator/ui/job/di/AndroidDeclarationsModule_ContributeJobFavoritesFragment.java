/*
 * Adds JobFavoritesFragment to the support-fragment injector map, backed by a subcomponent that is
 * built when the fragment is injected.
 */
package app.incubator.ui.job.di;

import android.support.v4.app.Fragment;

import app.incubator.ui.job.favorite.JobFavoritesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = AndroidDeclarationsModule_ContributeJobFavoritesFragment.JobFavoritesFragmentSubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributeJobFavoritesFragment {

    private AndroidDeclarationsModule_ContributeJobFavoritesFragment() {}

    /**
     * The builder parameter is bound to the factory return type without a method body. Dagger can
     * do this because AndroidInjector.Builder implements AndroidInjector.Factory.
     */
    @Binds
    @IntoMap
    @FragmentKey(JobFavoritesFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            JobFavoritesFragmentSubcomponent.Builder builder);

    /**
     * Its inject method receives the fragment that was seeded into the builder.
     */
    @Subcomponent
    public interface JobFavoritesFragmentSubcomponent extends AndroidInjector<JobFavoritesFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<JobFavoritesFragment> {}
    }
}
