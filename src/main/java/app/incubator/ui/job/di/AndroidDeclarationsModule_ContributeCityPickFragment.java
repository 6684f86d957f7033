/*
 * Registers CityPickFragment with Dagger's support-fragment injector map via its own subcomponent.
 */
package app.incubator.ui.job.di;

import android.support.v4.app.Fragment;

import app.incubator.ui.job.city.CityPickFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidDeclarationsModule_ContributeCityPickFragment.CityPickFragmentSubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributeCityPickFragment {

    private AndroidDeclarationsModule_ContributeCityPickFragment() {}

    /**
     * The entry is keyed by the support-library Fragment type, so only lookups in the support
     * fragment map find it. A second binding under the same class key in that map would be
     * rejected as a duplicate map key.
     */
    @Binds
    @IntoMap
    @FragmentKey(CityPickFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            CityPickFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface CityPickFragmentSubcomponent extends AndroidInjector<CityPickFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CityPickFragment> {}
    }
}
