/*
 * Registers JobHomeFragment with Dagger's support-fragment injector map through a subcomponent
 * made for it.
 */
package app.incubator.ui.job.di;

import android.support.v4.app.Fragment;

import app.incubator.ui.job.home.JobHomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidDeclarationsModule_ContributesJobHomeFragment.JobHomeFragmentSubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributesJobHomeFragment {

    private AndroidDeclarationsModule_ContributesJobHomeFragment() {}

    /**
     * Keyed with FragmentKey, the support-library counterpart of ActivityKey, so the entry lands
     * in the fragment map.
     */
    @Binds
    @IntoMap
    @FragmentKey(JobHomeFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            JobHomeFragmentSubcomponent.Builder builder);

    /**
     * Lists no modules, so all of the fragment's dependencies must come from the component that
     * installs this module.
     */
    @Subcomponent
    public interface JobHomeFragmentSubcomponent extends AndroidInjector<JobHomeFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<JobHomeFragment> {}
    }
}
