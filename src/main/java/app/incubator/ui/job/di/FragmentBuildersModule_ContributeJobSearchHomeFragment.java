/*
 * Registers an injector for JobSearchHomeFragment by installing a subcomponent and binding its
 * builder into the map of injector factories keyed by fragment class. A dispatching injector can
 * then find the builder by the fragment's class and use it to inject the fragment.
 */
package app.incubator.ui.job.di;

import android.support.v4.app.Fragment;

import app.incubator.ui.job.search.JobSearchHomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentBuildersModule_ContributeJobSearchHomeFragment.JobSearchHomeFragmentSubcomponent
          .class
)
public abstract class FragmentBuildersModule_ContributeJobSearchHomeFragment {
  /**
   * The private constructor means no instance of this module can be made; it is used only through
   * its annotations.
   */
  private FragmentBuildersModule_ContributeJobSearchHomeFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(JobSearchHomeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      JobSearchHomeFragmentSubcomponent.Builder builder);

  /**
   * Each JobSearchHomeFragment injection is served by this subcomponent.
   */
  @Subcomponent
  public interface JobSearchHomeFragmentSubcomponent
      extends AndroidInjector<JobSearchHomeFragment> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<JobSearchHomeFragment> {}
  }
}
