/*
 * Builds a JobFavoritesViewModel from a JobRepository provider. A provider is stored instead of a
 * repository, so the repository is resolved anew on each get().
 */
package app.incubator.ui.job.favorite;

import app.incubator.domain.job.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobFavoritesViewModel_Factory implements Factory<JobFavoritesViewModel> {
  private final Provider<JobRepository> jobRepositoryProvider;

  public JobFavoritesViewModel_Factory(Provider<JobRepository> jobRepositoryProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
  }

  @Override
  public JobFavoritesViewModel get() {
    // Each call creates a new view model, so any reuse depends on the caller, such as a
    // ViewModelProvider.
    return new JobFavoritesViewModel(jobRepositoryProvider.get());
  }

  public static Factory<JobFavoritesViewModel> create(Provider<JobRepository> jobRepositoryProvider) {
    return new JobFavoritesViewModel_Factory(jobRepositoryProvider);
  }
}
