/*
 * Constructs Gateway objects from providers of the named base URL and the UserRepository. Each
 * get() asks both providers afresh and returns a new Gateway, and newGateway does the same from
 * values already at hand.
 */
package app.incubator.domain.user.di;

import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.di.UserDomainModule.Gateway;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDomainModule_Gateway_Factory implements Factory<Gateway> {
  private final Provider<String> baseUrlProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UserDomainModule_Gateway_Factory(
      Provider<String> baseUrlProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public Gateway get() {
    // get() keeps no instance, so any single-instance scoping has to be applied wherever this
    // factory is used.
    return new Gateway(baseUrlProvider.get(), userRepositoryProvider.get());
  }

  public static Factory<Gateway> create(
      Provider<String> baseUrlProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UserDomainModule_Gateway_Factory(baseUrlProvider, userRepositoryProvider);
  }

  public static Gateway newGateway(String baseUrl, UserRepository userRepository) {
    return new Gateway(baseUrl, userRepository);
  }
}
