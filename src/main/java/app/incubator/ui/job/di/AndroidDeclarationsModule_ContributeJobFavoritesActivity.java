/*
 * Provides the injector for JobFavoritesActivity: a subcomponent bound by class into Dagger's
 * activity injector map.
 */
package app.incubator.ui.job.di;

import android.app.Activity;

import app.incubator.ui.job.favorite.JobFavoritesActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = AndroidDeclarationsModule_ContributeJobFavoritesActivity.JobFavoritesActivitySubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributeJobFavoritesActivity {

    /**
     * Blocks instantiation. Dagger uses only the annotations and the abstract binding method.
     */
    private AndroidDeclarationsModule_ContributeJobFavoritesActivity() {}

    @Binds
    @IntoMap
    @ActivityKey(JobFavoritesActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            JobFavoritesActivitySubcomponent.Builder builder);

    /**
     * Declares no modules, so the activity's injected fields can use only what the parent
     * component provides.
     */
    @Subcomponent
    public interface JobFavoritesActivitySubcomponent extends AndroidInjector<JobFavoritesActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<JobFavoritesActivity> {}
    }
}
