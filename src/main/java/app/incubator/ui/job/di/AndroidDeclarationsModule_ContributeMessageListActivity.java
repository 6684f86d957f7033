/*
 * Binds a per-activity subcomponent for MessageListActivity into the activity injector map.
 */
package app.incubator.ui.job.di;

import android.app.Activity;

import app.incubator.ui.job.message.MessageListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidDeclarationsModule_ContributeMessageListActivity.MessageListActivitySubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributeMessageListActivity {

    private AndroidDeclarationsModule_ContributeMessageListActivity() {}

    /**
     * Dagger turns this abstract method into a map entry whose value is the subcomponent builder.
     * The builder is exposed through the AndroidInjector.Factory type it implements.
     */
    @Binds
    @IntoMap
    @ActivityKey(MessageListActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            MessageListActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface MessageListActivitySubcomponent extends AndroidInjector<MessageListActivity> {

        /**
         * Calling create on this builder seeds the activity, then builds the subcomponent that
         * injects it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MessageListActivity> {}
    }
}
