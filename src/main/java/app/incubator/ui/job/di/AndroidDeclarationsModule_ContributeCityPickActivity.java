/*
 * Wires CityPickActivity into Dagger's activity injector map through a subcomponent dedicated to
 * that one activity.
 */
package app.incubator.ui.job.di;

import android.app.Activity;

import app.incubator.ui.job.city.CityPickActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidDeclarationsModule_ContributeCityPickActivity.CityPickActivitySubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributeCityPickActivity {

    private AndroidDeclarationsModule_ContributeCityPickActivity() {}

    @Binds
    @IntoMap
    @ActivityKey(CityPickActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            CityPickActivitySubcomponent.Builder builder);

    /**
     * Lists no modules, so injecting the activity draws only on its parent's bindings.
     */
    @Subcomponent
    public interface CityPickActivitySubcomponent extends AndroidInjector<CityPickActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CityPickActivity> {}
    }
}
