/*
 * Creates a JobSearchHomeViewModel from a JobRepository, fetched from the provider each time get()
 * runs.
 */
package app.incubator.ui.job.search;

import app.incubator.domain.job.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobSearchHomeViewModel_Factory implements Factory<JobSearchHomeViewModel> {
  private final Provider<JobRepository> repositoryProvider;

  public JobSearchHomeViewModel_Factory(Provider<JobRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public JobSearchHomeViewModel get() {
    // Each call returns a new ViewModel, since nothing is kept between calls.
    return new JobSearchHomeViewModel(repositoryProvider.get());
  }

  public static Factory<JobSearchHomeViewModel> create(
      Provider<JobRepository> repositoryProvider) {
    return new JobSearchHomeViewModel_Factory(repositoryProvider);
  }
}
