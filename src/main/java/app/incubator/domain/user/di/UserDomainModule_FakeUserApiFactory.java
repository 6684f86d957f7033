/*
 * Provides the "fake" UserApi by passing a Retrofit.Builder from its provider to
 * UserDomainModule.fakeUserApi and checking that the result is not null.
 */
package app.incubator.domain.user.di;

import app.incubator.domain.user.data.api.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserDomainModule_FakeUserApiFactory implements Factory<UserApi> {
  private final Provider<Retrofit.Builder> builderProvider;

  public UserDomainModule_FakeUserApiFactory(Provider<Retrofit.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public UserApi get() {
    // Each get() asks the provider for a builder again. A null result throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        UserDomainModule.fakeUserApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserApi> create(Provider<Retrofit.Builder> builderProvider) {
    return new UserDomainModule_FakeUserApiFactory(builderProvider);
  }

  /**
   * Calls the module method directly with a given builder, without the null check that get()
   * applies.
   */
  public static UserApi proxyFakeUserApi(Retrofit.Builder builder) {
    return UserDomainModule.fakeUserApi(builder);
  }
}
