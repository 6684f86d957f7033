/*
 * Fills JPushReceiver's package-private jPushController field from a Provider. Each injectMembers
 * call asks the provider for a controller, then assigns it through the static
 * injectJPushController, which can also be called directly with a ready instance.
 */
package app.incubator.ext.push.jpush;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JPushReceiver_MembersInjector implements MembersInjector<JPushReceiver> {
  private final Provider<JPushController> jPushControllerProvider;

  public JPushReceiver_MembersInjector(Provider<JPushController> jPushControllerProvider) {
    this.jPushControllerProvider = jPushControllerProvider;
  }

  public static MembersInjector<JPushReceiver> create(
      Provider<JPushController> jPushControllerProvider) {
    return new JPushReceiver_MembersInjector(jPushControllerProvider);
  }

  @Override
  public void injectMembers(JPushReceiver instance) {
    injectJPushController(instance, jPushControllerProvider.get());
  }

  public static void injectJPushController(
      JPushReceiver instance, JPushController jPushController) {
    instance.jPushController = jPushController;
  }
}
