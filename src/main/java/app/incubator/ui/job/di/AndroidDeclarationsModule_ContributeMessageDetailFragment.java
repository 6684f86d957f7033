/*
 * Lets MessageDetailFragment be injected by binding its own subcomponent's builder under its class
 * in the support-fragment map.
 */
package app.incubator.ui.job.di;

import android.support.v4.app.Fragment;

import app.incubator.ui.job.message.MessageDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidDeclarationsModule_ContributeMessageDetailFragment.MessageDetailFragmentSubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributeMessageDetailFragment {

    /**
     * No instance of this class is ever made; it only carries declarations.
     */
    private AndroidDeclarationsModule_ContributeMessageDetailFragment() {}

    /**
     * The wildcard return type lets factories for every fragment type share one map value type.
     */
    @Binds
    @IntoMap
    @FragmentKey(MessageDetailFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            MessageDetailFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface MessageDetailFragmentSubcomponent extends AndroidInjector<MessageDetailFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MessageDetailFragment> {}
    }
}
