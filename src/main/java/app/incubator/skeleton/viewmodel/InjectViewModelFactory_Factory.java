/*
 * Dagger factory that resolves the ViewModel provider map and passes it to a new
 * InjectViewModelFactory. It keeps no instance of its own, so each get() constructs a new factory.
 */
package app.incubator.skeleton.viewmodel;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class InjectViewModelFactory_Factory implements Factory<InjectViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

    public InjectViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    @Override
    public InjectViewModelFactory get() {
        return new InjectViewModelFactory(creatorsProvider.get());
    }

    public static Factory<InjectViewModelFactory> create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        return new InjectViewModelFactory_Factory(creatorsProvider);
    }
}
