/*
 * Builds a MessageListViewModel from two providers. On each get() call it fetches a JobRepository
 * and a MsgRepository and passes them to the constructor in that order.
 */
package app.incubator.ui.job.message;

import app.incubator.domain.job.JobRepository;
import app.incubator.domain.user.data.repository.MsgRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

// 消息列表
public final class MessageListViewModel_Factory implements Factory<MessageListViewModel> {
  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<MsgRepository> msgRepositoryProvider;

  public MessageListViewModel_Factory(
      Provider<JobRepository> jobRepositoryProvider,
      Provider<MsgRepository> msgRepositoryProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.msgRepositoryProvider = msgRepositoryProvider;
  }

  @Override
  public MessageListViewModel get() {
    // Every call constructs a new ViewModel and nothing is cached here. Swapping the two arguments
    // would not compile, because their types differ.
    return new MessageListViewModel(jobRepositoryProvider.get(), msgRepositoryProvider.get());
  }

  /**
   * Static entry point that wraps the two providers without fetching anything yet.
   */
  public static Factory<MessageListViewModel> create(
      Provider<JobRepository> jobRepositoryProvider,
      Provider<MsgRepository> msgRepositoryProvider) {
    return new MessageListViewModel_Factory(jobRepositoryProvider, msgRepositoryProvider);
  }
}
