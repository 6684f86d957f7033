/*
 * Binds a subcomponent for HotMessageDetailsActivity into Dagger's activity injector map, keyed by
 * that activity's class.
 */
package app.incubator.ui.job.di;

import android.app.Activity;

import app.incubator.ui.job.message.HotMessageDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = AndroidDeclarationsModule_ContributeHotMessageDetailsActivity.HotMessageDetailsActivitySubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributeHotMessageDetailsActivity {

    private AndroidDeclarationsModule_ContributeHotMessageDetailsActivity() {}

    @Binds
    @IntoMap
    @ActivityKey(HotMessageDetailsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            HotMessageDetailsActivitySubcomponent.Builder builder);

    /**
     * Declares no modules, so only the parent component's bindings are available when the activity
     * is injected.
     */
    @Subcomponent
    public interface HotMessageDetailsActivitySubcomponent extends AndroidInjector<HotMessageDetailsActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HotMessageDetailsActivity> {}
    }
}
