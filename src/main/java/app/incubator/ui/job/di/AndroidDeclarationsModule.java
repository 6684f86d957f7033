/*
 * Declares, for Dagger's Android support, which activities and support fragments of the job
 * screens can receive member injection. Nothing ever calls these abstract methods. Dagger reads
 * each return type, builds a subcomponent for that type, and binds the subcomponent's builder into
 * the activity or fragment injector map. A class that is not listed here has no factory in that
 * map when it asks to be injected. Only the main activity's entry installs an extra module in its
 * subcomponent.
 */
package app.incubator.ui.job.di;

import app.incubator.ui.job.JobMainActivity;
import app.incubator.ui.job.city.CityPickActivity;
import app.incubator.ui.job.city.CityPickFragment;
import app.incubator.ui.job.company.CompanyDetailActivity;
import app.incubator.ui.job.company.CompanyDetailFragment;
import app.incubator.ui.job.favorite.JobFavoritesActivity;
import app.incubator.ui.job.favorite.JobFavoritesFragment;
import app.incubator.ui.job.home.JobHomeFragment;
import app.incubator.ui.job.jobdetail.JobDetailActivity;
import app.incubator.ui.job.jobdetail.JobDetailFragment;
import app.incubator.ui.job.message.HotMessageDetailsActivity;
import app.incubator.ui.job.message.HotMessageListActivity;
import app.incubator.ui.job.message.MessageDetailActivity;
import app.incubator.ui.job.message.MessageDetailFragment;
import app.incubator.ui.job.message.MessageHomeFragment;
import app.incubator.ui.job.message.MessageListActivity;
import app.incubator.ui.job.message.MessageListFragment;
import app.incubator.ui.job.search.JobSearchActivity;

import dagger.android.ContributesAndroidInjector;

/**
 * The class is abstract and holds only abstract methods, so it is never instantiated. It only adds
 * bindings to a component that includes it.
 */
@dagger.Module
public abstract class AndroidDeclarationsModule {
    /**
     * Bindings from FragmentBuildersModule are installed in this activity's subcomponent. They can
     * be reached only from objects injected through that subcomponent, not from the sibling
     * entries below.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract JobMainActivity contributeMainActivity();

    /**
     * An entry that lists no modules gets a subcomponent that sees only the bindings of its parent
     * component.
     */
    @ContributesAndroidInjector
    abstract MessageHomeFragment contributeMessageHomeFragment();

    @ContributesAndroidInjector
    abstract MessageListActivity contributeMessageListActivity();

    @ContributesAndroidInjector
    abstract MessageDetailActivity contributeMessageDetailActivity();

    @ContributesAndroidInjector
    abstract MessageListFragment contributesMessageListFragment();

    @ContributesAndroidInjector
    abstract MessageDetailFragment contributeMessageDetailFragment();

    @ContributesAndroidInjector
    abstract HotMessageListActivity contributeHotMessageListActivity();

    @ContributesAndroidInjector
    abstract HotMessageDetailsActivity contributeHotMessageDetailsActivity();

    @ContributesAndroidInjector
    abstract JobDetailActivity contributeJobDetailActivity();

    @ContributesAndroidInjector
    abstract JobDetailFragment contributeJobDetailFragment();

    @ContributesAndroidInjector
    abstract JobHomeFragment contributesJobHomeFragment();

    @ContributesAndroidInjector
    abstract JobSearchActivity contributesJobSearchActivity();

    @ContributesAndroidInjector
    abstract CompanyDetailActivity contributeCompanyDetailActivity();

    @ContributesAndroidInjector
    abstract CompanyDetailFragment contributeCompanyDetailFragment();

    @ContributesAndroidInjector
    abstract JobFavoritesActivity contributeJobFavoritesActivity();

    @ContributesAndroidInjector
    abstract JobFavoritesFragment contributeJobFavoritesFragment();

    @ContributesAndroidInjector
    abstract CityPickFragment contributeCityPickFragment();

    @ContributesAndroidInjector
    abstract CityPickActivity contributeCityPickActivity();
}
