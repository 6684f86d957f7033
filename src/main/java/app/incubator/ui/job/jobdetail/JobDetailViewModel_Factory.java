/*
 * Builds a new JobDetailViewModel on each get call from a job repository and a user repository,
 * each taken fresh from its provider.
 */
package app.incubator.ui.job.jobdetail;

import app.incubator.domain.job.JobRepository;
import app.incubator.domain.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobDetailViewModel_Factory implements Factory<JobDetailViewModel> {
  private final Provider<JobRepository> repositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public JobDetailViewModel_Factory(
      Provider<JobRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public JobDetailViewModel get() {
    // The job repository comes first, matching the constructor's order.
    return new JobDetailViewModel(repositoryProvider.get(), userRepositoryProvider.get());
  }

  public static Factory<JobDetailViewModel> create(
      Provider<JobRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new JobDetailViewModel_Factory(repositoryProvider, userRepositoryProvider);
  }
}
