/*
 * Declares separate injectors for JobSearchHomeFragment and JobSearchListFragment. Each annotated
 * method is matched by a subcomponent module of the same name.
 */
package app.incubator.ui.job.di;

import app.incubator.ui.job.search.JobSearchHomeFragment;
import app.incubator.ui.job.search.JobSearchListFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class FragmentBuildersModule {

  @ContributesAndroidInjector
  abstract JobSearchHomeFragment contributeJobSearchHomeFragment();

  @ContributesAndroidInjector
  abstract JobSearchListFragment contributeJobSearchListFragment();
}
