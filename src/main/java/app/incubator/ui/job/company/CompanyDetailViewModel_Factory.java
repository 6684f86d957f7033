/*
 * Builds a new CompanyDetailViewModel on every get() call. Each one receives the JobRepository the
 * held provider returns at that moment, so no view model is cached here.
 */
package app.incubator.ui.job.company;

import app.incubator.domain.job.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyDetailViewModel_Factory implements Factory<CompanyDetailViewModel> {
  private final Provider<JobRepository> repositoryProvider;

  public CompanyDetailViewModel_Factory(Provider<JobRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CompanyDetailViewModel get() {
    return new CompanyDetailViewModel(repositoryProvider.get());
  }

  /**
   * Only wraps the provider; the repository is not requested until get().
   */
  public static Factory<CompanyDetailViewModel> create(Provider<JobRepository> repositoryProvider) {
    return new CompanyDetailViewModel_Factory(repositoryProvider);
  }
}
