/*
 * Dagger factory that builds a Gateway from a base URL string provider and a JobRepository
 * provider. It passes both values straight to the Gateway constructor.
 */
package app.incubator.domain.job.di;

import app.incubator.domain.job.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobDomainModule_Gateway_Factory implements Factory<JobDomainModule.Gateway> {
  private final Provider<String> baseUrlProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  public JobDomainModule_Gateway_Factory(Provider<String> baseUrlProvider, Provider<JobRepository> jobRepositoryProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
  }

  @Override
  public JobDomainModule.Gateway get() {
    // Each get() builds a new Gateway, and each one overwrites the static JobDomainModule.baseUrl.
    // There is no null check because a constructor cannot return null.
    return new JobDomainModule.Gateway(baseUrlProvider.get(), jobRepositoryProvider.get());
  }

  public static Factory<JobDomainModule.Gateway> create(Provider<String> baseUrlProvider, Provider<JobRepository> jobRepositoryProvider) {
    return new JobDomainModule_Gateway_Factory(baseUrlProvider, jobRepositoryProvider);
  }

  /**
   * Builds a Gateway from values already in hand; this also sets the static baseUrl.
   */
  public static JobDomainModule.Gateway newGateway(String baseUrl, JobRepository jobRepository) {
    return new JobDomainModule.Gateway(baseUrl, jobRepository);
  }
}
