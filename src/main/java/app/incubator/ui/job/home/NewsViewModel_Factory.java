/*
 * Creates a new NewsViewModel on each get call, passing the job repository that the held provider
 * returns at that moment.
 */
package app.incubator.ui.job.home;

import app.incubator.domain.job.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<JobRepository> repositoryProvider;

  public NewsViewModel_Factory(Provider<JobRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewsViewModel get() {
    return new NewsViewModel(repositoryProvider.get());
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<NewsViewModel> create(Provider<JobRepository> repositoryProvider) {
    return new NewsViewModel_Factory(repositoryProvider);
  }
}
