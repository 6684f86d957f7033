/*
 * Gives HotMessageListActivity an injector of its own: a subcomponent whose builder is bound as
 * the factory in the activity map.
 */
package app.incubator.ui.job.di;

import android.app.Activity;

import app.incubator.ui.job.message.HotMessageListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Naming the subcomponent here makes it a child of whichever component installs this module, so it
 * inherits that component's bindings.
 */
@dagger.Module(
        subcomponents = AndroidDeclarationsModule_ContributeHotMessageListActivity.HotMessageListActivitySubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributeHotMessageListActivity {

    private AndroidDeclarationsModule_ContributeHotMessageListActivity() {}

    @Binds
    @IntoMap
    @ActivityKey(HotMessageListActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            HotMessageListActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface HotMessageListActivitySubcomponent extends AndroidInjector<HotMessageListActivity> {

        /**
         * The body is empty because seeding the activity and building come from
         * AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HotMessageListActivity> {}
    }
}
