/*
 * ViewModelProvider.Factory that builds a ViewModel from a map of classes to providers. An exact
 * key match is tried first; otherwise the first key that is a subclass of the requested class is
 * used, in the map's iteration order.
 */
package app.incubator.skeleton.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * 实现注解化ViewModel注入的工厂类
 */
@Singleton
public class InjectViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public InjectViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        Provider<? extends ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            // fall back to the first registered subclass of the requested type
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }

        // With neither an exact nor a subclass entry, for example when a class absent from the map
        // is requested, creation fails with IllegalArgumentException.
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }

        // The provider is asked again on each call, and any exception it throws is wrapped in a
        // RuntimeException. The cast holds because the chosen key is the requested class or one of
        // its subclasses.
        try {
            //noinspection unchecked
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
