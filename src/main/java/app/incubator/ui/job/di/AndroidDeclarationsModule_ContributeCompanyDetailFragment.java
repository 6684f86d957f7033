/*
 * Makes CompanyDetailFragment injectable by binding a dedicated subcomponent's builder into the
 * support-fragment injector map.
 */
package app.incubator.ui.job.di;

import android.support.v4.app.Fragment;

import app.incubator.ui.job.company.CompanyDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = AndroidDeclarationsModule_ContributeCompanyDetailFragment.CompanyDetailFragmentSubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributeCompanyDetailFragment {

    private AndroidDeclarationsModule_ContributeCompanyDetailFragment() {}

    /**
     * Calling create through this factory seeds the given fragment into the builder and builds the
     * subcomponent that injects it.
     */
    @Binds
    @IntoMap
    @FragmentKey(CompanyDetailFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            CompanyDetailFragmentSubcomponent.Builder builder);

    /**
     * Extends AndroidInjector, so its inject method is the single entry point for the fragment's
     * member injection.
     */
    @Subcomponent
    public interface CompanyDetailFragmentSubcomponent extends AndroidInjector<CompanyDetailFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CompanyDetailFragment> {}
    }
}
