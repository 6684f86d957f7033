/*
 * Creates UserRepository objects for the dependency-injection graph: get() asks each provider for
 * its current value and passes both to the package-private constructor, so every get() call builds
 * a new repository.
 */
package app.incubator.domain.user;

import android.app.Application;

import app.incubator.domain.user.data.api.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<Application> applicationProvider;
  private final Provider<UserApi> userApiProvider;

  /**
   * Keeps the providers rather than their values, so nothing is resolved until get() runs.
   */
  public UserRepository_Factory(
      Provider<Application> applicationProvider, Provider<UserApi> userApiProvider) {
    this.applicationProvider = applicationProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public UserRepository get() {
    return new UserRepository(applicationProvider.get(), userApiProvider.get());
  }

  /**
   * Static equivalent of the constructor, returned under the Factory interface type.
   */
  public static Factory<UserRepository> create(
      Provider<Application> applicationProvider, Provider<UserApi> userApiProvider) {
    return new UserRepository_Factory(applicationProvider, userApiProvider);
  }

  /** Proxies {@link UserRepository#UserRepository(Application, UserApi)}. */
  public static UserRepository newUserRepository(Application application, UserApi userApi) {
    return new UserRepository(application, userApi);
  }
}
