/*
 * Builds and holds the application's Dagger object graph. The Builder takes the Application and
 * fills in default module instances, then the constructor's initialize wires every binding into
 * Provider fields, most wrapped in DoubleCheck so each object is created on its first get() and
 * shared for the component's lifetime. Accessor methods return infrastructure singletons and
 * rebuild navigators, analytics and the lifecycle-callback and account-observer sets on each call.
 * inject(AppMain) gives the application dagger.android dispatching injectors keyed by class; an
 * injected activity or receiver gets a freshly seeded subcomponent, and host activities in turn
 * receive fragment-keyed injectors.
 */
package app.incubator.app.di;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.content.pm.PackageInfo;

import app.incubator.app.AppMain;
import app.incubator.app.ui.MainActivity;
import app.incubator.app.ui.MainActivity_MembersInjector;
import app.incubator.domain.boot.BootRepository;
import app.incubator.domain.boot.BootRepository_Factory;
import app.incubator.domain.boot.api.BootApi;
import app.incubator.domain.job.CityRepository;
import app.incubator.domain.job.CityRepository_Factory;
import app.incubator.domain.job.JobRepository;
import app.incubator.domain.job.JobRepository_Factory;
import app.incubator.domain.job.data.api.CityApi;
import app.incubator.domain.job.data.api.JobApi;
import app.incubator.domain.job.di.JobDomainModule_CityApiFactory;
import app.incubator.domain.job.di.JobDomainModule_Gateway_Factory;
import app.incubator.domain.job.di.JobDomainModule_JobApiFactory;
import app.incubator.domain.job.di.JobDomainModule_ProvidesAccountObserverFactory;
import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.UserRepository_Factory;
import app.incubator.domain.user.data.api.UserApi;
import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.domain.user.data.repository.MsgRepository_Factory;
import app.incubator.domain.user.di.UserDomainModule_Gateway_Factory;
import app.incubator.domain.user.di.UserDomainModule_ProvidesAccountObserverFactory;
import app.incubator.domain.user.di.UserDomainModule_UserApiFactory;
import app.incubator.ext.analytics.bd.BaiduAnalyticsModule;
import app.incubator.ext.analytics.bd.BaiduAnalyticsModule_ProvidesBaiduMobstatTrackerFactory;
import app.incubator.ext.analytics.bd.BaiduMobstatTracker;
import app.incubator.ext.push.jpush.JPushController;
import app.incubator.ext.push.jpush.JPushReceiver;
import app.incubator.ext.push.jpush.JPushReceiver_MembersInjector;
import app.incubator.ext.push.jpush.di.JPushModule_JPushControllerFactory;
import app.incubator.ext.push.jpush.di.JPushModule_JPushReceiver;
import app.incubator.ext.push.evbenex.EvbenexExtAdapter;
import app.incubator.ext.push.evbenex.di.EvbenexPushModule_EvbenexExtAdapterFactory;
import app.incubator.ext.share.custom.CustomShareModule;
import app.incubator.ext.share.custom.CustomShareModule_ProvidesShareToWechatFactory;
import app.incubator.lib.common.data.api.ApiRequestInterceptor;
import app.incubator.skeleton.AppLifecycleCallback;
import app.incubator.skeleton.Skeleton_Module_LifecycleCallbackFactory;
import app.incubator.skeleton.Skeleton_Module_ProvidesApiRequestInterceptorFactory;
import app.incubator.skeleton.Skeleton_Module_ProvidesPackageInfoFactory;
import app.incubator.skeleton.Skeleton_Module_ProvidesRetrofitFactory;
import app.incubator.skeleton.account.AccountObserver;
import app.incubator.skeleton.analytics.AnalyticsFacade;
import app.incubator.skeleton.analytics.AnalyticsSkeletonModule_AnalyticsFacadeFactory;
import app.incubator.skeleton.analytics.AnalyticsSkeletonModule_DefaultAnalyticsFacadeFactory;
import app.incubator.skeleton.boot.AppNavigator;
import app.incubator.skeleton.boot.BootSkeletonModule;
import app.incubator.skeleton.boot.BootSkeletonModule_AppNavigatorFactory;
import app.incubator.skeleton.boot.BootSkeletonModule_DefaultAppNavigatorFactory;
import app.incubator.skeleton.http.HttpModule_ProvidesOkHttpClientFactory;
import app.incubator.skeleton.job.JobNavigator;
import app.incubator.skeleton.job.JobSkeletonModule;
import app.incubator.skeleton.job.JobSkeletonModule_DefaultJobNavigatorFactory;
import app.incubator.skeleton.job.JobSkeletonModule_JobNavigatorFactory;
import app.incubator.skeleton.user.UserCenterNavigator;
import app.incubator.skeleton.user.UserSkeletonModule;
import app.incubator.skeleton.user.UserSkeletonModule_AnalyticsFacadeFactory;
import app.incubator.skeleton.user.UserSkeletonModule_DefaultUserCenterNavigatorFactory;
import app.incubator.skeleton.viewmodel.InjectViewModelFactory;
import app.incubator.skeleton.viewmodel.InjectViewModelFactory_Factory;
import app.incubator.ui.boot.activities.WelcomeActivity;
import app.incubator.ui.boot.activities.WelcomeActivity_MembersInjector;
import app.incubator.ui.boot.di.BootModule_BootApiFactory;
import app.incubator.ui.boot.di.BootModule_ContributeFeedbackActivityInjector;
import app.incubator.ui.boot.di.BootModule_ContributeSettingActivityInjector;
import app.incubator.ui.boot.di.BootModule_ContributeUriLauncherActivityInjector;
import app.incubator.ui.boot.di.BootModule_ContributeWelcomeActivityInjector;
import app.incubator.ui.boot.di.BootModule_Gateway_Factory;
import app.incubator.ui.boot.setting.FeedbackActivity;
import app.incubator.ui.boot.setting.FeedbackActivity_MembersInjector;
import app.incubator.ui.boot.setting.SettingActivity;
import app.incubator.ui.boot.setting.SettingActivity_MembersInjector;
import app.incubator.ui.boot.setting.SettingViewModal;
import app.incubator.ui.boot.setting.SettingViewModal_Factory;
import app.incubator.ui.boot.web.UriLauncherActivity;
import app.incubator.ui.boot.web.UriLauncherActivity_MembersInjector;
import app.incubator.ui.job.JobMainActivity;
import app.incubator.ui.job.JobMainActivity_MembersInjector;
import app.incubator.ui.job.city.CityPickActivity;
import app.incubator.ui.job.city.CityPickActivity_MembersInjector;
import app.incubator.ui.job.city.CityPickFragment;
import app.incubator.ui.job.city.CityPickFragment_MembersInjector;
import app.incubator.ui.job.city.CityPickViewModel;
import app.incubator.ui.job.city.CityPickViewModel_Factory;
import app.incubator.ui.job.common.NavigationController;
import app.incubator.ui.job.company.CompanyDetailActivity;
import app.incubator.ui.job.company.CompanyDetailActivity_MembersInjector;
import app.incubator.ui.job.company.CompanyDetailFragment;
import app.incubator.ui.job.company.CompanyDetailFragment_MembersInjector;
import app.incubator.ui.job.company.CompanyDetailViewModel;
import app.incubator.ui.job.company.CompanyDetailViewModel_Factory;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributeCityPickActivity;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributeCityPickFragment;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributeCompanyDetailActivity;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributeCompanyDetailFragment;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributeHotMessageDetailsActivity;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributeHotMessageListActivity;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributeJobDetailActivity;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributeJobDetailFragment;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributeJobFavoritesActivity;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributeJobFavoritesFragment;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributeMainActivity;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributeMessageDetailActivity;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributeMessageDetailFragment;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributeMessageHomeFragment;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributeMessageListActivity;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributesJobHomeFragment;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributesJobSearchActivity;
import app.incubator.ui.job.di.AndroidDeclarationsModule_ContributesMessageListFragment;
import app.incubator.ui.job.di.FragmentBuildersModule_ContributeJobSearchHomeFragment;
import app.incubator.ui.job.di.FragmentBuildersModule_ContributeJobSearchListFragment;
import app.incubator.ui.job.di.JobModule;
import app.incubator.ui.job.di.JobModule_JobNavigatorImpl_Factory;
import app.incubator.ui.job.favorite.JobFavoritesActivity;
import app.incubator.ui.job.favorite.JobFavoritesActivity_MembersInjector;
import app.incubator.ui.job.favorite.JobFavoritesFragment;
import app.incubator.ui.job.favorite.JobFavoritesFragment_MembersInjector;
import app.incubator.ui.job.favorite.JobFavoritesViewModel;
import app.incubator.ui.job.favorite.JobFavoritesViewModel_Factory;
import app.incubator.ui.job.home.JobHomeFragment;
import app.incubator.ui.job.home.JobHomeFragment_MembersInjector;
import app.incubator.ui.job.home.JobHomeViewModel;
import app.incubator.ui.job.home.JobHomeViewModel_Factory;
import app.incubator.ui.job.home.NewsViewModel;
import app.incubator.ui.job.home.NewsViewModel_Factory;
import app.incubator.ui.job.jobdetail.JobDetailActivity;
import app.incubator.ui.job.jobdetail.JobDetailActivity_MembersInjector;
import app.incubator.ui.job.jobdetail.JobDetailFragment;
import app.incubator.ui.job.jobdetail.JobDetailFragment_MembersInjector;
import app.incubator.ui.job.jobdetail.JobDetailViewModel;
import app.incubator.ui.job.jobdetail.JobDetailViewModel_Factory;
import app.incubator.ui.job.message.HotMessageDetailsActivity;
import app.incubator.ui.job.message.HotMessageDetailsActivity_MembersInjector;
import app.incubator.ui.job.message.HotMessageListActivity;
import app.incubator.ui.job.message.HotMessageListActivity_MembersInjector;
import app.incubator.ui.job.message.MessageDetailActivity;
import app.incubator.ui.job.message.MessageDetailActivity_MembersInjector;
import app.incubator.ui.job.message.MessageDetailFragment;
import app.incubator.ui.job.message.MessageDetailFragment_MembersInjector;
import app.incubator.ui.job.message.MessageDetailViewModel;
import app.incubator.ui.job.message.MessageDetailViewModel_Factory;
import app.incubator.ui.job.message.MessageHomeFragment;
import app.incubator.ui.job.message.MessageHomeFragment_MembersInjector;
import app.incubator.ui.job.message.MessageListActivity;
import app.incubator.ui.job.message.MessageListActivity_MembersInjector;
import app.incubator.ui.job.message.MessageListFragment;
import app.incubator.ui.job.message.MessageListFragment_MembersInjector;
import app.incubator.ui.job.message.MessageListViewModel;
import app.incubator.ui.job.message.MessageListViewModel_Factory;
import app.incubator.ui.job.poster.PosterViewModel;
import app.incubator.ui.job.poster.PosterViewModel_Factory;
import app.incubator.ui.job.search.JobSearchActivity;
import app.incubator.ui.job.search.JobSearchActivity_MembersInjector;
import app.incubator.ui.job.search.JobSearchHomeFragment;
import app.incubator.ui.job.search.JobSearchHomeFragment_MembersInjector;
import app.incubator.ui.job.search.JobSearchHomeViewModel;
import app.incubator.ui.job.search.JobSearchHomeViewModel_Factory;
import app.incubator.ui.job.search.JobSearchListFragment;
import app.incubator.ui.job.search.JobSearchListFragment_MembersInjector;
import app.incubator.ui.job.search.JobSearchListViewModel;
import app.incubator.ui.job.search.JobSearchListViewModel_Factory;
import app.incubator.ui.user.MyselfFragment;
import app.incubator.ui.user.MyselfFragment_MembersInjector;
import app.incubator.ui.user.di.UserModule;
import app.incubator.ui.user.di.UserModule_ContributeHomeRecommendedFragmentInjector;
import app.incubator.ui.user.di.UserModule_ContributeLoginActivityInjector;
import app.incubator.ui.user.di.UserModule_ContributeLoginForShenmaActivityInjector;
import app.incubator.ui.user.di.UserModule_ContributeMyRankingActivityInjector;
import app.incubator.ui.user.di.UserModule_ContributeMyRecommendsActivityInjector;
import app.incubator.ui.user.di.UserModule_ContributeMyRedEnvelopeToRewardActivityInjector;
import app.incubator.ui.user.di.UserModule_ContributePersonalInfoActivityInjector;
import app.incubator.ui.user.di.UserModule_ContributePwdModifyActivityInjector;
import app.incubator.ui.user.di.UserModule_ContributeRecommendedDetailedActivityInjector;
import app.incubator.ui.user.di.UserModule_ContributeRegisterActivityInjector;
import app.incubator.ui.user.di.UserModule_ContributeRetrievePwdActivityInjector;
import app.incubator.ui.user.di.UserModule_ContributeShareAppActivityInjector;
import app.incubator.ui.user.di.UserModule_ContributesMyselfFragment;
import app.incubator.ui.user.di.UserModule_ProvidesUserCenterNavigatorFactory;
import app.incubator.ui.user.help.MyRankingActivity;
import app.incubator.ui.user.help.MyRankingActivity_MembersInjector;
import app.incubator.ui.user.help.MyRankingViewModal;
import app.incubator.ui.user.help.MyRankingViewModal_Factory;
import app.incubator.ui.user.help.MyRecommendsActivity;
import app.incubator.ui.user.help.MyRecommendsActivity_MembersInjector;
import app.incubator.ui.user.help.MyRecommendsViewModal;
import app.incubator.ui.user.help.MyRecommendsViewModal_Factory;
import app.incubator.ui.user.help.MyRedEnvelopeToReward;
import app.incubator.ui.user.help.MyRedEnvelopeToReward_MembersInjector;
import app.incubator.ui.user.help.RecommendedDetailedActivity;
import app.incubator.ui.user.help.RecommendedDetailedActivity_MembersInjector;
import app.incubator.ui.user.help.ShareAppActivity;
import app.incubator.ui.user.help.ShareAppActivity_MembersInjector;
import app.incubator.ui.user.login.LoginActivity;
import app.incubator.ui.user.login.LoginActivity_MembersInjector;
import app.incubator.ui.user.login.LoginForShenmaActivity;
import app.incubator.ui.user.login.LoginForShenmaActivity_MembersInjector;
import app.incubator.ui.user.login.LoginViewModel;
import app.incubator.ui.user.login.LoginViewModel_Factory;
import app.incubator.ui.user.login.PwdModifyActivity;
import app.incubator.ui.user.login.PwdModifyActivity_MembersInjector;
import app.incubator.ui.user.login.PwdModifyViewModal;
import app.incubator.ui.user.login.PwdModifyViewModal_Factory;
import app.incubator.ui.user.login.RegisterActivity;
import app.incubator.ui.user.login.RegisterActivity_MembersInjector;
import app.incubator.ui.user.login.RegisterViewModel;
import app.incubator.ui.user.login.RegisterViewModel_Factory;
import app.incubator.ui.user.login.RetrievePwdActivity;
import app.incubator.ui.user.login.RetrievePwdActivity_MembersInjector;
import app.incubator.ui.user.login.RetrievePwdViewModel;
import app.incubator.ui.user.login.RetrievePwdViewModel_Factory;
import app.incubator.ui.user.profile.PersonalInfoActivity;
import app.incubator.ui.user.profile.PersonalInfoActivity_MembersInjector;
import app.incubator.ui.user.profile.PersonalInfoViewModal;
import app.incubator.ui.user.profile.PersonalInfoViewModal_Factory;
import app.incubator.ui.user.recommendedhome.HomeRecommendedFragment;
import app.incubator.ui.user.recommendedhome.HomeRecommendedFragment_MembersInjector;

import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component. Every binding is a field of this instance, and every nested builder and
 * subcomponent is a non-static inner class, so they read those fields directly instead of
 * receiving dependencies through constructors. Scoped objects belong to one instance: a second
 * DaggerAppComponent would create its own separate copy of every DoubleCheck singleton, including
 * its own repositories and its own OkHttpClient.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Builder providers for the activity subcomponents. Each get() returns a new, unseeded builder,
   * so every injection of an activity gets a fresh subcomponent. The fields exist so that
   * injectAppMain can place these same Provider objects into the activity map; their assignments
   * in initialize read no other field, so their position there does not matter.
   */
  private Provider<AppModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<BootModule_ContributeWelcomeActivityInjector.WelcomeActivitySubcomponent.Builder>
      welcomeActivitySubcomponentBuilderProvider;

  private Provider<BootModule_ContributeSettingActivityInjector.SettingActivitySubcomponent.Builder>
      settingActivitySubcomponentBuilderProvider;

  private Provider<BootModule_ContributeFeedbackActivityInjector.FeedbackActivitySubcomponent.Builder>
      feedbackActivitySubcomponentBuilderProvider;

  private Provider<BootModule_ContributeUriLauncherActivityInjector
      .UriLauncherActivitySubcomponent.Builder>
          uriLauncherActivitySubcomponentBuilderProvider;

  /**
   * User-area activity builder providers. Like the boot ones above, each is useful only once it
   * also appears in the activity map that injectAppMain builds.
   */
  private Provider<UserModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  private Provider<UserModule_ContributeLoginForShenmaActivityInjector
      .LoginForShenmaActivitySubcomponent.Builder>
          loginForShenmaActivitySubcomponentBuilderProvider;

  private Provider<UserModule_ContributeRegisterActivityInjector.RegisterActivitySubcomponent.Builder>
      registerActivitySubcomponentBuilderProvider;

  private Provider<UserModule_ContributeRetrievePwdActivityInjector
      .RetrievePwdActivitySubcomponent.Builder>
          retrievePwdActivitySubcomponentBuilderProvider;

  private Provider<UserModule_ContributePwdModifyActivityInjector
      .PwdModifyActivitySubcomponent.Builder>
          pwdModifyActivitySubcomponentBuilderProvider;

  private Provider<UserModule_ContributeMyRecommendsActivityInjector
      .MyRecommendsActivitySubcomponent.Builder>
          myRecommendsActivitySubcomponentBuilderProvider;

  private Provider<UserModule_ContributePersonalInfoActivityInjector
      .PersonalInfoActivitySubcomponent.Builder>
          personalInfoActivitySubcomponentBuilderProvider;

  private Provider<UserModule_ContributeShareAppActivityInjector.ShareAppActivitySubcomponent.Builder>
      shareAppActivitySubcomponentBuilderProvider;

  private Provider<UserModule_ContributeRecommendedDetailedActivityInjector
      .RecommendedDetailedActivitySubcomponent.Builder>
          recommendedDetailedActivitySubcomponentBuilderProvider;

  private Provider<UserModule_ContributeMyRedEnvelopeToRewardActivityInjector
      .MyRedEnvelopeToRewardSubcomponent.Builder>
          myRedEnvelopeToRewardSubcomponentBuilderProvider;

  private Provider<UserModule_ContributeMyRankingActivityInjector
      .MyRankingActivitySubcomponent.Builder>
          myRankingActivitySubcomponentBuilderProvider;

  /**
   * Job-area activity builder providers. Most of these activities receive only a fragment
   * injector, so their subcomponents serve mainly to hand the shared fragment builders down to the
   * activity.
   */
  private Provider<AndroidDeclarationsModule_ContributeMainActivity
      .JobMainActivitySubcomponent.Builder>
          jobMainActivitySubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributeCityPickActivity
      .CityPickActivitySubcomponent.Builder>
          cityPickActivitySubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributesJobSearchActivity
      .JobSearchActivitySubcomponent.Builder>
          jobSearchActivitySubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributeMessageDetailActivity
      .MessageDetailActivitySubcomponent.Builder>
          messageDetailActivitySubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributeHotMessageListActivity
      .HotMessageListActivitySubcomponent.Builder>
          hotMessageListActivitySubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributeHotMessageDetailsActivity
      .HotMessageDetailsActivitySubcomponent.Builder>
          hotMessageDetailsActivitySubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributeMessageListActivity
      .MessageListActivitySubcomponent.Builder>
          messageListActivitySubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributeJobDetailActivity
      .JobDetailActivitySubcomponent.Builder>
          jobDetailActivitySubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributeCompanyDetailActivity
      .CompanyDetailActivitySubcomponent.Builder>
          companyDetailActivitySubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributeJobFavoritesActivity
      .JobFavoritesActivitySubcomponent.Builder>
          jobFavoritesActivitySubcomponentBuilderProvider;

  /**
   * Sole entry of the broadcast-receiver injector map; the subcomponent it builds injects the
   * JPushController singleton into each JPushReceiver.
   */
  private Provider<JPushModule_JPushReceiver.JPushReceiverSubcomponent.Builder>
      jPushReceiverSubcomponentBuilderProvider;

  /**
   * Fragment subcomponent builder providers. injectAppMain does not use them; instead the
   * subcomponents of MainActivity, JobMainActivity, CityPickActivity, JobSearchActivity and the
   * other host activities put them into the fragment maps they build, which is why they are fields
   * of the root component that all those inner classes can read.
   */
  private Provider<UserModule_ContributeHomeRecommendedFragmentInjector
      .HomeRecommendedFragmentSubcomponent.Builder>
          homeRecommendedFragmentSubcomponentBuilderProvider;

  private Provider<UserModule_ContributesMyselfFragment.MyselfFragmentSubcomponent.Builder>
      myselfFragmentSubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributesJobHomeFragment
      .JobHomeFragmentSubcomponent.Builder>
          jobHomeFragmentSubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributesMessageListFragment
      .MessageListFragmentSubcomponent.Builder>
          messageListFragmentSubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributeCityPickFragment
      .CityPickFragmentSubcomponent.Builder>
          cityPickFragmentSubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributeMessageHomeFragment
      .MessageHomeFragmentSubcomponent.Builder>
          messageHomeFragmentSubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributeMessageDetailFragment
      .MessageDetailFragmentSubcomponent.Builder>
          messageDetailFragmentSubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributeJobDetailFragment
      .JobDetailFragmentSubcomponent.Builder>
          jobDetailFragmentSubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributeCompanyDetailFragment
      .CompanyDetailFragmentSubcomponent.Builder>
          companyDetailFragmentSubcomponentBuilderProvider;

  private Provider<AndroidDeclarationsModule_ContributeJobFavoritesFragment
      .JobFavoritesFragmentSubcomponent.Builder>
          jobFavoritesFragmentSubcomponentBuilderProvider;

  /**
   * The Application passed to the Builder, returned as is by app() and handed straight to the
   * share module during ShareAppActivity injection. It is never null, because Builder.build()
   * refuses to run without it.
   */
  private Application application;

  /**
   * Wraps that same Application so provider-based factories can take it as an input; its get()
   * always returns the one instance.
   */
  private Provider<Application> applicationProvider;

  /**
   * Raw-typed gateway singletons for the boot, user and job areas. Their element type is not
   * declared here, so appLifecycleCallbacks() casts each get() result to AppLifecycleCallback; a
   * gateway object that did not implement that interface would throw ClassCastException at that
   * call, not while the component is built.
   */
  private Provider gatewayProvider;

  private Provider gatewayProvider2;

  private Provider gatewayProvider3;

  /**
   * One MsgRepository for the whole component, shared by the Evbenex adapter, the JPush
   * controller, PersonalInfoViewModal, MessageListViewModel and the MainActivity,
   * HomeRecommendedFragment, MessageHomeFragment and HotMessageListActivity injections.
   */
  private Provider<MsgRepository> msgRepositoryProvider;

  /**
   * Evbenex adapter and JPush controller singletons. Each is contributed to both
   * appLifecycleCallbacks() and accountObservers(), and because both are DoubleCheck-wrapped the
   * two sets hold the very same objects.
   */
  private Provider<EvbenexExtAdapter> evbenexExtAdapterProvider;

  private Provider<JPushController> jPushControllerProvider;

  /**
   * Infrastructure singletons returned by packageInfo(), okHttpClient(), apiRequestInterceptor()
   * and retrofitBuilder(); the Retrofit builder is itself built from the client and interceptor
   * below.
   */
  private Provider<PackageInfo> providesPackageInfoProvider;

  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<ApiRequestInterceptor> providesApiRequestInterceptorProvider;

  /**
   * One Retrofit.Builder instance, handed to the UserApi, JobApi, BootApi and CityApi factories
   * and also returned by retrofitBuilder().
   */
  private Provider<Retrofit.Builder> providesRetrofitProvider;

  /**
   * Tracker singleton with two roles: it is the BaiduAnalyticsModule entry in the map passed to
   * the analytics facade, and it is one of the app lifecycle callbacks.
   */
  private Provider<BaiduMobstatTracker> providesBaiduMobstatTrackerProvider;

  /**
   * Fallback facade passed next to the tracker map in analytics().
   */
  private Provider<AnalyticsFacade> defaultAnalyticsFacadeProvider;

  /**
   * Declared as a BootNavigator provider, but the object it creates is also put, through a raw
   * cast, into the AppNavigator map as the AppModule entry, and is added to the AccountObserver
   * set in accountObservers().
   */
  private Provider<BootNavigator> appNavigatorProvider;

  /**
   * Unscoped default navigator from the boot skeleton module instance; nothing in this class
   * caches what its get() returns.
   */
  private Provider<AppNavigator> defaultAppNavigatorProvider;

  /**
   * UserModule's navigator, a DoubleCheck singleton, paired in userCenterNavigator() with the
   * unscoped skeleton default declared next.
   */
  private Provider<UserCenterNavigator> providesUserCenterNavigatorProvider;

  private Provider<UserCenterNavigator> defaultUserCenterNavigatorProvider;

  /**
   * Single-entry map from AppModule.class to appNavigatorProvider, read only by
   * appNavigatorProvider2.
   */
  private Provider<Map<Class<?>, Provider<AppNavigator>>>
      mapOfClassOfAndProviderOfAppNavigatorProvider;

  /**
   * This is the unscoped navigator binding used by the boot gateway, the Evbenex adapter and the
   * JPush controller.
   */
  private Provider<AppNavigator> appNavigatorProvider2;

  /**
   * UserApi singleton, created from the shared Retrofit builder.
   */
  private Provider<UserApi> userApiProvider;

  /**
   * UserRepository singleton built from the Application and UserApi; it is the most widely shared
   * data dependency in this graph, reaching the user gateway, nine view models and many screens.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<JobApi> jobApiProvider;

  /**
   * JobRepository singleton built from JobApi alone; it feeds the job gateway and most job-area
   * view models.
   */
  private Provider<JobRepository> jobRepositoryProvider;

  /**
   * Account-observer sets from the user and job domain modules, each memoized as a whole set;
   * accountObservers() flattens both into its result.
   */
  private Provider<Set<AccountObserver>> providesAccountObserverProvider;

  private Provider<Set<AccountObserver>> providesAccountObserverProvider2;

  /**
   * Boot API and repository singletons; SettingViewModal is the only consumer of the repository
   * here.
   */
  private Provider<BootApi> bootApiProvider;

  private Provider<BootRepository> bootRepositoryProvider;

  /**
   * View-model providers. None is DoubleCheck-wrapped, so each get() produces a new view model,
   * while the repositories each one receives are the shared singletons.
   */
  private Provider<SettingViewModal> settingViewModalProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<RegisterViewModel> registerViewModelProvider;

  private Provider<PwdModifyViewModal> pwdModifyViewModalProvider;

  private Provider<RetrievePwdViewModel> retrievePwdViewModelProvider;

  private Provider<MyRecommendsViewModal> myRecommendsViewModalProvider;

  private Provider<PersonalInfoViewModal> personalInfoViewModalProvider;

  private Provider<MyRankingViewModal> myRankingViewModalProvider;

  private Provider<NewsViewModel> newsViewModelProvider;

  private Provider<PosterViewModel> posterViewModelProvider;

  private Provider<CityApi> cityApiProvider;

  private Provider<CityRepository> cityRepositoryProvider;

  private Provider<CityPickViewModel> cityPickViewModelProvider;

  private Provider<JobHomeViewModel> jobHomeViewModelProvider;

  private Provider<JobSearchHomeViewModel> jobSearchHomeViewModelProvider;

  private Provider<JobSearchListViewModel> jobSearchListViewModelProvider;

  private Provider<MessageListViewModel> messageListViewModelProvider;

  private Provider<MessageDetailViewModel> messageDetailViewModelProvider;

  private Provider<JobDetailViewModel> jobDetailViewModelProvider;

  private Provider<CompanyDetailViewModel> companyDetailViewModelProvider;

  private Provider<JobFavoritesViewModel> jobFavoritesViewModelProvider;

  /**
   * Class-keyed map of the 19 view-model providers; it is the only input of
   * InjectViewModelFactory.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * One InjectViewModelFactory for the component, injected into nearly every activity and fragment
   * below.
   */
  private Provider<InjectViewModelFactory> injectViewModelFactoryProvider;

  /**
   * Module instance copied from the Builder and called directly during ShareAppActivity injection
   * instead of through a provider.
   */
  private CustomShareModule customShareModule;

  /**
   * Raw-typed singleton used as the JobModule entry in MyselfFragment's job-navigator map.
   */
  private Provider jobNavigatorImplProvider;

  /**
   * Unscoped default job navigator from the Builder's JobSkeletonModule, paired with that map.
   */
  private Provider<JobNavigator> defaultJobNavigatorProvider;

  /**
   * All wiring happens in initialize. It creates provider objects only, so no Retrofit builder,
   * repository or navigator exists until something first calls get() on its provider.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers; application(...) must be set before build(), or build() throws
   * IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field. Each factory receives the current value of the provider fields
   * passed to it, so a field must be assigned before any factory that takes it is created; moving
   * the applicationProvider line below providesPackageInfoProvider, for example, would hand that
   * factory a null provider. The anonymous builder providers are exempt, because they read no
   * field when created.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous Provider constructs a new inner builder on every get(); nothing is cached, so
    // two injections of the same activity class never share a subcomponent. MainActivity's builder
    // leads to the ten-entry fragment injector and three other injected fields.
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<AppModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder>() {
          @Override
          public AppModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    // Yields WelcomeActivity builders; that subcomponent injects a navigator from appNavigator()
    // and the UserRepository singleton.
    this.welcomeActivitySubcomponentBuilderProvider =
        new Provider<BootModule_ContributeWelcomeActivityInjector
            .WelcomeActivitySubcomponent.Builder>() {
          @Override
          public BootModule_ContributeWelcomeActivityInjector.WelcomeActivitySubcomponent.Builder
              get() {
            return new WelcomeActivitySubcomponentBuilder();
          }
        };
    // Yields SettingActivity builders; the subcomponent adds the view-model factory to the
    // navigator and UserRepository.
    this.settingActivitySubcomponentBuilderProvider =
        new Provider<BootModule_ContributeSettingActivityInjector
            .SettingActivitySubcomponent.Builder>() {
          @Override
          public BootModule_ContributeSettingActivityInjector.SettingActivitySubcomponent.Builder
              get() {
            return new SettingActivitySubcomponentBuilder();
          }
        };
    // Yields FeedbackActivity builders; its subcomponent injects nothing but the view-model
    // factory.
    this.feedbackActivitySubcomponentBuilderProvider =
        new Provider<BootModule_ContributeFeedbackActivityInjector
            .FeedbackActivitySubcomponent.Builder>() {
          @Override
          public BootModule_ContributeFeedbackActivityInjector.FeedbackActivitySubcomponent.Builder
              get() {
            return new FeedbackActivitySubcomponentBuilder();
          }
        };
    // Yields UriLauncherActivity builders; the only injected field is the navigator from
    // appNavigator().
    this.uriLauncherActivitySubcomponentBuilderProvider =
        new Provider<BootModule_ContributeUriLauncherActivityInjector
            .UriLauncherActivitySubcomponent.Builder>() {
          @Override
          public BootModule_ContributeUriLauncherActivityInjector
              .UriLauncherActivitySubcomponent.Builder get() {
            return new UriLauncherActivitySubcomponentBuilder();
          }
        };
    // Yields LoginActivity builders, whose subcomponent injects the view-model factory, a
    // navigator and UserRepository.
    this.loginActivitySubcomponentBuilderProvider =
        new Provider<UserModule_ContributeLoginActivityInjector
            .LoginActivitySubcomponent.Builder>() {
          @Override
          public UserModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Builder
              get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    // Yields LoginForShenmaActivity builders; same three dependencies as LoginActivity, set in a
    // different order.
    this.loginForShenmaActivitySubcomponentBuilderProvider =
        new Provider<UserModule_ContributeLoginForShenmaActivityInjector
            .LoginForShenmaActivitySubcomponent.Builder>() {
          @Override
          public UserModule_ContributeLoginForShenmaActivityInjector
              .LoginForShenmaActivitySubcomponent.Builder get() {
            return new LoginForShenmaActivitySubcomponentBuilder();
          }
        };
    // Yields RegisterActivity builders; navigator, view-model factory and UserRepository again.
    this.registerActivitySubcomponentBuilderProvider =
        new Provider<UserModule_ContributeRegisterActivityInjector
            .RegisterActivitySubcomponent.Builder>() {
          @Override
          public UserModule_ContributeRegisterActivityInjector.RegisterActivitySubcomponent.Builder
              get() {
            return new RegisterActivitySubcomponentBuilder();
          }
        };
    // Yields RetrievePwdActivity builders; its subcomponent injects the view-model factory and
    // UserRepository but no navigator.
    this.retrievePwdActivitySubcomponentBuilderProvider =
        new Provider<UserModule_ContributeRetrievePwdActivityInjector
            .RetrievePwdActivitySubcomponent.Builder>() {
          @Override
          public UserModule_ContributeRetrievePwdActivityInjector
              .RetrievePwdActivitySubcomponent.Builder get() {
            return new RetrievePwdActivitySubcomponentBuilder();
          }
        };
    // Yields PwdModifyActivity builders; same pair of dependencies as RetrievePwdActivity.
    this.pwdModifyActivitySubcomponentBuilderProvider =
        new Provider<UserModule_ContributePwdModifyActivityInjector
            .PwdModifyActivitySubcomponent.Builder>() {
          @Override
          public UserModule_ContributePwdModifyActivityInjector
              .PwdModifyActivitySubcomponent.Builder get() {
            return new PwdModifyActivitySubcomponentBuilder();
          }
        };
    // Yields MyRecommendsActivity builders; again view-model factory and UserRepository only.
    this.myRecommendsActivitySubcomponentBuilderProvider =
        new Provider<UserModule_ContributeMyRecommendsActivityInjector
            .MyRecommendsActivitySubcomponent.Builder>() {
          @Override
          public UserModule_ContributeMyRecommendsActivityInjector
              .MyRecommendsActivitySubcomponent.Builder get() {
            return new MyRecommendsActivitySubcomponentBuilder();
          }
        };
    // Yields PersonalInfoActivity builders; view-model factory, navigator and UserRepository.
    this.personalInfoActivitySubcomponentBuilderProvider =
        new Provider<UserModule_ContributePersonalInfoActivityInjector
            .PersonalInfoActivitySubcomponent.Builder>() {
          @Override
          public UserModule_ContributePersonalInfoActivityInjector
              .PersonalInfoActivitySubcomponent.Builder get() {
            return new PersonalInfoActivitySubcomponentBuilder();
          }
        };
    // Yields ShareAppActivity builders; that subcomponent is the only user of customShareModule
    // and of the raw application field.
    this.shareAppActivitySubcomponentBuilderProvider =
        new Provider<UserModule_ContributeShareAppActivityInjector
            .ShareAppActivitySubcomponent.Builder>() {
          @Override
          public UserModule_ContributeShareAppActivityInjector.ShareAppActivitySubcomponent.Builder
              get() {
            return new ShareAppActivitySubcomponentBuilder();
          }
        };
    // Yields RecommendedDetailedActivity builders; only the view-model factory is injected.
    this.recommendedDetailedActivitySubcomponentBuilderProvider =
        new Provider<UserModule_ContributeRecommendedDetailedActivityInjector
            .RecommendedDetailedActivitySubcomponent.Builder>() {
          @Override
          public UserModule_ContributeRecommendedDetailedActivityInjector
              .RecommendedDetailedActivitySubcomponent.Builder get() {
            return new RecommendedDetailedActivitySubcomponentBuilder();
          }
        };
    // Yields MyRedEnvelopeToReward builders; only the view-model factory is injected.
    this.myRedEnvelopeToRewardSubcomponentBuilderProvider =
        new Provider<UserModule_ContributeMyRedEnvelopeToRewardActivityInjector
            .MyRedEnvelopeToRewardSubcomponent.Builder>() {
          @Override
          public UserModule_ContributeMyRedEnvelopeToRewardActivityInjector
              .MyRedEnvelopeToRewardSubcomponent.Builder get() {
            return new MyRedEnvelopeToRewardSubcomponentBuilder();
          }
        };
    // Yields MyRankingActivity builders; only the view-model factory is injected.
    this.myRankingActivitySubcomponentBuilderProvider =
        new Provider<UserModule_ContributeMyRankingActivityInjector
            .MyRankingActivitySubcomponent.Builder>() {
          @Override
          public UserModule_ContributeMyRankingActivityInjector
              .MyRankingActivitySubcomponent.Builder get() {
            return new MyRankingActivitySubcomponentBuilder();
          }
        };
    // Yields JobMainActivity builders. Its subcomponent is the one with its own state: the seed
    // activity plus two fragment builders that no other injector offers.
    this.jobMainActivitySubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributeMainActivity
            .JobMainActivitySubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributeMainActivity
              .JobMainActivitySubcomponent.Builder get() {
            return new JobMainActivitySubcomponentBuilder();
          }
        };
    // Yields CityPickActivity builders; the subcomponent injects only the ten-entry fragment
    // injector.
    this.cityPickActivitySubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributeCityPickActivity
            .CityPickActivitySubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributeCityPickActivity
              .CityPickActivitySubcomponent.Builder get() {
            return new CityPickActivitySubcomponentBuilder();
          }
        };
    // Yields JobSearchActivity builders; fragment injector only.
    this.jobSearchActivitySubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributesJobSearchActivity
            .JobSearchActivitySubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributesJobSearchActivity
              .JobSearchActivitySubcomponent.Builder get() {
            return new JobSearchActivitySubcomponentBuilder();
          }
        };
    // Yields MessageDetailActivity builders; fragment injector only.
    this.messageDetailActivitySubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributeMessageDetailActivity
            .MessageDetailActivitySubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributeMessageDetailActivity
              .MessageDetailActivitySubcomponent.Builder get() {
            return new MessageDetailActivitySubcomponentBuilder();
          }
        };
    // Yields HotMessageListActivity builders; view-model factory and MsgRepository.
    this.hotMessageListActivitySubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributeHotMessageListActivity
            .HotMessageListActivitySubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributeHotMessageListActivity
              .HotMessageListActivitySubcomponent.Builder get() {
            return new HotMessageListActivitySubcomponentBuilder();
          }
        };
    // Yields HotMessageDetailsActivity builders; view-model factory only.
    this.hotMessageDetailsActivitySubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributeHotMessageDetailsActivity
            .HotMessageDetailsActivitySubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributeHotMessageDetailsActivity
              .HotMessageDetailsActivitySubcomponent.Builder get() {
            return new HotMessageDetailsActivitySubcomponentBuilder();
          }
        };
    // Yields MessageListActivity builders; fragment injector only.
    this.messageListActivitySubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributeMessageListActivity
            .MessageListActivitySubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributeMessageListActivity
              .MessageListActivitySubcomponent.Builder get() {
            return new MessageListActivitySubcomponentBuilder();
          }
        };
    // Yields JobDetailActivity builders; fragment injector only.
    this.jobDetailActivitySubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributeJobDetailActivity
            .JobDetailActivitySubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributeJobDetailActivity
              .JobDetailActivitySubcomponent.Builder get() {
            return new JobDetailActivitySubcomponentBuilder();
          }
        };
    // Yields CompanyDetailActivity builders; fragment injector only.
    this.companyDetailActivitySubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributeCompanyDetailActivity
            .CompanyDetailActivitySubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributeCompanyDetailActivity
              .CompanyDetailActivitySubcomponent.Builder get() {
            return new CompanyDetailActivitySubcomponentBuilder();
          }
        };
    // Yields JobFavoritesActivity builders; fragment injector only.
    this.jobFavoritesActivitySubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributeJobFavoritesActivity
            .JobFavoritesActivitySubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributeJobFavoritesActivity
              .JobFavoritesActivitySubcomponent.Builder get() {
            return new JobFavoritesActivitySubcomponentBuilder();
          }
        };
    // Yields JPushReceiver builders for the broadcast-receiver injector.
    this.jPushReceiverSubcomponentBuilderProvider =
        new Provider<JPushModule_JPushReceiver.JPushReceiverSubcomponent.Builder>() {
          @Override
          public JPushModule_JPushReceiver.JPushReceiverSubcomponent.Builder get() {
            return new JPushReceiverSubcomponentBuilder();
          }
        };
    // Raw instance kept for app() and the share module; the Builder has already checked it is
    // non-null.
    this.application = builder.application;
    // InstanceFactory provides a Provider whose get() always returns this instance; it is the root
    // input of most factories below, so it has to come before all of them.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // PackageInfo, OkHttpClient and ApiRequestInterceptor depend only on the Application, so they
    // come next; the Retrofit builder needs the latter two.
    this.providesPackageInfoProvider =
        DoubleCheck.provider(
            Skeleton_Module_ProvidesPackageInfoFactory.create(applicationProvider));
    this.providesOkHttpClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvidesOkHttpClientFactory.create(applicationProvider));
    this.providesApiRequestInterceptorProvider =
        DoubleCheck.provider(
            Skeleton_Module_ProvidesApiRequestInterceptorFactory.create(applicationProvider));
    // Takes the client and interceptor singletons assigned just above plus an unscoped base-URL
    // factory. Because the result is DoubleCheck-wrapped, the Retrofit factory, and the base-URL
    // factory through it, are asked for a value only once, on the first get().
    this.providesRetrofitProvider =
        DoubleCheck.provider(
            Skeleton_Module_ProvidesRetrofitFactory.create(
                applicationProvider,
                providesOkHttpClientProvider,
                AppModule_ApiBaseUrlFactory.create(),
                providesApiRequestInterceptorProvider));
    // Tracker built from the Application; it has to be assigned before analytics() or
    // appLifecycleCallbacks() read it, which holds because both can only be called after
    // construction.
    this.providesBaiduMobstatTrackerProvider =
        DoubleCheck.provider(
            BaiduAnalyticsModule_ProvidesBaiduMobstatTrackerFactory.create(applicationProvider));
    // The default analytics facade takes no inputs, so its position is free.
    this.defaultAnalyticsFacadeProvider =
        DoubleCheck.provider(AnalyticsSkeletonModule_DefaultAnalyticsFacadeFactory.create());
    // AppModule's navigator singleton, built from the Application; it becomes the map entry below
    // and an account observer.
    this.appNavigatorProvider =
        DoubleCheck.provider(AppModule_AppNavigatorFactory.create(applicationProvider));
    // Built on the BootSkeletonModule instance from the Builder, which build() guarantees is
    // non-null.
    this.defaultAppNavigatorProvider =
        BootSkeletonModule_DefaultAppNavigatorFactory.create(builder.bootSkeletonModule);
    // UserModule's navigator takes no inputs; the DoubleCheck makes it one object shared by every
    // userCenterNavigator() call.
    this.providesUserCenterNavigatorProvider =
        DoubleCheck.provider(UserModule_ProvidesUserCenterNavigatorFactory.create());
    // Built on the Builder's UserSkeletonModule; unscoped.
    this.defaultUserCenterNavigatorProvider =
        UserSkeletonModule_DefaultUserCenterNavigatorFactory.create(
            builder.userSkeletonModule);
    // Size 1 with one put. Adding another AppNavigator override means raising the size and adding
    // a put here, and also changing the separate singletonMap that appNavigator() builds, since
    // the two maps are not linked.
    this.mapOfClassOfAndProviderOfAppNavigatorProvider =
        MapProviderFactory.<Class<?>, AppNavigator>builder(1)
            .put(AppModule.class, (Provider) appNavigatorProvider)
            .build();
    // Must follow both the map and defaultAppNavigatorProvider. It is left unscoped, so every
    // get() runs BootSkeletonModule_AppNavigatorFactory again with the current results of those
    // two providers.
    this.appNavigatorProvider2 =
        BootSkeletonModule_AppNavigatorFactory.create(
            mapOfClassOfAndProviderOfAppNavigatorProvider, defaultAppNavigatorProvider);
    // Boot gateway singleton; it needs appNavigatorProvider2, hence its place right after it.
    this.gatewayProvider =
        DoubleCheck.provider(BootModule_Gateway_Factory.create(appNavigatorProvider2));
    // UserApi is built from the shared Retrofit builder, which must already be assigned.
    this.userApiProvider =
        DoubleCheck.provider(UserDomainModule_UserApiFactory.create(providesRetrofitProvider));
    // UserRepository needs the Application and the UserApi just assigned.
    this.userRepositoryProvider =
        DoubleCheck.provider(
            UserRepository_Factory.create(applicationProvider, userApiProvider));
    // User gateway takes an unscoped user-base-URL factory and the repository; being
    // DoubleCheck-wrapped, it is created once, on the first appLifecycleCallbacks() call.
    this.gatewayProvider2 =
        DoubleCheck.provider(
            UserDomainModule_Gateway_Factory.create(
                AppModule_UserBaseUrlFactory.create(), userRepositoryProvider));
    // JobApi comes from the same Retrofit builder as UserApi.
    this.jobApiProvider =
        DoubleCheck.provider(JobDomainModule_JobApiFactory.create(providesRetrofitProvider));
    // JobRepository needs only JobApi.
    this.jobRepositoryProvider =
        DoubleCheck.provider(JobRepository_Factory.create(jobApiProvider));
    // Job gateway is wired like the user gateway, from AppModule_UserBaseUrlFactory as well, but
    // with the job repository.
    this.gatewayProvider3 =
        DoubleCheck.provider(
            JobDomainModule_Gateway_Factory.create(
                AppModule_UserBaseUrlFactory.create(), jobRepositoryProvider));
    // MsgRepository takes no inputs but must precede the adapter, the controller and the view
    // models that receive it.
    this.msgRepositoryProvider = DoubleCheck.provider(MsgRepository_Factory.create());
    // The Evbenex adapter and the JPush controller take the same three inputs, so both must come
    // after applicationProvider, appNavigatorProvider2 and msgRepositoryProvider.
    this.evbenexExtAdapterProvider =
        DoubleCheck.provider(
            EvbenexPushModule_EvbenexExtAdapterFactory.create(
                applicationProvider, appNavigatorProvider2, msgRepositoryProvider));
    // JPush controller singleton; besides the two sets, it is injected into every JPushReceiver.
    this.jPushControllerProvider =
        DoubleCheck.provider(
            JPushModule_JPushControllerFactory.create(
                applicationProvider, appNavigatorProvider2, msgRepositoryProvider));
    // User-domain observer set, memoized once.
    this.providesAccountObserverProvider =
        DoubleCheck.provider(UserDomainModule_ProvidesAccountObserverFactory.create());
    // Job-domain observer set, memoized once.
    this.providesAccountObserverProvider2 =
        DoubleCheck.provider(JobDomainModule_ProvidesAccountObserverFactory.create());
    // Fragment builder providers can be assigned this late: they are read only when an activity
    // subcomponent builds its fragment map, which happens during injection, long after
    // construction has finished.
    this.myselfFragmentSubcomponentBuilderProvider =
        new Provider<UserModule_ContributesMyselfFragment.MyselfFragmentSubcomponent.Builder>() {
          @Override
          public UserModule_ContributesMyselfFragment.MyselfFragmentSubcomponent.Builder get() {
            return new MyselfFragmentSubcomponentBuilder();
          }
        };
    // HomeRecommendedFragment builders; that subcomponent injects four fields, the most of any
    // fragment here.
    this.homeRecommendedFragmentSubcomponentBuilderProvider =
        new Provider<UserModule_ContributeHomeRecommendedFragmentInjector
            .HomeRecommendedFragmentSubcomponent.Builder>() {
          @Override
          public UserModule_ContributeHomeRecommendedFragmentInjector
              .HomeRecommendedFragmentSubcomponent.Builder get() {
            return new HomeRecommendedFragmentSubcomponentBuilder();
          }
        };
    // JobHomeFragment builders; the subcomponent injects both navigators and the view-model
    // factory.
    this.jobHomeFragmentSubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributesJobHomeFragment
            .JobHomeFragmentSubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributesJobHomeFragment
              .JobHomeFragmentSubcomponent.Builder get() {
            return new JobHomeFragmentSubcomponentBuilder();
          }
        };
    // MessageListFragment builders; view-model factory and user-center navigator.
    this.messageListFragmentSubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributesMessageListFragment
            .MessageListFragmentSubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributesMessageListFragment
              .MessageListFragmentSubcomponent.Builder get() {
            return new MessageListFragmentSubcomponentBuilder();
          }
        };
    // CityPickFragment builders; view-model factory and user-center navigator.
    this.cityPickFragmentSubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributeCityPickFragment
            .CityPickFragmentSubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributeCityPickFragment
              .CityPickFragmentSubcomponent.Builder get() {
            return new CityPickFragmentSubcomponentBuilder();
          }
        };
    // MessageHomeFragment builders; adds MsgRepository to that pair.
    this.messageHomeFragmentSubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributeMessageHomeFragment
            .MessageHomeFragmentSubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributeMessageHomeFragment
              .MessageHomeFragmentSubcomponent.Builder get() {
            return new MessageHomeFragmentSubcomponentBuilder();
          }
        };
    // MessageDetailFragment builders; view-model factory and user-center navigator.
    this.messageDetailFragmentSubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributeMessageDetailFragment
            .MessageDetailFragmentSubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributeMessageDetailFragment
              .MessageDetailFragmentSubcomponent.Builder get() {
            return new MessageDetailFragmentSubcomponentBuilder();
          }
        };
    // JobDetailFragment builders; both navigators plus the view-model factory.
    this.jobDetailFragmentSubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributeJobDetailFragment
            .JobDetailFragmentSubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributeJobDetailFragment
              .JobDetailFragmentSubcomponent.Builder get() {
            return new JobDetailFragmentSubcomponentBuilder();
          }
        };
    // CompanyDetailFragment builders; view-model factory and user-center navigator.
    this.companyDetailFragmentSubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributeCompanyDetailFragment
            .CompanyDetailFragmentSubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributeCompanyDetailFragment
              .CompanyDetailFragmentSubcomponent.Builder get() {
            return new CompanyDetailFragmentSubcomponentBuilder();
          }
        };
    // JobFavoritesFragment builders; view-model factory and user-center navigator.
    this.jobFavoritesFragmentSubcomponentBuilderProvider =
        new Provider<AndroidDeclarationsModule_ContributeJobFavoritesFragment
            .JobFavoritesFragmentSubcomponent.Builder>() {
          @Override
          public AndroidDeclarationsModule_ContributeJobFavoritesFragment
              .JobFavoritesFragmentSubcomponent.Builder get() {
            return new JobFavoritesFragmentSubcomponentBuilder();
          }
        };
    // Boot API from the shared Retrofit builder, and then the repository; both have to exist
    // before SettingViewModal below.
    this.bootApiProvider =
        DoubleCheck.provider(BootModule_BootApiFactory.create(providesRetrofitProvider));
    this.bootRepositoryProvider =
        DoubleCheck.provider(BootRepository_Factory.create(applicationProvider, bootApiProvider));
    // From here the view-model factories are unscoped; each depends only on repository singletons
    // that are already assigned.
    this.settingViewModalProvider = SettingViewModal_Factory.create(bootRepositoryProvider);
    // Login, register, password-change and password-retrieval view models all share the single
    // UserRepository.
    this.loginViewModelProvider = LoginViewModel_Factory.create(userRepositoryProvider);
    this.registerViewModelProvider = RegisterViewModel_Factory.create(userRepositoryProvider);
    this.pwdModifyViewModalProvider = PwdModifyViewModal_Factory.create(userRepositoryProvider);
    this.retrievePwdViewModelProvider =
        RetrievePwdViewModel_Factory.create(userRepositoryProvider);
    this.myRecommendsViewModalProvider =
        MyRecommendsViewModal_Factory.create(userRepositoryProvider);
    // PersonalInfoViewModal is the only user-area view model that also takes MsgRepository.
    this.personalInfoViewModalProvider =
        PersonalInfoViewModal_Factory.create(userRepositoryProvider, msgRepositoryProvider);
    this.myRankingViewModalProvider =
        MyRankingViewModal_Factory.create(userRepositoryProvider);
    // NewsViewModel takes the job repository, while PosterViewModel takes the user repository.
    this.newsViewModelProvider = NewsViewModel_Factory.create(jobRepositoryProvider);
    this.posterViewModelProvider = PosterViewModel_Factory.create(userRepositoryProvider);
    // CityApi and CityRepository must precede CityPickViewModel and JobHomeViewModel, their only
    // consumers here.
    this.cityApiProvider =
        DoubleCheck.provider(JobDomainModule_CityApiFactory.create(providesRetrofitProvider));
    this.cityRepositoryProvider =
        DoubleCheck.provider(CityRepository_Factory.create(cityApiProvider));
    this.cityPickViewModelProvider = CityPickViewModel_Factory.create(cityRepositoryProvider);
    // JobHomeViewModel is the only view model combining three repositories: user, city and job.
    this.jobHomeViewModelProvider =
        JobHomeViewModel_Factory.create(
            userRepositoryProvider, cityRepositoryProvider, jobRepositoryProvider);
    this.jobSearchHomeViewModelProvider =
        JobSearchHomeViewModel_Factory.create(jobRepositoryProvider);
    this.jobSearchListViewModelProvider =
        JobSearchListViewModel_Factory.create(jobRepositoryProvider);
    // MessageListViewModel pairs the job repository with MsgRepository; the other job view models
    // take JobRepository alone, except JobDetailViewModel, which adds UserRepository.
    this.messageListViewModelProvider =
        MessageListViewModel_Factory.create(jobRepositoryProvider, msgRepositoryProvider);
    this.messageDetailViewModelProvider =
        MessageDetailViewModel_Factory.create(jobRepositoryProvider);
    this.jobDetailViewModelProvider =
        JobDetailViewModel_Factory.create(jobRepositoryProvider, userRepositoryProvider);
    this.companyDetailViewModelProvider =
        CompanyDetailViewModel_Factory.create(jobRepositoryProvider);
    this.jobFavoritesViewModelProvider =
        JobFavoritesViewModel_Factory.create(jobRepositoryProvider);
    // Nineteen puts, matching builder(19). Java generics are invariant, so a
    // Provider<SettingViewModal> is not a Provider<ViewModel>; the raw casts are what let each
    // typed provider go into this map. A new view model needs its provider field, its factory
    // assignment above and a put here, with the size raised.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory
            .<Class<? extends ViewModel>, ViewModel>builder(19)
            .put(SettingViewModal.class, (Provider) settingViewModalProvider)
            .put(LoginViewModel.class, (Provider) loginViewModelProvider)
            .put(RegisterViewModel.class, (Provider) registerViewModelProvider)
            .put(PwdModifyViewModal.class, (Provider) pwdModifyViewModalProvider)
            .put(RetrievePwdViewModel.class, (Provider) retrievePwdViewModelProvider)
            .put(MyRecommendsViewModal.class, (Provider) myRecommendsViewModalProvider)
            .put(PersonalInfoViewModal.class, (Provider) personalInfoViewModalProvider)
            .put(MyRankingViewModal.class, (Provider) myRankingViewModalProvider)
            .put(NewsViewModel.class, (Provider) newsViewModelProvider)
            .put(PosterViewModel.class, (Provider) posterViewModelProvider)
            .put(CityPickViewModel.class, (Provider) cityPickViewModelProvider)
            .put(JobHomeViewModel.class, (Provider) jobHomeViewModelProvider)
            .put(JobSearchHomeViewModel.class, (Provider) jobSearchHomeViewModelProvider)
            .put(JobSearchListViewModel.class, (Provider) jobSearchListViewModelProvider)
            .put(MessageListViewModel.class, (Provider) messageListViewModelProvider)
            .put(MessageDetailViewModel.class, (Provider) messageDetailViewModelProvider)
            .put(JobDetailViewModel.class, (Provider) jobDetailViewModelProvider)
            .put(CompanyDetailViewModel.class, (Provider) companyDetailViewModelProvider)
            .put(JobFavoritesViewModel.class, (Provider) jobFavoritesViewModelProvider)
            .build();
    // Assigned after the map it wraps. The DoubleCheck makes every screen share this one factory,
    // while the view models it hands out still come from unscoped providers.
    this.injectViewModelFactoryProvider =
        DoubleCheck.provider(
            InjectViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Copied from the Builder, where build() has already replaced a missing module with a new one.
    this.customShareModule = builder.customShareModule;
    // JobModule's navigator implementation; it takes no inputs and is created once, on the first
    // MyselfFragment injection.
    this.jobNavigatorImplProvider =
        DoubleCheck.provider(JobModule_JobNavigatorImpl_Factory.create());
    // Default job navigator built on the Builder's JobSkeletonModule.
    this.defaultJobNavigatorProvider =
        JobSkeletonModule_DefaultJobNavigatorFactory.create(builder.jobSkeletonModule);
  }

  /**
   * Fills AppMain's dagger.android injector fields. The component is fully initialized by then,
   * since initialize runs inside the constructor.
   */
  @Override
  public void inject(AppMain appMain) {
    injectAppMain(appMain);
  }

  /**
   * Returns the Builder's Application directly instead of going through applicationProvider; both
   * refer to the same object.
   */
  @Override
  public Application app() {
    return application;
  }

  /**
   * Memoized: every call returns the PackageInfo made on the first call.
   */
  @Override
  public PackageInfo packageInfo() {
    return providesPackageInfoProvider.get();
  }

  /**
   * Same OkHttpClient on every call; it is also the client the Retrofit builder was given.
   */
  @Override
  public OkHttpClient okHttpClient() {
    return providesOkHttpClientProvider.get();
  }

  /**
   * Same interceptor singleton the Retrofit builder received.
   */
  @Override
  public ApiRequestInterceptor apiRequestInterceptor() {
    return providesApiRequestInterceptorProvider.get();
  }

  /**
   * Returns the shared Retrofit.Builder, the same object the Api factories received, so a caller
   * gets that instance itself rather than a separate builder.
   */
  @Override
  public Retrofit.Builder retrofitBuilder() {
    return providesRetrofitProvider.get();
  }

  /**
   * Not cached at this level: each call builds a new singleton map from BaiduAnalyticsModule.class
   * to the tracker provider and passes it, with the default facade provider, to the skeleton
   * module's method. The tracker and the default facade are singletons. A null result throws
   * NullPointerException with the message shown.
   */
  @Override
  public AnalyticsFacade analytics() {
    return Preconditions.checkNotNull(
        AnalyticsSkeletonModule_AnalyticsFacadeFactory.proxyAnalyticsFacade(
            Collections.singletonMap(
                BaiduAnalyticsModule.class, (Provider) providesBaiduMobstatTrackerProvider),
            defaultAnalyticsFacadeProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Also rebuilt on each call. The map here is a fresh singletonMap with the same single entry as
   * mapOfClassOfAndProviderOfAppNavigatorProvider, so the two have to be kept in step by hand;
   * screens injected below call this method, not appNavigatorProvider2. A null result throws
   * NullPointerException.
   */
  @Override
  public AppNavigator appNavigator() {
    return Preconditions.checkNotNull(
        BootSkeletonModule_AppNavigatorFactory.proxyAppNavigator(
            Collections.singletonMap(AppModule.class, (Provider) appNavigatorProvider),
            defaultAppNavigatorProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same pattern for the user-center navigator: UserModule's singleton as the only map entry plus
   * the skeleton default, passed to
   * UserSkeletonModule_AnalyticsFacadeFactory.proxyAnalyticsFacade. It runs once for every
   * injection of each fragment that needs a user-center navigator.
   */
  @Override
  public UserCenterNavigator userCenterNavigator() {
    return Preconditions.checkNotNull(
        UserSkeletonModule_AnalyticsFacadeFactory.proxyAnalyticsFacade(
            Collections.singletonMap(
                UserModule.class, (Provider) providesUserCenterNavigatorProvider),
            defaultUserCenterNavigatorProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Seven contributions, matching newSetBuilder(7): the skeleton module's lifecycle callback,
   * whose factory method is called again on each call, and six DoubleCheck singletons. Since the
   * result is a Set, contributions that are equal collapse into one element.
   */
  @Override
  public Set<AppLifecycleCallback> appLifecycleCallbacks() {
    return SetBuilder.<AppLifecycleCallback>newSetBuilder(7)
        .add(
            Preconditions.checkNotNull(
                Skeleton_Module_LifecycleCallbackFactory.proxyLifecycleCallback(),
                "Cannot return null from a non-@Nullable @Provides method"))
        .add((AppLifecycleCallback) gatewayProvider.get())
        .add((AppLifecycleCallback) gatewayProvider2.get())
        .add((AppLifecycleCallback) gatewayProvider3.get())
        .add(evbenexExtAdapterProvider.get())
        .add(jPushControllerProvider.get())
        .add(providesBaiduMobstatTrackerProvider.get())
        .build();
  }

  /**
   * Flattens the two domain observer sets, then adds the AppModule navigator, the Evbenex adapter
   * and the JPush controller. The 5 is only a size estimate, because the two addAll calls can
   * contribute any number of elements.
   */
  @Override
  public Set<AccountObserver> accountObservers() {
    return SetBuilder.<AccountObserver>newSetBuilder(5)
        .addAll(providesAccountObserverProvider.get())
        .addAll(providesAccountObserverProvider2.get())
        .add(appNavigatorProvider.get())
        .add(evbenexExtAdapterProvider.get())
        .add(jPushControllerProvider.get())
        .build();
  }

  /**
   * Sets all five dispatching injectors on AppMain, one per Android component kind, then marks it
   * injected. Only activities and JPushReceiver get entries; fragments, services and content
   * providers get empty maps at this level.
   */
  private AppMain injectAppMain(AppMain instance) {
    // newMapBuilder(26) matches the 26 activity entries below. When an activity whose class is
    // missing here asks for injection, dagger.android's dispatching injector throws. Adding an
    // activity takes a builder-provider field, its assignment in initialize, and an entry here,
    // with the size raised to match.
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance,
        DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            (Map)
                MapBuilder.newMapBuilder(26)
                    .put(MainActivity.class, mainActivitySubcomponentBuilderProvider)
                    .put(WelcomeActivity.class, welcomeActivitySubcomponentBuilderProvider)
                    .put(SettingActivity.class, settingActivitySubcomponentBuilderProvider)
                    .put(FeedbackActivity.class, feedbackActivitySubcomponentBuilderProvider)
                    .put(
                        UriLauncherActivity.class,
                        uriLauncherActivitySubcomponentBuilderProvider)
                    .put(LoginActivity.class, loginActivitySubcomponentBuilderProvider)
                    .put(
                        LoginForShenmaActivity.class,
                        loginForShenmaActivitySubcomponentBuilderProvider)
                    .put(RegisterActivity.class, registerActivitySubcomponentBuilderProvider)
                    .put(
                        RetrievePwdActivity.class,
                        retrievePwdActivitySubcomponentBuilderProvider)
                    .put(PwdModifyActivity.class, pwdModifyActivitySubcomponentBuilderProvider)
                    .put(
                        MyRecommendsActivity.class,
                        myRecommendsActivitySubcomponentBuilderProvider)
                    .put(
                        PersonalInfoActivity.class,
                        personalInfoActivitySubcomponentBuilderProvider)
                    .put(ShareAppActivity.class, shareAppActivitySubcomponentBuilderProvider)
                    .put(
                        RecommendedDetailedActivity.class,
                        recommendedDetailedActivitySubcomponentBuilderProvider)
                    .put(
                        MyRedEnvelopeToReward.class,
                        myRedEnvelopeToRewardSubcomponentBuilderProvider)
                    .put(MyRankingActivity.class, myRankingActivitySubcomponentBuilderProvider)
                    .put(JobMainActivity.class, jobMainActivitySubcomponentBuilderProvider)
                    .put(CityPickActivity.class, cityPickActivitySubcomponentBuilderProvider)
                    .put(JobSearchActivity.class, jobSearchActivitySubcomponentBuilderProvider)
                    .put(
                        MessageDetailActivity.class,
                        messageDetailActivitySubcomponentBuilderProvider)
                    .put(
                        HotMessageListActivity.class,
                        hotMessageListActivitySubcomponentBuilderProvider)
                    .put(
                        HotMessageDetailsActivity.class,
                        hotMessageDetailsActivitySubcomponentBuilderProvider)
                    .put(
                        MessageListActivity.class,
                        messageListActivitySubcomponentBuilderProvider)
                    .put(JobDetailActivity.class, jobDetailActivitySubcomponentBuilderProvider)
                    .put(
                        CompanyDetailActivity.class,
                        companyDetailActivitySubcomponentBuilderProvider)
                    .put(
                        JobFavoritesActivity.class,
                        jobFavoritesActivitySubcomponentBuilderProvider)
                    .build()));
    // JPushReceiver is the only broadcast receiver the application-level injector can serve; its
    // entry leads to a subcomponent that injects the JPushController singleton.
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance,
        DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            Collections.singletonMap(
                JPushReceiver.class, (Provider) jPushReceiverSubcomponentBuilderProvider)));
    // Empty map: the application-level injector holds no factory for any fragment and throws if
    // asked to inject one. The fragments of this graph are served by the fragment injectors that
    // the activity subcomponents below hand to their activities.
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            Collections.emptyMap()));
    // Empty map: no service can be injected through the application.
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            Collections.emptyMap()));
    // Empty map: no content provider can be injected through the application.
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            Collections.emptyMap()));
    // Called last, once all five injectors are in place, so AppMain is not flagged as injected
    // while any injector field is still unset.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  /**
   * Accepts only the Application from callers. None of the four modules has a setter in this
   * Builder, so build() always creates them with their no-argument constructors.
   */
  private static final class Builder implements AppComponent.Builder {
    private BootSkeletonModule bootSkeletonModule;

    private UserSkeletonModule userSkeletonModule;

    private CustomShareModule customShareModule;

    private JobSkeletonModule jobSkeletonModule;

    private Application application;

    @Override
    public AppComponent build() {
      // Module defaults. Each of these four instances is later passed to a factory or called
      // directly, so none may stay null.
      if (bootSkeletonModule == null) {
        this.bootSkeletonModule = new BootSkeletonModule();
      }
      if (userSkeletonModule == null) {
        this.userSkeletonModule = new UserSkeletonModule();
      }
      if (customShareModule == null) {
        this.customShareModule = new CustomShareModule();
      }
      if (jobSkeletonModule == null) {
        this.jobSkeletonModule = new JobSkeletonModule();
      }
      // The Application is the one required input; a missing one throws IllegalStateException
      // before any wiring starts.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so the later check in build() only catches
     * the case where this setter was never called.
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Builder protocol shared by every activity and fragment subcomponent here: dagger.android calls
   * seedInstance with the object to inject, then build(), then inject on the result. The seed must
   * be non-null and set before build(); a builder is used once, since each get() of its provider
   * makes a new one.
   */
  private final class MainActivitySubcomponentBuilder
      extends AppModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    /**
     * Fails with IllegalStateException when seedInstance was skipped; the seed itself is not kept
     * by the subcomponent.
     */
    @Override
    public AppModule_ContributeMainActivityInjector.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }
  }

  /**
   * MainActivity's subcomponent keeps nothing from its builder; every dependency comes from the
   * enclosing component's fields.
   */
  private final class MainActivitySubcomponentImpl
      implements AppModule_ContributeMainActivityInjector.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    /**
     * MainActivity receives a fragment injector over the ten shared fragment builders, then the
     * view-model factory singleton, a navigator from appNavigator() and the MsgRepository
     * singleton.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // The map is rebuilt on each injection, sized ten to match the puts. Its values are the
      // root's builder providers, so each fragment injection through it still gets its own new
      // subcomponent.
      MainActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(10)
                      .put(MyselfFragment.class, myselfFragmentSubcomponentBuilderProvider)
                      .put(
                          HomeRecommendedFragment.class,
                          homeRecommendedFragmentSubcomponentBuilderProvider)
                      .put(JobHomeFragment.class, jobHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageListFragment.class,
                          messageListFragmentSubcomponentBuilderProvider)
                      .put(CityPickFragment.class, cityPickFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageHomeFragment.class,
                          messageHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageDetailFragment.class,
                          messageDetailFragmentSubcomponentBuilderProvider)
                      .put(JobDetailFragment.class, jobDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          CompanyDetailFragment.class,
                          companyDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          JobFavoritesFragment.class,
                          jobFavoritesFragmentSubcomponentBuilderProvider)
                      .build()));
      MainActivity_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      MainActivity_MembersInjector.injectAppNavigator(instance, appNavigator());
      MainActivity_MembersInjector.injectMsgRepository(instance, msgRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a HomeRecommendedFragment; build() fails if that never happened.
   */
  private final class HomeRecommendedFragmentSubcomponentBuilder
      extends UserModule_ContributeHomeRecommendedFragmentInjector
          .HomeRecommendedFragmentSubcomponent.Builder {
    private HomeRecommendedFragment seedInstance;

    @Override
    public void seedInstance(HomeRecommendedFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public UserModule_ContributeHomeRecommendedFragmentInjector
        .HomeRecommendedFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            HomeRecommendedFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeRecommendedFragmentSubcomponentImpl(this);
    }
  }

  private final class HomeRecommendedFragmentSubcomponentImpl
      implements UserModule_ContributeHomeRecommendedFragmentInjector
          .HomeRecommendedFragmentSubcomponent {
    private HomeRecommendedFragmentSubcomponentImpl(
        HomeRecommendedFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(HomeRecommendedFragment instance) {
      injectHomeRecommendedFragment(instance);
    }

    /**
     * HomeRecommendedFragment gets the view-model factory, the UserRepository and MsgRepository
     * singletons and a navigator from appNavigator(); only the navigator lookup is redone per
     * injection.
     */
    private HomeRecommendedFragment injectHomeRecommendedFragment(
        HomeRecommendedFragment instance) {
      HomeRecommendedFragment_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      HomeRecommendedFragment_MembersInjector.injectUserRepository(
          instance, userRepositoryProvider.get());
      HomeRecommendedFragment_MembersInjector.injectAppNavigator(instance, appNavigator());
      HomeRecommendedFragment_MembersInjector.injectMsgRepository(
          instance, msgRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a JobHomeFragment; null seeds are rejected at once.
   */
  private final class JobHomeFragmentSubcomponentBuilder
      extends AndroidDeclarationsModule_ContributesJobHomeFragment.JobHomeFragmentSubcomponent
          .Builder {
    private JobHomeFragment seedInstance;

    @Override
    public void seedInstance(JobHomeFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributesJobHomeFragment.JobHomeFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            JobHomeFragment.class.getCanonicalName() + " must be set");
      }
      return new JobHomeFragmentSubcomponentImpl(this);
    }
  }

  private final class JobHomeFragmentSubcomponentImpl
      implements AndroidDeclarationsModule_ContributesJobHomeFragment.JobHomeFragmentSubcomponent {
    private JobHomeFragmentSubcomponentImpl(JobHomeFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(JobHomeFragment instance) {
      injectJobHomeFragment(instance);
    }

    /**
     * JobHomeFragment receives the view-model factory and both navigator kinds; each navigator is
     * resolved anew by its accessor on every injection.
     */
    private JobHomeFragment injectJobHomeFragment(JobHomeFragment instance) {
      JobHomeFragment_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      JobHomeFragment_MembersInjector.injectAppNavigator(instance, appNavigator());
      JobHomeFragment_MembersInjector.injectUserCenterNavigator(
          instance, userCenterNavigator());
      return instance;
    }
  }

  /**
   * Seeded with a MyselfFragment; build() checks the seed was set.
   */
  private final class MyselfFragmentSubcomponentBuilder
      extends UserModule_ContributesMyselfFragment.MyselfFragmentSubcomponent.Builder {
    private MyselfFragment seedInstance;

    @Override
    public void seedInstance(MyselfFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public UserModule_ContributesMyselfFragment.MyselfFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MyselfFragment.class.getCanonicalName() + " must be set");
      }
      return new MyselfFragmentSubcomponentImpl(this);
    }
  }

  private final class MyselfFragmentSubcomponentImpl
      implements UserModule_ContributesMyselfFragment.MyselfFragmentSubcomponent {
    private MyselfFragmentSubcomponentImpl(MyselfFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(MyselfFragment instance) {
      injectMyselfFragment(instance);
    }

    /**
     * MyselfFragment gets a navigator from appNavigator(), a job navigator and the view-model
     * factory.
     */
    private MyselfFragment injectMyselfFragment(MyselfFragment instance) {
      MyselfFragment_MembersInjector.injectAppNavigator(instance, appNavigator());
      // The job navigator is resolved inline: a singleton map from JobModule.class to the raw
      // jobNavigatorImplProvider, plus the default job navigator provider, go to the skeleton
      // module's method, and a null result throws NullPointerException. No other screen here is
      // given a job navigator.
      MyselfFragment_MembersInjector.injectJobNavigator(
          instance,
          Preconditions.checkNotNull(
              JobSkeletonModule_JobNavigatorFactory.proxyJobNavigator(
                  Collections.singletonMap(JobModule.class, jobNavigatorImplProvider),
                  defaultJobNavigatorProvider),
              "Cannot return null from a non-@Nullable @Provides method"));
      MyselfFragment_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a MessageListFragment.
   */
  private final class MessageListFragmentSubcomponentBuilder
      extends AndroidDeclarationsModule_ContributesMessageListFragment
          .MessageListFragmentSubcomponent.Builder {
    private MessageListFragment seedInstance;

    @Override
    public void seedInstance(MessageListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributesMessageListFragment
        .MessageListFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MessageListFragment.class.getCanonicalName() + " must be set");
      }
      return new MessageListFragmentSubcomponentImpl(this);
    }
  }

  private final class MessageListFragmentSubcomponentImpl
      implements AndroidDeclarationsModule_ContributesMessageListFragment
          .MessageListFragmentSubcomponent {
    private MessageListFragmentSubcomponentImpl(MessageListFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(MessageListFragment instance) {
      injectMessageListFragment(instance);
    }

    /**
     * MessageListFragment receives the view-model factory and a user-center navigator resolved for
     * this injection.
     */
    private MessageListFragment injectMessageListFragment(MessageListFragment instance) {
      MessageListFragment_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      MessageListFragment_MembersInjector.injectUserCenterNavigator(
          instance, userCenterNavigator());
      return instance;
    }
  }

  /**
   * Seeded with a CityPickFragment.
   */
  private final class CityPickFragmentSubcomponentBuilder
      extends AndroidDeclarationsModule_ContributeCityPickFragment.CityPickFragmentSubcomponent
          .Builder {
    private CityPickFragment seedInstance;

    @Override
    public void seedInstance(CityPickFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributeCityPickFragment.CityPickFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CityPickFragment.class.getCanonicalName() + " must be set");
      }
      return new CityPickFragmentSubcomponentImpl(this);
    }
  }

  private final class CityPickFragmentSubcomponentImpl
      implements AndroidDeclarationsModule_ContributeCityPickFragment
          .CityPickFragmentSubcomponent {
    private CityPickFragmentSubcomponentImpl(CityPickFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(CityPickFragment instance) {
      injectCityPickFragment(instance);
    }

    /**
     * CityPickFragment gets the same pair as MessageListFragment: view-model factory and
     * user-center navigator.
     */
    private CityPickFragment injectCityPickFragment(CityPickFragment instance) {
      CityPickFragment_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      CityPickFragment_MembersInjector.injectUserCenterNavigator(
          instance, userCenterNavigator());
      return instance;
    }
  }

  /**
   * Seeded with a MessageHomeFragment.
   */
  private final class MessageHomeFragmentSubcomponentBuilder
      extends AndroidDeclarationsModule_ContributeMessageHomeFragment
          .MessageHomeFragmentSubcomponent.Builder {
    private MessageHomeFragment seedInstance;

    @Override
    public void seedInstance(MessageHomeFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributeMessageHomeFragment
        .MessageHomeFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MessageHomeFragment.class.getCanonicalName() + " must be set");
      }
      return new MessageHomeFragmentSubcomponentImpl(this);
    }
  }

  private final class MessageHomeFragmentSubcomponentImpl
      implements AndroidDeclarationsModule_ContributeMessageHomeFragment
          .MessageHomeFragmentSubcomponent {
    private MessageHomeFragmentSubcomponentImpl(MessageHomeFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(MessageHomeFragment instance) {
      injectMessageHomeFragment(instance);
    }

    /**
     * MessageHomeFragment adds the MsgRepository singleton to the view-model factory and
     * user-center navigator.
     */
    private MessageHomeFragment injectMessageHomeFragment(MessageHomeFragment instance) {
      MessageHomeFragment_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      MessageHomeFragment_MembersInjector.injectMsgRepository(
          instance, msgRepositoryProvider.get());
      MessageHomeFragment_MembersInjector.injectUserCenterNavigator(
          instance, userCenterNavigator());
      return instance;
    }
  }

  /**
   * Seeded with a MessageDetailFragment.
   */
  private final class MessageDetailFragmentSubcomponentBuilder
      extends AndroidDeclarationsModule_ContributeMessageDetailFragment
          .MessageDetailFragmentSubcomponent.Builder {
    private MessageDetailFragment seedInstance;

    @Override
    public void seedInstance(MessageDetailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributeMessageDetailFragment
        .MessageDetailFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MessageDetailFragment.class.getCanonicalName() + " must be set");
      }
      return new MessageDetailFragmentSubcomponentImpl(this);
    }
  }

  private final class MessageDetailFragmentSubcomponentImpl
      implements AndroidDeclarationsModule_ContributeMessageDetailFragment
          .MessageDetailFragmentSubcomponent {
    private MessageDetailFragmentSubcomponentImpl(
        MessageDetailFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(MessageDetailFragment instance) {
      injectMessageDetailFragment(instance);
    }

    /**
     * MessageDetailFragment receives the view-model factory and a user-center navigator.
     */
    private MessageDetailFragment injectMessageDetailFragment(MessageDetailFragment instance) {
      MessageDetailFragment_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      MessageDetailFragment_MembersInjector.injectUserCenterNavigator(
          instance, userCenterNavigator());
      return instance;
    }
  }

  /**
   * Seeded with a JobDetailFragment.
   */
  private final class JobDetailFragmentSubcomponentBuilder
      extends AndroidDeclarationsModule_ContributeJobDetailFragment.JobDetailFragmentSubcomponent
          .Builder {
    private JobDetailFragment seedInstance;

    @Override
    public void seedInstance(JobDetailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributeJobDetailFragment.JobDetailFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            JobDetailFragment.class.getCanonicalName() + " must be set");
      }
      return new JobDetailFragmentSubcomponentImpl(this);
    }
  }

  private final class JobDetailFragmentSubcomponentImpl
      implements AndroidDeclarationsModule_ContributeJobDetailFragment.JobDetailFragmentSubcomponent {
    private JobDetailFragmentSubcomponentImpl(JobDetailFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(JobDetailFragment instance) {
      injectJobDetailFragment(instance);
    }

    /**
     * JobDetailFragment gets the view-model factory plus both the app navigator and the
     * user-center navigator.
     */
    private JobDetailFragment injectJobDetailFragment(JobDetailFragment instance) {
      JobDetailFragment_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      JobDetailFragment_MembersInjector.injectAppNavigator(instance, appNavigator());
      JobDetailFragment_MembersInjector.injectUserCenterNavigator(
          instance, userCenterNavigator());
      return instance;
    }
  }

  /**
   * Seeded with a CompanyDetailFragment.
   */
  private final class CompanyDetailFragmentSubcomponentBuilder
      extends AndroidDeclarationsModule_ContributeCompanyDetailFragment
          .CompanyDetailFragmentSubcomponent.Builder {
    private CompanyDetailFragment seedInstance;

    @Override
    public void seedInstance(CompanyDetailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributeCompanyDetailFragment
        .CompanyDetailFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CompanyDetailFragment.class.getCanonicalName() + " must be set");
      }
      return new CompanyDetailFragmentSubcomponentImpl(this);
    }
  }

  private final class CompanyDetailFragmentSubcomponentImpl
      implements AndroidDeclarationsModule_ContributeCompanyDetailFragment
          .CompanyDetailFragmentSubcomponent {
    private CompanyDetailFragmentSubcomponentImpl(
        CompanyDetailFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(CompanyDetailFragment instance) {
      injectCompanyDetailFragment(instance);
    }

    /**
     * CompanyDetailFragment receives the view-model factory and a user-center navigator.
     */
    private CompanyDetailFragment injectCompanyDetailFragment(CompanyDetailFragment instance) {
      CompanyDetailFragment_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      CompanyDetailFragment_MembersInjector.injectUserCenterNavigator(
          instance, userCenterNavigator());
      return instance;
    }
  }

  /**
   * Seeded with a JobFavoritesFragment.
   */
  private final class JobFavoritesFragmentSubcomponentBuilder
      extends AndroidDeclarationsModule_ContributeJobFavoritesFragment
          .JobFavoritesFragmentSubcomponent.Builder {
    private JobFavoritesFragment seedInstance;

    @Override
    public void seedInstance(JobFavoritesFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributeJobFavoritesFragment
        .JobFavoritesFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            JobFavoritesFragment.class.getCanonicalName() + " must be set");
      }
      return new JobFavoritesFragmentSubcomponentImpl(this);
    }
  }

  private final class JobFavoritesFragmentSubcomponentImpl
      implements AndroidDeclarationsModule_ContributeJobFavoritesFragment
          .JobFavoritesFragmentSubcomponent {
    private JobFavoritesFragmentSubcomponentImpl(
        JobFavoritesFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(JobFavoritesFragment instance) {
      injectJobFavoritesFragment(instance);
    }

    /**
     * JobFavoritesFragment receives the view-model factory and a user-center navigator.
     */
    private JobFavoritesFragment injectJobFavoritesFragment(JobFavoritesFragment instance) {
      JobFavoritesFragment_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      JobFavoritesFragment_MembersInjector.injectUserCenterNavigator(
          instance, userCenterNavigator());
      return instance;
    }
  }

  /**
   * Seeded with a WelcomeActivity; build() throws IllegalStateException without it.
   */
  private final class WelcomeActivitySubcomponentBuilder
      extends BootModule_ContributeWelcomeActivityInjector.WelcomeActivitySubcomponent.Builder {
    private WelcomeActivity seedInstance;

    @Override
    public void seedInstance(WelcomeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public BootModule_ContributeWelcomeActivityInjector.WelcomeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            WelcomeActivity.class.getCanonicalName() + " must be set");
      }
      return new WelcomeActivitySubcomponentImpl(this);
    }
  }

  private final class WelcomeActivitySubcomponentImpl
      implements BootModule_ContributeWelcomeActivityInjector.WelcomeActivitySubcomponent {
    private WelcomeActivitySubcomponentImpl(WelcomeActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(WelcomeActivity instance) {
      injectWelcomeActivity(instance);
    }

    /**
     * WelcomeActivity gets a navigator from appNavigator() and the UserRepository singleton, with
     * no view-model factory.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      WelcomeActivity_MembersInjector.injectAppNavigator(instance, appNavigator());
      WelcomeActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a SettingActivity.
   */
  private final class SettingActivitySubcomponentBuilder
      extends BootModule_ContributeSettingActivityInjector.SettingActivitySubcomponent.Builder {
    private SettingActivity seedInstance;

    @Override
    public void seedInstance(SettingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public BootModule_ContributeSettingActivityInjector.SettingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SettingActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingActivitySubcomponentImpl(this);
    }
  }

  private final class SettingActivitySubcomponentImpl
      implements BootModule_ContributeSettingActivityInjector.SettingActivitySubcomponent {
    private SettingActivitySubcomponentImpl(SettingActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SettingActivity instance) {
      injectSettingActivity(instance);
    }

    /**
     * SettingActivity receives the view-model factory, a navigator and UserRepository; its
     * SettingViewModal, if requested from the factory, is built on the boot repository.
     */
    private SettingActivity injectSettingActivity(SettingActivity instance) {
      SettingActivity_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      SettingActivity_MembersInjector.injectAppNavigator(instance, appNavigator());
      SettingActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a FeedbackActivity.
   */
  private final class FeedbackActivitySubcomponentBuilder
      extends BootModule_ContributeFeedbackActivityInjector.FeedbackActivitySubcomponent.Builder {
    private FeedbackActivity seedInstance;

    @Override
    public void seedInstance(FeedbackActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public BootModule_ContributeFeedbackActivityInjector.FeedbackActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FeedbackActivity.class.getCanonicalName() + " must be set");
      }
      return new FeedbackActivitySubcomponentImpl(this);
    }
  }

  private final class FeedbackActivitySubcomponentImpl
      implements BootModule_ContributeFeedbackActivityInjector.FeedbackActivitySubcomponent {
    private FeedbackActivitySubcomponentImpl(FeedbackActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(FeedbackActivity instance) {
      injectFeedbackActivity(instance);
    }

    /**
     * FeedbackActivity receives only the view-model factory.
     */
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
      FeedbackActivity_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a UriLauncherActivity.
   */
  private final class UriLauncherActivitySubcomponentBuilder
      extends BootModule_ContributeUriLauncherActivityInjector
          .UriLauncherActivitySubcomponent.Builder {
    private UriLauncherActivity seedInstance;

    @Override
    public void seedInstance(UriLauncherActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public BootModule_ContributeUriLauncherActivityInjector.UriLauncherActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            UriLauncherActivity.class.getCanonicalName() + " must be set");
      }
      return new UriLauncherActivitySubcomponentImpl(this);
    }
  }

  private final class UriLauncherActivitySubcomponentImpl
      implements BootModule_ContributeUriLauncherActivityInjector.UriLauncherActivitySubcomponent {
    private UriLauncherActivitySubcomponentImpl(UriLauncherActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(UriLauncherActivity instance) {
      injectUriLauncherActivity(instance);
    }

    /**
     * UriLauncherActivity gets only a navigator, resolved through appNavigator() for this
     * injection.
     */
    private UriLauncherActivity injectUriLauncherActivity(UriLauncherActivity instance) {
      UriLauncherActivity_MembersInjector.injectAppNavigator(instance, appNavigator());
      return instance;
    }
  }

  /**
   * Seeded with a LoginActivity.
   */
  private final class LoginActivitySubcomponentBuilder
      extends UserModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public void seedInstance(LoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public UserModule_ContributeLoginActivityInjector.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }
  }

  private final class LoginActivitySubcomponentImpl
      implements UserModule_ContributeLoginActivityInjector.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(LoginActivity instance) {
      injectLoginActivity(instance);
    }

    /**
     * LoginActivity receives the view-model factory, a navigator and the UserRepository singleton.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      LoginActivity_MembersInjector.injectAppNavigator(instance, appNavigator());
      LoginActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a LoginForShenmaActivity.
   */
  private final class LoginForShenmaActivitySubcomponentBuilder
      extends UserModule_ContributeLoginForShenmaActivityInjector
          .LoginForShenmaActivitySubcomponent.Builder {
    private LoginForShenmaActivity seedInstance;

    @Override
    public void seedInstance(LoginForShenmaActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public UserModule_ContributeLoginForShenmaActivityInjector.LoginForShenmaActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LoginForShenmaActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginForShenmaActivitySubcomponentImpl(this);
    }
  }

  private final class LoginForShenmaActivitySubcomponentImpl
      implements UserModule_ContributeLoginForShenmaActivityInjector.LoginForShenmaActivitySubcomponent {
    private LoginForShenmaActivitySubcomponentImpl(
        LoginForShenmaActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(LoginForShenmaActivity instance) {
      injectLoginForShenmaActivity(instance);
    }

    /**
     * LoginForShenmaActivity gets the same three dependencies as LoginActivity, with the navigator
     * set first.
     */
    private LoginForShenmaActivity injectLoginForShenmaActivity(
        LoginForShenmaActivity instance) {
      LoginForShenmaActivity_MembersInjector.injectAppNavigator(instance, appNavigator());
      LoginForShenmaActivity_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      LoginForShenmaActivity_MembersInjector.injectUserRepository(
          instance, userRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a RegisterActivity.
   */
  private final class RegisterActivitySubcomponentBuilder
      extends UserModule_ContributeRegisterActivityInjector.RegisterActivitySubcomponent.Builder {
    private RegisterActivity seedInstance;

    @Override
    public void seedInstance(RegisterActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public UserModule_ContributeRegisterActivityInjector.RegisterActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            RegisterActivity.class.getCanonicalName() + " must be set");
      }
      return new RegisterActivitySubcomponentImpl(this);
    }
  }

  private final class RegisterActivitySubcomponentImpl
      implements UserModule_ContributeRegisterActivityInjector.RegisterActivitySubcomponent {
    private RegisterActivitySubcomponentImpl(RegisterActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(RegisterActivity instance) {
      injectRegisterActivity(instance);
    }

    /**
     * RegisterActivity receives a navigator, the view-model factory and UserRepository.
     */
    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      RegisterActivity_MembersInjector.injectAppNavigator(instance, appNavigator());
      RegisterActivity_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      RegisterActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a RetrievePwdActivity.
   */
  private final class RetrievePwdActivitySubcomponentBuilder
      extends UserModule_ContributeRetrievePwdActivityInjector.RetrievePwdActivitySubcomponent
          .Builder {
    private RetrievePwdActivity seedInstance;

    @Override
    public void seedInstance(RetrievePwdActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public UserModule_ContributeRetrievePwdActivityInjector.RetrievePwdActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            RetrievePwdActivity.class.getCanonicalName() + " must be set");
      }
      return new RetrievePwdActivitySubcomponentImpl(this);
    }
  }

  private final class RetrievePwdActivitySubcomponentImpl
      implements UserModule_ContributeRetrievePwdActivityInjector.RetrievePwdActivitySubcomponent {
    private RetrievePwdActivitySubcomponentImpl(
        RetrievePwdActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(RetrievePwdActivity instance) {
      injectRetrievePwdActivity(instance);
    }

    /**
     * RetrievePwdActivity gets the view-model factory and UserRepository, no navigator.
     */
    private RetrievePwdActivity injectRetrievePwdActivity(RetrievePwdActivity instance) {
      RetrievePwdActivity_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      RetrievePwdActivity_MembersInjector.injectUserRepository(
          instance, userRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a PwdModifyActivity.
   */
  private final class PwdModifyActivitySubcomponentBuilder
      extends UserModule_ContributePwdModifyActivityInjector.PwdModifyActivitySubcomponent
          .Builder {
    private PwdModifyActivity seedInstance;

    @Override
    public void seedInstance(PwdModifyActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public UserModule_ContributePwdModifyActivityInjector.PwdModifyActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            PwdModifyActivity.class.getCanonicalName() + " must be set");
      }
      return new PwdModifyActivitySubcomponentImpl(this);
    }
  }

  private final class PwdModifyActivitySubcomponentImpl
      implements UserModule_ContributePwdModifyActivityInjector.PwdModifyActivitySubcomponent {
    private PwdModifyActivitySubcomponentImpl(PwdModifyActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PwdModifyActivity instance) {
      injectPwdModifyActivity(instance);
    }

    /**
     * PwdModifyActivity gets the view-model factory and UserRepository.
     */
    private PwdModifyActivity injectPwdModifyActivity(PwdModifyActivity instance) {
      PwdModifyActivity_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      PwdModifyActivity_MembersInjector.injectUserRepository(
          instance, userRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a MyRecommendsActivity.
   */
  private final class MyRecommendsActivitySubcomponentBuilder
      extends UserModule_ContributeMyRecommendsActivityInjector.MyRecommendsActivitySubcomponent
          .Builder {
    private MyRecommendsActivity seedInstance;

    @Override
    public void seedInstance(MyRecommendsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public UserModule_ContributeMyRecommendsActivityInjector.MyRecommendsActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MyRecommendsActivity.class.getCanonicalName() + " must be set");
      }
      return new MyRecommendsActivitySubcomponentImpl(this);
    }
  }

  private final class MyRecommendsActivitySubcomponentImpl
      implements UserModule_ContributeMyRecommendsActivityInjector.MyRecommendsActivitySubcomponent {
    private MyRecommendsActivitySubcomponentImpl(
        MyRecommendsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MyRecommendsActivity instance) {
      injectMyRecommendsActivity(instance);
    }

    /**
     * MyRecommendsActivity gets the view-model factory and UserRepository.
     */
    private MyRecommendsActivity injectMyRecommendsActivity(MyRecommendsActivity instance) {
      MyRecommendsActivity_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      MyRecommendsActivity_MembersInjector.injectUserRepository(
          instance, userRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a PersonalInfoActivity.
   */
  private final class PersonalInfoActivitySubcomponentBuilder
      extends UserModule_ContributePersonalInfoActivityInjector.PersonalInfoActivitySubcomponent
          .Builder {
    private PersonalInfoActivity seedInstance;

    @Override
    public void seedInstance(PersonalInfoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public UserModule_ContributePersonalInfoActivityInjector.PersonalInfoActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            PersonalInfoActivity.class.getCanonicalName() + " must be set");
      }
      return new PersonalInfoActivitySubcomponentImpl(this);
    }
  }

  private final class PersonalInfoActivitySubcomponentImpl
      implements UserModule_ContributePersonalInfoActivityInjector.PersonalInfoActivitySubcomponent {
    private PersonalInfoActivitySubcomponentImpl(
        PersonalInfoActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PersonalInfoActivity instance) {
      injectPersonalInfoActivity(instance);
    }

    /**
     * PersonalInfoActivity receives the view-model factory, a navigator and UserRepository.
     */
    private PersonalInfoActivity injectPersonalInfoActivity(PersonalInfoActivity instance) {
      PersonalInfoActivity_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      PersonalInfoActivity_MembersInjector.injectAppNavigator(instance, appNavigator());
      PersonalInfoActivity_MembersInjector.injectUserRepository(
          instance, userRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a ShareAppActivity.
   */
  private final class ShareAppActivitySubcomponentBuilder
      extends UserModule_ContributeShareAppActivityInjector.ShareAppActivitySubcomponent.Builder {
    private ShareAppActivity seedInstance;

    @Override
    public void seedInstance(ShareAppActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public UserModule_ContributeShareAppActivityInjector.ShareAppActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ShareAppActivity.class.getCanonicalName() + " must be set");
      }
      return new ShareAppActivitySubcomponentImpl(this);
    }
  }

  private final class ShareAppActivitySubcomponentImpl
      implements UserModule_ContributeShareAppActivityInjector.ShareAppActivitySubcomponent {
    private ShareAppActivitySubcomponentImpl(ShareAppActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ShareAppActivity instance) {
      injectShareAppActivity(instance);
    }

    /**
     * ShareAppActivity gets only a share facade, produced by calling the custom share module with
     * the raw Application on each injection; nothing caches it here, and a null result throws
     * NullPointerException.
     */
    private ShareAppActivity injectShareAppActivity(ShareAppActivity instance) {
      ShareAppActivity_MembersInjector.injectShareFacade(
          instance,
          Preconditions.checkNotNull(
              CustomShareModule_ProvidesShareToWechatFactory.proxyProvidesShareToWechat(
                  customShareModule, application),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * Seeded with a RecommendedDetailedActivity.
   */
  private final class RecommendedDetailedActivitySubcomponentBuilder
      extends UserModule_ContributeRecommendedDetailedActivityInjector
          .RecommendedDetailedActivitySubcomponent.Builder {
    private RecommendedDetailedActivity seedInstance;

    @Override
    public void seedInstance(RecommendedDetailedActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public UserModule_ContributeRecommendedDetailedActivityInjector
        .RecommendedDetailedActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            RecommendedDetailedActivity.class.getCanonicalName() + " must be set");
      }
      return new RecommendedDetailedActivitySubcomponentImpl(this);
    }
  }

  private final class RecommendedDetailedActivitySubcomponentImpl
      implements UserModule_ContributeRecommendedDetailedActivityInjector
          .RecommendedDetailedActivitySubcomponent {
    private RecommendedDetailedActivitySubcomponentImpl(
        RecommendedDetailedActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(RecommendedDetailedActivity instance) {
      injectRecommendedDetailedActivity(instance);
    }

    /**
     * RecommendedDetailedActivity receives only the view-model factory.
     */
    private RecommendedDetailedActivity injectRecommendedDetailedActivity(
        RecommendedDetailedActivity instance) {
      RecommendedDetailedActivity_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a MyRedEnvelopeToReward activity.
   */
  private final class MyRedEnvelopeToRewardSubcomponentBuilder
      extends UserModule_ContributeMyRedEnvelopeToRewardActivityInjector
          .MyRedEnvelopeToRewardSubcomponent.Builder {
    private MyRedEnvelopeToReward seedInstance;

    @Override
    public void seedInstance(MyRedEnvelopeToReward instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public UserModule_ContributeMyRedEnvelopeToRewardActivityInjector
        .MyRedEnvelopeToRewardSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MyRedEnvelopeToReward.class.getCanonicalName() + " must be set");
      }
      return new MyRedEnvelopeToRewardSubcomponentImpl(this);
    }
  }

  private final class MyRedEnvelopeToRewardSubcomponentImpl
      implements UserModule_ContributeMyRedEnvelopeToRewardActivityInjector
          .MyRedEnvelopeToRewardSubcomponent {
    private MyRedEnvelopeToRewardSubcomponentImpl(
        MyRedEnvelopeToRewardSubcomponentBuilder builder) {}

    @Override
    public void inject(MyRedEnvelopeToReward instance) {
      injectMyRedEnvelopeToReward(instance);
    }

    /**
     * MyRedEnvelopeToReward receives only the view-model factory.
     */
    private MyRedEnvelopeToReward injectMyRedEnvelopeToReward(MyRedEnvelopeToReward instance) {
      MyRedEnvelopeToReward_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a MyRankingActivity.
   */
  private final class MyRankingActivitySubcomponentBuilder
      extends UserModule_ContributeMyRankingActivityInjector.MyRankingActivitySubcomponent
          .Builder {
    private MyRankingActivity seedInstance;

    @Override
    public void seedInstance(MyRankingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public UserModule_ContributeMyRankingActivityInjector.MyRankingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MyRankingActivity.class.getCanonicalName() + " must be set");
      }
      return new MyRankingActivitySubcomponentImpl(this);
    }
  }

  private final class MyRankingActivitySubcomponentImpl
      implements UserModule_ContributeMyRankingActivityInjector.MyRankingActivitySubcomponent {
    private MyRankingActivitySubcomponentImpl(MyRankingActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MyRankingActivity instance) {
      injectMyRankingActivity(instance);
    }

    /**
     * MyRankingActivity receives only the view-model factory; MyRankingViewModal is in the
     * factory's map.
     */
    private MyRankingActivity injectMyRankingActivity(MyRankingActivity instance) {
      MyRankingActivity_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a JobMainActivity; unlike the other builders, this seed is later read by the
   * subcomponent.
   */
  private final class JobMainActivitySubcomponentBuilder
      extends AndroidDeclarationsModule_ContributeMainActivity.JobMainActivitySubcomponent
          .Builder {
    private JobMainActivity seedInstance;

    @Override
    public void seedInstance(JobMainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributeMainActivity.JobMainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(JobMainActivity.class.getCanonicalName() + " must be set");
      }
      return new JobMainActivitySubcomponentImpl(this);
    }
  }

  /**
   * The only subcomponent that keeps state: the seed activity, used to build NavigationController
   * objects, and two fragment builder providers offered by no other injector, so
   * JobSearchHomeFragment and JobSearchListFragment can be injected only through a
   * JobMainActivity.
   */
  private final class JobMainActivitySubcomponentImpl
      implements AndroidDeclarationsModule_ContributeMainActivity.JobMainActivitySubcomponent {
    private Provider<FragmentBuildersModule_ContributeJobSearchHomeFragment
        .JobSearchHomeFragmentSubcomponent.Builder>
            jobSearchHomeFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeJobSearchListFragment
        .JobSearchListFragmentSubcomponent.Builder>
            jobSearchListFragmentSubcomponentBuilderProvider;

    private JobMainActivity seedInstance;

    /**
     * Copies what it needs from the builder before inject is ever called.
     */
    private JobMainActivitySubcomponentImpl(JobMainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final JobMainActivitySubcomponentBuilder builder) {
      // Local fragment builders; each get() makes a new inner builder whose subcomponent can read
      // this instance's seedInstance.
      this.jobSearchHomeFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeJobSearchHomeFragment
              .JobSearchHomeFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeJobSearchHomeFragment
                .JobSearchHomeFragmentSubcomponent.Builder get() {
              return new JobSearchHomeFragmentSubcomponentBuilder();
            }
          };
      this.jobSearchListFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeJobSearchListFragment
              .JobSearchListFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeJobSearchListFragment
                .JobSearchListFragmentSubcomponent.Builder get() {
              return new JobSearchListFragmentSubcomponentBuilder();
            }
          };
      // Non-null, because the builder's build() checked it before constructing this subcomponent.
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(JobMainActivity instance) {
      injectJobMainActivity(instance);
    }

    /**
     * Twelve entries, matching newMapBuilder(12): the ten root-level fragment builders followed by
     * the two job-search ones local to this subcomponent.
     */
    private JobMainActivity injectJobMainActivity(JobMainActivity instance) {
      JobMainActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(12)
                      .put(MyselfFragment.class, myselfFragmentSubcomponentBuilderProvider)
                      .put(
                          HomeRecommendedFragment.class,
                          homeRecommendedFragmentSubcomponentBuilderProvider)
                      .put(JobHomeFragment.class, jobHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageListFragment.class,
                          messageListFragmentSubcomponentBuilderProvider)
                      .put(CityPickFragment.class, cityPickFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageHomeFragment.class,
                          messageHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageDetailFragment.class,
                          messageDetailFragmentSubcomponentBuilderProvider)
                      .put(JobDetailFragment.class, jobDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          CompanyDetailFragment.class,
                          companyDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          JobFavoritesFragment.class,
                          jobFavoritesFragmentSubcomponentBuilderProvider)
                      .put(
                          JobSearchHomeFragment.class,
                          jobSearchHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          JobSearchListFragment.class,
                          jobSearchListFragmentSubcomponentBuilderProvider)
                      .build()));
      // A new NavigationController on the seed activity for each call; in the usual dagger.android
      // flow the seed and the instance being injected are the same JobMainActivity.
      JobMainActivity_MembersInjector.injectNavigationController(
          instance, new NavigationController(seedInstance));
      return instance;
    }

    /**
     * Seeded with a JobSearchHomeFragment; the seed is only checked, not kept by the subcomponent.
     */
    private final class JobSearchHomeFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeJobSearchHomeFragment
            .JobSearchHomeFragmentSubcomponent.Builder {
      private JobSearchHomeFragment seedInstance;

      @Override
      public void seedInstance(JobSearchHomeFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FragmentBuildersModule_ContributeJobSearchHomeFragment
          .JobSearchHomeFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              JobSearchHomeFragment.class.getCanonicalName() + " must be set");
        }
        return new JobSearchHomeFragmentSubcomponentImpl(this);
      }
    }

    private final class JobSearchHomeFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeJobSearchHomeFragment
            .JobSearchHomeFragmentSubcomponent {
      private JobSearchHomeFragmentSubcomponentImpl(
          JobSearchHomeFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(JobSearchHomeFragment instance) {
        injectJobSearchHomeFragment(instance);
      }

      /**
       * JobSearchHomeFragment receives the view-model factory, a NavigationController and a
       * user-center navigator.
       */
      private JobSearchHomeFragment injectJobSearchHomeFragment(
          JobSearchHomeFragment instance) {
        JobSearchHomeFragment_MembersInjector.injectViewModelFactory(
            instance, injectViewModelFactoryProvider.get());
        // seedInstance here resolves to the enclosing subcomponent's JobMainActivity, since this
        // class has no seed field, so the fragment gets its own controller object built on the
        // host activity, separate from the activity's controller.
        JobSearchHomeFragment_MembersInjector.injectNavigationController(
            instance, new NavigationController(seedInstance));
        JobSearchHomeFragment_MembersInjector.injectUserCenterNavigator(
            instance, userCenterNavigator());
        return instance;
      }
    }

    /**
     * Seeded with a JobSearchListFragment.
     */
    private final class JobSearchListFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeJobSearchListFragment
            .JobSearchListFragmentSubcomponent.Builder {
      private JobSearchListFragment seedInstance;

      @Override
      public void seedInstance(JobSearchListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FragmentBuildersModule_ContributeJobSearchListFragment
          .JobSearchListFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              JobSearchListFragment.class.getCanonicalName() + " must be set");
        }
        return new JobSearchListFragmentSubcomponentImpl(this);
      }
    }

    private final class JobSearchListFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeJobSearchListFragment
            .JobSearchListFragmentSubcomponent {
      private JobSearchListFragmentSubcomponentImpl(
          JobSearchListFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(JobSearchListFragment instance) {
        injectJobSearchListFragment(instance);
      }

      /**
       * JobSearchListFragment is injected like JobSearchHomeFragment, including a fresh
       * NavigationController built on the enclosing JobMainActivity seed.
       */
      private JobSearchListFragment injectJobSearchListFragment(JobSearchListFragment instance) {
        JobSearchListFragment_MembersInjector.injectViewModelFactory(
            instance, injectViewModelFactoryProvider.get());
        JobSearchListFragment_MembersInjector.injectNavigationController(
            instance, new NavigationController(seedInstance));
        JobSearchListFragment_MembersInjector.injectUserCenterNavigator(
            instance, userCenterNavigator());
        return instance;
      }
    }
  }

  /**
   * Seeded with a CityPickActivity.
   */
  private final class CityPickActivitySubcomponentBuilder
      extends AndroidDeclarationsModule_ContributeCityPickActivity.CityPickActivitySubcomponent
          .Builder {
    private CityPickActivity seedInstance;

    @Override
    public void seedInstance(CityPickActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributeCityPickActivity.CityPickActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CityPickActivity.class.getCanonicalName() + " must be set");
      }
      return new CityPickActivitySubcomponentImpl(this);
    }
  }

  private final class CityPickActivitySubcomponentImpl
      implements AndroidDeclarationsModule_ContributeCityPickActivity.CityPickActivitySubcomponent {
    private CityPickActivitySubcomponentImpl(CityPickActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(CityPickActivity instance) {
      injectCityPickActivity(instance);
    }

    /**
     * CityPickActivity receives only a fragment injector over the ten shared fragment builders,
     * rebuilt on each injection; the job-search fragments are absent from it.
     */
    private CityPickActivity injectCityPickActivity(CityPickActivity instance) {
      CityPickActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(10)
                      .put(MyselfFragment.class, myselfFragmentSubcomponentBuilderProvider)
                      .put(
                          HomeRecommendedFragment.class,
                          homeRecommendedFragmentSubcomponentBuilderProvider)
                      .put(JobHomeFragment.class, jobHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageListFragment.class,
                          messageListFragmentSubcomponentBuilderProvider)
                      .put(CityPickFragment.class, cityPickFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageHomeFragment.class,
                          messageHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageDetailFragment.class,
                          messageDetailFragmentSubcomponentBuilderProvider)
                      .put(JobDetailFragment.class, jobDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          CompanyDetailFragment.class,
                          companyDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          JobFavoritesFragment.class,
                          jobFavoritesFragmentSubcomponentBuilderProvider)
                      .build()));
      return instance;
    }
  }

  /**
   * Seeded with a JobSearchActivity.
   */
  private final class JobSearchActivitySubcomponentBuilder
      extends AndroidDeclarationsModule_ContributesJobSearchActivity.JobSearchActivitySubcomponent
          .Builder {
    private JobSearchActivity seedInstance;

    @Override
    public void seedInstance(JobSearchActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributesJobSearchActivity.JobSearchActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            JobSearchActivity.class.getCanonicalName() + " must be set");
      }
      return new JobSearchActivitySubcomponentImpl(this);
    }
  }

  private final class JobSearchActivitySubcomponentImpl
      implements AndroidDeclarationsModule_ContributesJobSearchActivity.JobSearchActivitySubcomponent {
    private JobSearchActivitySubcomponentImpl(JobSearchActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(JobSearchActivity instance) {
      injectJobSearchActivity(instance);
    }

    /**
     * JobSearchActivity, despite its name, gets the same ten-entry fragment injector, without the
     * two job-search fragments that only JobMainActivity offers.
     */
    private JobSearchActivity injectJobSearchActivity(JobSearchActivity instance) {
      JobSearchActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(10)
                      .put(MyselfFragment.class, myselfFragmentSubcomponentBuilderProvider)
                      .put(
                          HomeRecommendedFragment.class,
                          homeRecommendedFragmentSubcomponentBuilderProvider)
                      .put(JobHomeFragment.class, jobHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageListFragment.class,
                          messageListFragmentSubcomponentBuilderProvider)
                      .put(CityPickFragment.class, cityPickFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageHomeFragment.class,
                          messageHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageDetailFragment.class,
                          messageDetailFragmentSubcomponentBuilderProvider)
                      .put(JobDetailFragment.class, jobDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          CompanyDetailFragment.class,
                          companyDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          JobFavoritesFragment.class,
                          jobFavoritesFragmentSubcomponentBuilderProvider)
                      .build()));
      return instance;
    }
  }

  /**
   * Seeded with a MessageDetailActivity.
   */
  private final class MessageDetailActivitySubcomponentBuilder
      extends AndroidDeclarationsModule_ContributeMessageDetailActivity
          .MessageDetailActivitySubcomponent.Builder {
    private MessageDetailActivity seedInstance;

    @Override
    public void seedInstance(MessageDetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributeMessageDetailActivity
        .MessageDetailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MessageDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new MessageDetailActivitySubcomponentImpl(this);
    }
  }

  private final class MessageDetailActivitySubcomponentImpl
      implements AndroidDeclarationsModule_ContributeMessageDetailActivity
          .MessageDetailActivitySubcomponent {
    private MessageDetailActivitySubcomponentImpl(
        MessageDetailActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MessageDetailActivity instance) {
      injectMessageDetailActivity(instance);
    }

    /**
     * MessageDetailActivity receives only the ten-entry fragment injector.
     */
    private MessageDetailActivity injectMessageDetailActivity(MessageDetailActivity instance) {
      MessageDetailActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(10)
                      .put(MyselfFragment.class, myselfFragmentSubcomponentBuilderProvider)
                      .put(
                          HomeRecommendedFragment.class,
                          homeRecommendedFragmentSubcomponentBuilderProvider)
                      .put(JobHomeFragment.class, jobHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageListFragment.class,
                          messageListFragmentSubcomponentBuilderProvider)
                      .put(CityPickFragment.class, cityPickFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageHomeFragment.class,
                          messageHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageDetailFragment.class,
                          messageDetailFragmentSubcomponentBuilderProvider)
                      .put(JobDetailFragment.class, jobDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          CompanyDetailFragment.class,
                          companyDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          JobFavoritesFragment.class,
                          jobFavoritesFragmentSubcomponentBuilderProvider)
                      .build()));
      return instance;
    }
  }

  /**
   * Seeded with a HotMessageListActivity.
   */
  private final class HotMessageListActivitySubcomponentBuilder
      extends AndroidDeclarationsModule_ContributeHotMessageListActivity
          .HotMessageListActivitySubcomponent.Builder {
    private HotMessageListActivity seedInstance;

    @Override
    public void seedInstance(HotMessageListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributeHotMessageListActivity
        .HotMessageListActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            HotMessageListActivity.class.getCanonicalName() + " must be set");
      }
      return new HotMessageListActivitySubcomponentImpl(this);
    }
  }

  private final class HotMessageListActivitySubcomponentImpl
      implements AndroidDeclarationsModule_ContributeHotMessageListActivity
          .HotMessageListActivitySubcomponent {
    private HotMessageListActivitySubcomponentImpl(
        HotMessageListActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(HotMessageListActivity instance) {
      injectHotMessageListActivity(instance);
    }

    /**
     * HotMessageListActivity gets the view-model factory and the MsgRepository singleton, with no
     * fragment injector.
     */
    private HotMessageListActivity injectHotMessageListActivity(
        HotMessageListActivity instance) {
      HotMessageListActivity_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      HotMessageListActivity_MembersInjector.injectMsgRepository(
          instance, msgRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a HotMessageDetailsActivity.
   */
  private final class HotMessageDetailsActivitySubcomponentBuilder
      extends AndroidDeclarationsModule_ContributeHotMessageDetailsActivity
          .HotMessageDetailsActivitySubcomponent.Builder {
    private HotMessageDetailsActivity seedInstance;

    @Override
    public void seedInstance(HotMessageDetailsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributeHotMessageDetailsActivity
        .HotMessageDetailsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            HotMessageDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new HotMessageDetailsActivitySubcomponentImpl(this);
    }
  }

  private final class HotMessageDetailsActivitySubcomponentImpl
      implements AndroidDeclarationsModule_ContributeHotMessageDetailsActivity
          .HotMessageDetailsActivitySubcomponent {
    private HotMessageDetailsActivitySubcomponentImpl(
        HotMessageDetailsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(HotMessageDetailsActivity instance) {
      injectHotMessageDetailsActivity(instance);
    }

    /**
     * HotMessageDetailsActivity receives only the view-model factory.
     */
    private HotMessageDetailsActivity injectHotMessageDetailsActivity(
        HotMessageDetailsActivity instance) {
      HotMessageDetailsActivity_MembersInjector.injectViewModelFactory(
          instance, injectViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeded with a MessageListActivity.
   */
  private final class MessageListActivitySubcomponentBuilder
      extends AndroidDeclarationsModule_ContributeMessageListActivity
          .MessageListActivitySubcomponent.Builder {
    private MessageListActivity seedInstance;

    @Override
    public void seedInstance(MessageListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributeMessageListActivity
        .MessageListActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MessageListActivity.class.getCanonicalName() + " must be set");
      }
      return new MessageListActivitySubcomponentImpl(this);
    }
  }

  private final class MessageListActivitySubcomponentImpl
      implements AndroidDeclarationsModule_ContributeMessageListActivity
          .MessageListActivitySubcomponent {
    private MessageListActivitySubcomponentImpl(
        MessageListActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MessageListActivity instance) {
      injectMessageListActivity(instance);
    }

    /**
     * MessageListActivity receives only the ten-entry fragment injector.
     */
    private MessageListActivity injectMessageListActivity(MessageListActivity instance) {
      MessageListActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(10)
                      .put(MyselfFragment.class, myselfFragmentSubcomponentBuilderProvider)
                      .put(
                          HomeRecommendedFragment.class,
                          homeRecommendedFragmentSubcomponentBuilderProvider)
                      .put(JobHomeFragment.class, jobHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageListFragment.class,
                          messageListFragmentSubcomponentBuilderProvider)
                      .put(CityPickFragment.class, cityPickFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageHomeFragment.class,
                          messageHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageDetailFragment.class,
                          messageDetailFragmentSubcomponentBuilderProvider)
                      .put(JobDetailFragment.class, jobDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          CompanyDetailFragment.class,
                          companyDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          JobFavoritesFragment.class,
                          jobFavoritesFragmentSubcomponentBuilderProvider)
                      .build()));
      return instance;
    }
  }

  /**
   * Seeded with a JobDetailActivity.
   */
  private final class JobDetailActivitySubcomponentBuilder
      extends AndroidDeclarationsModule_ContributeJobDetailActivity.JobDetailActivitySubcomponent
          .Builder {
    private JobDetailActivity seedInstance;

    @Override
    public void seedInstance(JobDetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributeJobDetailActivity.JobDetailActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            JobDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new JobDetailActivitySubcomponentImpl(this);
    }
  }

  private final class JobDetailActivitySubcomponentImpl
      implements AndroidDeclarationsModule_ContributeJobDetailActivity.JobDetailActivitySubcomponent {
    private JobDetailActivitySubcomponentImpl(JobDetailActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(JobDetailActivity instance) {
      injectJobDetailActivity(instance);
    }

    /**
     * JobDetailActivity receives only the ten-entry fragment injector.
     */
    private JobDetailActivity injectJobDetailActivity(JobDetailActivity instance) {
      JobDetailActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(10)
                      .put(MyselfFragment.class, myselfFragmentSubcomponentBuilderProvider)
                      .put(
                          HomeRecommendedFragment.class,
                          homeRecommendedFragmentSubcomponentBuilderProvider)
                      .put(JobHomeFragment.class, jobHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageListFragment.class,
                          messageListFragmentSubcomponentBuilderProvider)
                      .put(CityPickFragment.class, cityPickFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageHomeFragment.class,
                          messageHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageDetailFragment.class,
                          messageDetailFragmentSubcomponentBuilderProvider)
                      .put(JobDetailFragment.class, jobDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          CompanyDetailFragment.class,
                          companyDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          JobFavoritesFragment.class,
                          jobFavoritesFragmentSubcomponentBuilderProvider)
                      .build()));
      return instance;
    }
  }

  /**
   * Seeded with a CompanyDetailActivity.
   */
  private final class CompanyDetailActivitySubcomponentBuilder
      extends AndroidDeclarationsModule_ContributeCompanyDetailActivity
          .CompanyDetailActivitySubcomponent.Builder {
    private CompanyDetailActivity seedInstance;

    @Override
    public void seedInstance(CompanyDetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributeCompanyDetailActivity
        .CompanyDetailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CompanyDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new CompanyDetailActivitySubcomponentImpl(this);
    }
  }

  private final class CompanyDetailActivitySubcomponentImpl
      implements AndroidDeclarationsModule_ContributeCompanyDetailActivity
          .CompanyDetailActivitySubcomponent {
    private CompanyDetailActivitySubcomponentImpl(
        CompanyDetailActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(CompanyDetailActivity instance) {
      injectCompanyDetailActivity(instance);
    }

    /**
     * CompanyDetailActivity receives only the ten-entry fragment injector.
     */
    private CompanyDetailActivity injectCompanyDetailActivity(CompanyDetailActivity instance) {
      CompanyDetailActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(10)
                      .put(MyselfFragment.class, myselfFragmentSubcomponentBuilderProvider)
                      .put(
                          HomeRecommendedFragment.class,
                          homeRecommendedFragmentSubcomponentBuilderProvider)
                      .put(JobHomeFragment.class, jobHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageListFragment.class,
                          messageListFragmentSubcomponentBuilderProvider)
                      .put(CityPickFragment.class, cityPickFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageHomeFragment.class,
                          messageHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageDetailFragment.class,
                          messageDetailFragmentSubcomponentBuilderProvider)
                      .put(JobDetailFragment.class, jobDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          CompanyDetailFragment.class,
                          companyDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          JobFavoritesFragment.class,
                          jobFavoritesFragmentSubcomponentBuilderProvider)
                      .build()));
      return instance;
    }
  }

  /**
   * Seeded with a JobFavoritesActivity.
   */
  private final class JobFavoritesActivitySubcomponentBuilder
      extends AndroidDeclarationsModule_ContributeJobFavoritesActivity
          .JobFavoritesActivitySubcomponent.Builder {
    private JobFavoritesActivity seedInstance;

    @Override
    public void seedInstance(JobFavoritesActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidDeclarationsModule_ContributeJobFavoritesActivity
        .JobFavoritesActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            JobFavoritesActivity.class.getCanonicalName() + " must be set");
      }
      return new JobFavoritesActivitySubcomponentImpl(this);
    }
  }

  private final class JobFavoritesActivitySubcomponentImpl
      implements AndroidDeclarationsModule_ContributeJobFavoritesActivity
          .JobFavoritesActivitySubcomponent {
    private JobFavoritesActivitySubcomponentImpl(
        JobFavoritesActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(JobFavoritesActivity instance) {
      injectJobFavoritesActivity(instance);
    }

    /**
     * JobFavoritesActivity receives only the ten-entry fragment injector.
     */
    private JobFavoritesActivity injectJobFavoritesActivity(JobFavoritesActivity instance) {
      JobFavoritesActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map)
                  MapBuilder.newMapBuilder(10)
                      .put(MyselfFragment.class, myselfFragmentSubcomponentBuilderProvider)
                      .put(
                          HomeRecommendedFragment.class,
                          homeRecommendedFragmentSubcomponentBuilderProvider)
                      .put(JobHomeFragment.class, jobHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageListFragment.class,
                          messageListFragmentSubcomponentBuilderProvider)
                      .put(CityPickFragment.class, cityPickFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageHomeFragment.class,
                          messageHomeFragmentSubcomponentBuilderProvider)
                      .put(
                          MessageDetailFragment.class,
                          messageDetailFragmentSubcomponentBuilderProvider)
                      .put(JobDetailFragment.class, jobDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          CompanyDetailFragment.class,
                          companyDetailFragmentSubcomponentBuilderProvider)
                      .put(
                          JobFavoritesFragment.class,
                          jobFavoritesFragmentSubcomponentBuilderProvider)
                      .build()));
      return instance;
    }
  }

  /**
   * Seeded with the JPushReceiver being injected.
   */
  private final class JPushReceiverSubcomponentBuilder
      extends JPushModule_JPushReceiver.JPushReceiverSubcomponent.Builder {
    private JPushReceiver seedInstance;

    @Override
    public void seedInstance(JPushReceiver instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public JPushModule_JPushReceiver.JPushReceiverSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            JPushReceiver.class.getCanonicalName() + " must be set");
      }
      return new JPushReceiverSubcomponentImpl(this);
    }
  }

  private final class JPushReceiverSubcomponentImpl
      implements JPushModule_JPushReceiver.JPushReceiverSubcomponent {
    private JPushReceiverSubcomponentImpl(JPushReceiverSubcomponentBuilder builder) {}

    @Override
    public void inject(JPushReceiver instance) {
      injectJPushReceiver(instance);
    }

    /**
     * Every JPushReceiver instance gets the same JPushController singleton, the object also listed
     * among the lifecycle callbacks and account observers.
     */
    private JPushReceiver injectJPushReceiver(JPushReceiver instance) {
      JPushReceiver_MembersInjector.injectJPushController(instance, jPushControllerProvider.get());
      return instance;
    }
  }
}
