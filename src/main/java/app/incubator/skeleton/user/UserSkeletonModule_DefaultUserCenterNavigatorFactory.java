/*
 * Dagger factory that yields the @Named("default") navigator by calling defaultUserCenterNavigator
 * on the held module instance. Because that method returns the module itself, every get() returns
 * the same object that was passed to the constructor.
 */
package app.incubator.skeleton.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserSkeletonModule_DefaultUserCenterNavigatorFactory implements Factory<UserCenterNavigator> {
    private final UserSkeletonModule module;

    public UserSkeletonModule_DefaultUserCenterNavigatorFactory(UserSkeletonModule module) {
        this.module = module;
    }

    @Override
    public UserCenterNavigator get() {
        return
                Preconditions.checkNotNull(
                        module.defaultUserCenterNavigator(),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserCenterNavigator> create(UserSkeletonModule module) {
        return new UserSkeletonModule_DefaultUserCenterNavigatorFactory(module);
    }

    /**
     * Same call as get(), but without the null check.
     */
    public static UserCenterNavigator proxyDefaultUserCenterNavigator(UserSkeletonModule instance) {
        return instance.defaultUserCenterNavigator();
    }
}
