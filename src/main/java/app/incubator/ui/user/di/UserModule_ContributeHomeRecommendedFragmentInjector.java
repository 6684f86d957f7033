/*
 * Declares the subcomponent that injects HomeRecommendedFragment and enters its builder into the
 * support-fragment injector map, keyed by the fragment's class. AndroidSupportInjection looks in
 * that map when this fragment asks to be injected.
 */
package app.incubator.ui.user.di;

import android.support.v4.app.Fragment;

import app.incubator.ui.user.recommendedhome.HomeRecommendedFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserModule_ContributeHomeRecommendedFragmentInjector.HomeRecommendedFragmentSubcomponent.class)
public abstract class UserModule_ContributeHomeRecommendedFragmentInjector {
  /**
   * Private constructor: the class only carries annotations and is never instantiated.
   */
  private UserModule_ContributeHomeRecommendedFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(HomeRecommendedFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      HomeRecommendedFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface HomeRecommendedFragmentSubcomponent extends AndroidInjector<HomeRecommendedFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeRecommendedFragment> {}
  }
}
