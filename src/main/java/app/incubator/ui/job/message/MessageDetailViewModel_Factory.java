/*
 * Builds a new MessageDetailViewModel on each get call, passing it a JobRepository taken from the
 * stored provider at that moment; create is a static shorthand for the constructor.
 */
package app.incubator.ui.job.message;

import app.incubator.domain.job.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageDetailViewModel_Factory implements Factory<MessageDetailViewModel> {
  private final Provider<JobRepository> repositoryProvider;

  public MessageDetailViewModel_Factory(Provider<JobRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MessageDetailViewModel get() {
    // No instance is cached here, so two get calls give two view models unless a caller keeps the
    // first.
    return new MessageDetailViewModel(repositoryProvider.get());
  }

  public static Factory<MessageDetailViewModel> create(Provider<JobRepository> repositoryProvider) {
    return new MessageDetailViewModel_Factory(repositoryProvider);
  }
}
