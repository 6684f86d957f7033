/*
 * Hooks MessageDetailActivity into Dagger's activity injector map by way of a subcomponent for
 * that activity alone.
 */
package app.incubator.ui.job.di;

import android.app.Activity;

import app.incubator.ui.job.message.MessageDetailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidDeclarationsModule_ContributeMessageDetailActivity.MessageDetailActivitySubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributeMessageDetailActivity {

    private AndroidDeclarationsModule_ContributeMessageDetailActivity() {}

    /**
     * A second entry under the MessageDetailActivity key in the same map would make Dagger reject
     * the graph. This binding must therefore be the only one for that key.
     */
    @Binds
    @IntoMap
    @ActivityKey(MessageDetailActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            MessageDetailActivitySubcomponent.Builder builder);

    /**
     * Lists no modules, so the parent's bindings are all it can inject.
     */
    @Subcomponent
    public interface MessageDetailActivitySubcomponent extends AndroidInjector<MessageDetailActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MessageDetailActivity> {}
    }
}
