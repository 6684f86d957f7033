/*
 * Builds JobHomeViewModel instances from user, city and job repositories. Each get call asks the
 * three providers in that order and constructs a new view model. Repositories are shared between
 * view models only when their providers return the same instance.
 */
package app.incubator.ui.job.home;

import app.incubator.domain.job.CityRepository;
import app.incubator.domain.job.JobRepository;
import app.incubator.domain.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobHomeViewModel_Factory implements Factory<JobHomeViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CityRepository> cityRepositoryProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  public JobHomeViewModel_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CityRepository> cityRepositoryProvider,
      Provider<JobRepository> jobRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
  }

  @Override
  public JobHomeViewModel get() {
    // Argument order must match the JobHomeViewModel constructor: user, city, then job repository.
    return new JobHomeViewModel(
        userRepositoryProvider.get(), cityRepositoryProvider.get(), jobRepositoryProvider.get());
  }

  public static Factory<JobHomeViewModel> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CityRepository> cityRepositoryProvider,
      Provider<JobRepository> jobRepositoryProvider) {
    return new JobHomeViewModel_Factory(
        userRepositoryProvider, cityRepositoryProvider, jobRepositoryProvider);
  }
}
