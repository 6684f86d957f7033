/*
 * Registers an injector for MessageListFragment by installing a subcomponent and binding its
 * builder into the map of injector factories keyed by fragment class. A dispatching injector can
 * then find the builder by the fragment's class and use it to inject the fragment.
 */
package app.incubator.ui.job.di;

import android.support.v4.app.Fragment;

import app.incubator.ui.job.message.MessageListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      AndroidDeclarationsModule_ContributesMessageListFragment.MessageListFragmentSubcomponent
          .class
)
public abstract class AndroidDeclarationsModule_ContributesMessageListFragment {
  /**
   * The private constructor means no instance of this module can be made; it is used only through
   * its annotations.
   */
  private AndroidDeclarationsModule_ContributesMessageListFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(MessageListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MessageListFragmentSubcomponent.Builder builder);

  /**
   * Each MessageListFragment injection is served by this subcomponent.
   */
  @Subcomponent
  public interface MessageListFragmentSubcomponent
      extends AndroidInjector<MessageListFragment> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<MessageListFragment> {}
  }
}
