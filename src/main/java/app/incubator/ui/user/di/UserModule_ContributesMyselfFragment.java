/*
 * Declares the subcomponent that injects MyselfFragment and binds its builder into the
 * support-fragment injector map, keyed by MyselfFragment.class.
 */
package app.incubator.ui.user.di;

import android.support.v4.app.Fragment;

import app.incubator.ui.user.MyselfFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserModule_ContributesMyselfFragment.MyselfFragmentSubcomponent.class)
public abstract class UserModule_ContributesMyselfFragment {
  private UserModule_ContributesMyselfFragment() {}

  /**
   * FragmentKey comes from the support package, so the entry targets support-library fragments,
   * not platform fragments.
   */
  @Binds
  @IntoMap
  @FragmentKey(MyselfFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MyselfFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MyselfFragmentSubcomponent extends AndroidInjector<MyselfFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyselfFragment> {}
  }
}
