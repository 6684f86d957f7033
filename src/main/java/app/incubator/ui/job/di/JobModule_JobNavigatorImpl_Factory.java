/*
 * Builds JobNavigatorImpl objects for the graph. create() returns a single shared factory, while
 * get() and newJobNavigatorImpl() each build a new navigator; any reuse comes from scoping, not
 * from this class.
 */
package app.incubator.ui.job.di;

import dagger.internal.Factory;

public final class JobModule_JobNavigatorImpl_Factory
    implements Factory<JobModule.JobNavigatorImpl> {
  private static final JobModule_JobNavigatorImpl_Factory INSTANCE =
      new JobModule_JobNavigatorImpl_Factory();

  @Override
  public JobModule.JobNavigatorImpl get() {
    return new JobModule.JobNavigatorImpl();
  }

  public static Factory<JobModule.JobNavigatorImpl> create() {
    return INSTANCE;
  }

  public static JobModule.JobNavigatorImpl newJobNavigatorImpl() {
    return new JobModule.JobNavigatorImpl();
  }
}
