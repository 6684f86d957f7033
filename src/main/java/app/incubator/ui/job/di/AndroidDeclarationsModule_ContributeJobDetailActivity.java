/*
 * Connects JobDetailActivity to Dagger's activity injector map through a single-purpose
 * subcomponent.
 */
package app.incubator.ui.job.di;

import android.app.Activity;

import app.incubator.ui.job.jobdetail.JobDetailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = AndroidDeclarationsModule_ContributeJobDetailActivity.JobDetailActivitySubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributeJobDetailActivity {

    private AndroidDeclarationsModule_ContributeJobDetailActivity() {}

    /**
     * The map is keyed by the activity's class, and injection is looked up by the exact runtime
     * class. A subclass of JobDetailActivity would need an entry of its own.
     */
    @Binds
    @IntoMap
    @ActivityKey(JobDetailActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            JobDetailActivitySubcomponent.Builder builder);

    /**
     * Its inject method performs the member injection of the seeded activity.
     */
    @Subcomponent
    public interface JobDetailActivitySubcomponent extends AndroidInjector<JobDetailActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<JobDetailActivity> {}
    }
}
