/*
 * Builds JobRepository for Dagger. The JobApi provider is only read inside get, and each get call
 * constructs a new repository around the JobApi it returns.
 */
package app.incubator.domain.job;

import app.incubator.domain.job.data.api.JobApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobRepository_Factory implements Factory<JobRepository> {
  private final Provider<JobApi> jobApiProvider;

  public JobRepository_Factory(Provider<JobApi> jobApiProvider) {
    this.jobApiProvider = jobApiProvider;
  }

  @Override
  public JobRepository get() {
    return new JobRepository(jobApiProvider.get());
  }

  public static Factory<JobRepository> create(Provider<JobApi> jobApiProvider) {
    return new JobRepository_Factory(jobApiProvider);
  }
}
