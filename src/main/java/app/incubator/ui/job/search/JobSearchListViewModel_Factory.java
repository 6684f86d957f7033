/*
 * Constructs a JobSearchListViewModel from a JobRepository, which is taken from the stored
 * provider on every get() call.
 */
package app.incubator.ui.job.search;

import app.incubator.domain.job.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobSearchListViewModel_Factory implements Factory<JobSearchListViewModel> {
  private final Provider<JobRepository> jobRepositoryProvider;

  public JobSearchListViewModel_Factory(Provider<JobRepository> jobRepositoryProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
  }

  @Override
  public JobSearchListViewModel get() {
    // A new ViewModel is returned on each call, and no instance is retained here.
    return new JobSearchListViewModel(jobRepositoryProvider.get());
  }

  public static Factory<JobSearchListViewModel> create(
      Provider<JobRepository> jobRepositoryProvider) {
    // Only wraps the provider; the repository is not fetched until get() runs.
    return new JobSearchListViewModel_Factory(jobRepositoryProvider);
  }
}
