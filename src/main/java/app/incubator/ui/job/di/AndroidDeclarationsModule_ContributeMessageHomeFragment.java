/*
 * Supplies MessageHomeFragment's injector by binding a dedicated subcomponent into Dagger's
 * support-fragment injector map.
 */
package app.incubator.ui.job.di;

import android.support.v4.app.Fragment;

import app.incubator.ui.job.message.MessageHomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidDeclarationsModule_ContributeMessageHomeFragment.MessageHomeFragmentSubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributeMessageHomeFragment {

    private AndroidDeclarationsModule_ContributeMessageHomeFragment() {}

    /**
     * The map key is the fragment's exact class, so the entry is found only for instances whose
     * runtime class is MessageHomeFragment.
     */
    @Binds
    @IntoMap
    @FragmentKey(MessageHomeFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            MessageHomeFragmentSubcomponent.Builder builder);

    /**
     * Has no modules of its own, so the parent's bindings are what it can inject.
     */
    @Subcomponent
    public interface MessageHomeFragmentSubcomponent extends AndroidInjector<MessageHomeFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MessageHomeFragment> {}
    }
}
