/*
 * Dagger module that exposes BasicDataHelper under the SimpleSQLiteHelper type, scoped as a
 * singleton so everything injecting SimpleSQLiteHelper in a component shares one helper.
 */
package app.incubator.domain.boot.di;

import android.app.Application;

import app.incubator.domain.boot.db.BasicDataHelper;
import app.incubator.skeleton.db.SimpleSQLiteHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class BootDomainModule {
    @Provides
    @Singleton
    public SimpleSQLiteHelper providesBasicDataHelper(Application application){
        return new BasicDataHelper(application);
    }
}
