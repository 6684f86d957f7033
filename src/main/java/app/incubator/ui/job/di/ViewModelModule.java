/*
 * Binds each job-feature view model into a map from view-model class to ViewModel, keyed by
 * ViewModelKey. A ViewModelProvider.Factory, like the one injected into JobFavoritesFragment, can
 * resolve a requested class through this map. Each @Binds method only aliases the concrete class,
 * so the graph must be able to build every listed view model itself.
 */
package app.incubator.ui.job.di;

import android.arch.lifecycle.ViewModel;

import app.incubator.skeleton.viewmodel.ViewModelKey;
import app.incubator.ui.job.city.CityPickViewModel;
import app.incubator.ui.job.company.CompanyDetailViewModel;
import app.incubator.ui.job.favorite.JobFavoritesViewModel;
import app.incubator.ui.job.home.JobHomeViewModel;
import app.incubator.ui.job.home.NewsViewModel;
import app.incubator.ui.job.jobdetail.JobDetailViewModel;
import app.incubator.ui.job.message.MessageDetailViewModel;
import app.incubator.ui.job.message.MessageListViewModel;
import app.incubator.ui.job.poster.PosterViewModel;
import app.incubator.ui.job.search.JobSearchHomeViewModel;
import app.incubator.ui.job.search.JobSearchListViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

@Module
public abstract class ViewModelModule {

  /**
   * To add a screen's view model, add one more method of this shape. Using the same key class
   * twice is a duplicate map key and fails the graph.
   */
  @Binds
  @IntoMap
  @ViewModelKey(CityPickViewModel.class)
  abstract ViewModel bindCityPickViewModel(CityPickViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(CompanyDetailViewModel.class)
  abstract ViewModel bindCompanyDetailViewModel(CompanyDetailViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(JobDetailViewModel.class)
  abstract ViewModel bindJobDetailViewModel(JobDetailViewModel viewModel);

  /**
   * This entry's instance comes from JobFavoritesViewModel_Factory, which passes the repository it
   * is given to the constructor.
   */
  @Binds
  @IntoMap
  @ViewModelKey(JobFavoritesViewModel.class)
  abstract ViewModel bindJobFavoritesViewModel(JobFavoritesViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(JobHomeViewModel.class)
  abstract ViewModel bindJobHomeViewModel(JobHomeViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(JobSearchHomeViewModel.class)
  abstract ViewModel bindJobSearchHomeViewModel(JobSearchHomeViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(JobSearchListViewModel.class)
  abstract ViewModel bindJobSearchListViewModel(JobSearchListViewModel viewModel);

  /**
   * Message detail and message list are separate keys, so each screen gets its own view model
   * class.
   */
  @Binds
  @IntoMap
  @ViewModelKey(MessageDetailViewModel.class)
  abstract ViewModel bindMessageDetailViewModel(MessageDetailViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(MessageListViewModel.class)
  abstract ViewModel bindMessageListViewModel(MessageListViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(NewsViewModel.class)
  abstract ViewModel bindNewsViewModel(NewsViewModel viewModel);

  /**
   * PosterViewModel is the last entry; each entry is independent, so their order does not matter.
   */
  @Binds
  @IntoMap
  @ViewModelKey(PosterViewModel.class)
  abstract ViewModel bindPosterViewModel(PosterViewModel viewModel);
}
