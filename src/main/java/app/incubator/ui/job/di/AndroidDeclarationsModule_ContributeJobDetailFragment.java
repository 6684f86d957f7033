/*
 * Registers JobDetailFragment for member injection by binding its subcomponent's builder into the
 * support-fragment injector map.
 */
package app.incubator.ui.job.di;

import android.support.v4.app.Fragment;

import app.incubator.ui.job.jobdetail.JobDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidDeclarationsModule_ContributeJobDetailFragment.JobDetailFragmentSubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributeJobDetailFragment {

    private AndroidDeclarationsModule_ContributeJobDetailFragment() {}

    /**
     * Uses the support FragmentKey, which matches the bound type android.support.v4.app.Fragment.
     * A map keyed for framework fragments would not hold this entry.
     */
    @Binds
    @IntoMap
    @FragmentKey(JobDetailFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            JobDetailFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface JobDetailFragmentSubcomponent extends AndroidInjector<JobDetailFragment> {

        /**
         * The body is empty because seeding and building come from AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<JobDetailFragment> {}
    }
}
