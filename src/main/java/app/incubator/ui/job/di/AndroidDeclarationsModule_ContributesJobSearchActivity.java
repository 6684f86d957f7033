/*
 * Wires JobSearchActivity into Dagger's activity injector map via a subcomponent specific to that
 * activity.
 */
package app.incubator.ui.job.di;

import android.app.Activity;

import app.incubator.ui.job.search.JobSearchActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = AndroidDeclarationsModule_ContributesJobSearchActivity.JobSearchActivitySubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributesJobSearchActivity {

    private AndroidDeclarationsModule_ContributesJobSearchActivity() {}

    /**
     * Uses ActivityKey and the framework Activity type, so this entry lands in the activity map,
     * not the fragment map.
     */
    @Binds
    @IntoMap
    @ActivityKey(JobSearchActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            JobSearchActivitySubcomponent.Builder builder);

    /**
     * Extends AndroidInjector, whose inject method performs the activity's member injection.
     */
    @Subcomponent
    public interface JobSearchActivitySubcomponent extends AndroidInjector<JobSearchActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<JobSearchActivity> {}
    }
}
