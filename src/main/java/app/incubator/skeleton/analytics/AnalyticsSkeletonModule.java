/*
 * Provides the AnalyticsFacade binding. It uses a facade contributed to the class-keyed map when
 * one exists, and otherwise a no-op proxy bound under @Named("default").
 */
package app.incubator.skeleton.analytics;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.Multibinds;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

@Module(includes = AnalyticsSkeletonModule.Declarations.class)
public abstract class AnalyticsSkeletonModule {

    /**
     * With an empty map the default provider is called. Otherwise the first value the map's
     * iterator yields is used, so with two or more contributions the choice depends on map order.
     * The default comes as a Provider, so it is built only when needed.
     */
    @Provides
    static AnalyticsFacade analyticsFacade(
            Map<Class<?>, Provider<AnalyticsFacade>> facadeMap,
            @Named("default") Provider<AnalyticsFacade> defaultFacadeProvider  // cannot be missing
    ) {
        if (facadeMap.isEmpty()) {
            return defaultFacadeProvider.get();
        }
        return facadeMap.values().iterator().next().get();
    }

    @Provides
    @Named("default")
    @Singleton
    static AnalyticsFacade defaultAnalyticsFacade() {
        // A dynamic proxy whose handler returns null for every call, so both void tracking methods
        // do nothing.
        return (AnalyticsFacade) Proxy.newProxyInstance(
                AnalyticsFacade.class.getClassLoader(),
                new Class[]{AnalyticsFacade.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        return null;
                    }
                }
        );
    }

    @Module
    public interface Declarations {
        /**
         * Lets the facade map resolve to empty when no module contributes a facade.
         */
        @Multibinds
        Map<Class<?>, AnalyticsFacade> analyticsFacade();
    }

}
