/*
 * Binds InjectViewModelFactory as the ViewModelProvider.Factory, so anything injecting that
 * interface receives the map-backed factory.
 */
package app.incubator.skeleton.viewmodel;

import android.arch.lifecycle.ViewModelProvider;

import dagger.Binds;
import dagger.Module;

/**
 * 提供注入继承于{@link android.arch.lifecycle.ViewModel}类型的注入实现框架
 */
@Module
public abstract class ViewModelModule {

    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(InjectViewModelFactory factory);
}
