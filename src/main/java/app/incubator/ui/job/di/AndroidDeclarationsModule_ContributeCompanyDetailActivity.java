/*
 * Puts an injector for CompanyDetailActivity into the activity map, backed by a subcomponent that
 * serves only that activity.
 */
package app.incubator.ui.job.di;

import android.app.Activity;

import app.incubator.ui.job.company.CompanyDetailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidDeclarationsModule_ContributeCompanyDetailActivity.CompanyDetailActivitySubcomponent.class)
public abstract class AndroidDeclarationsModule_ContributeCompanyDetailActivity {

    /**
     * The constructor is private and the class is abstract, so Dagger only reads its declarations
     * and nothing ever creates an instance.
     */
    private AndroidDeclarationsModule_ContributeCompanyDetailActivity() {}

    @Binds
    @IntoMap
    @ActivityKey(CompanyDetailActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
            CompanyDetailActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface CompanyDetailActivitySubcomponent extends AndroidInjector<CompanyDetailActivity> {

        /**
         * Inherits seedInstance and build from AndroidInjector.Builder. The instance passed to
         * create is the one the built subcomponent injects.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CompanyDetailActivity> {}
    }
}
