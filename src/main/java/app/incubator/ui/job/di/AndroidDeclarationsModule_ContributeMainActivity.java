/*
 * Registers JobMainActivity in Dagger's activity injector map. Unlike its sibling modules, its
 * subcomponent installs FragmentBuildersModule.
 */
package app.incubator.ui.job.di;

import android.app.Activity;

import app.incubator.ui.job.JobMainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidDeclarationsModule_ContributeMainActivity.JobMainActivitySubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributeMainActivity {

    private AndroidDeclarationsModule_ContributeMainActivity() {}

    /**
     * Keyed by JobMainActivity.class, so an inject call for that activity resolves to this
     * subcomponent's builder.
     */
    @Binds
    @IntoMap
    @ActivityKey(JobMainActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            JobMainActivitySubcomponent.Builder builder);

    /**
     * Because FragmentBuildersModule is installed here, its bindings exist only inside this
     * activity's subcomponent and stay out of the parent component.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface JobMainActivitySubcomponent extends AndroidInjector<JobMainActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<JobMainActivity> {}
    }
}
