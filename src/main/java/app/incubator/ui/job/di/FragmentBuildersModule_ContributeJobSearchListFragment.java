/*
 * Registers an injector for JobSearchListFragment by installing a subcomponent and binding its
 * builder into the map of injector factories keyed by fragment class. A dispatching injector can
 * then find the builder by the fragment's class and use it to inject the fragment.
 */
package app.incubator.ui.job.di;

import android.support.v4.app.Fragment;

import app.incubator.ui.job.search.JobSearchListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentBuildersModule_ContributeJobSearchListFragment.JobSearchListFragmentSubcomponent
          .class
)
public abstract class FragmentBuildersModule_ContributeJobSearchListFragment {
  /**
   * The private constructor means no instance of this module can be made; it is used only through
   * its annotations.
   */
  private FragmentBuildersModule_ContributeJobSearchListFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(JobSearchListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      JobSearchListFragmentSubcomponent.Builder builder);

  /**
   * Each JobSearchListFragment injection is served by this subcomponent.
   */
  @Subcomponent
  public interface JobSearchListFragmentSubcomponent
      extends AndroidInjector<JobSearchListFragment> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<JobSearchListFragment> {}
  }
}
