/*
 * Registers the user-area screens with Dagger's Android injection and supplies the navigator and
 * ViewModels they depend on. Each @ContributesAndroidInjector method yields a per-screen
 * subcomponent module, matching the UserModule_Contribute classes alongside it. The navigator goes
 * into a class-keyed map, and seven ViewModels go into the ViewModel map. The component that
 * installs this module must be @Singleton, or the scoped provider will not compile.
 */
package app.incubator.ui.user.di;

import android.arch.lifecycle.ViewModel;

import app.incubator.skeleton.viewmodel.ViewModelKey;
import app.incubator.ui.user.MyselfFragment;
import app.incubator.ui.user.help.MyRankingActivity;
import app.incubator.ui.user.help.MyRankingViewModal;
import app.incubator.ui.user.help.MyRecommendsActivity;
import app.incubator.ui.user.help.MyRecommendsViewModal;
import app.incubator.ui.user.help.MyRedEnvelopeToReward;
import app.incubator.ui.user.help.RecommendedDetailedActivity;
import app.incubator.ui.user.help.ShareAppActivity;
import app.incubator.ui.user.login.LoginActivity;
import app.incubator.ui.user.login.LoginForShenmaActivity;
import app.incubator.ui.user.login.LoginViewModel;
import app.incubator.ui.user.login.PwdModifyActivity;
import app.incubator.ui.user.login.PwdModifyViewModal;
import app.incubator.ui.user.login.RegisterActivity;
import app.incubator.ui.user.login.RegisterViewModel;
import app.incubator.ui.user.login.RetrievePwdActivity;
import app.incubator.ui.user.login.RetrievePwdViewModel;
import app.incubator.ui.user.profile.PersonalInfoActivity;
import app.incubator.ui.user.profile.PersonalInfoViewModal;
import app.incubator.ui.user.recommendedhome.HomeRecommendedFragment;

import dagger.Binds;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

/**
 * Abstract because it only declares bindings. Its one concrete method is static, so Dagger never
 * needs a module instance.
 */
@dagger.Module
public abstract class UserModule {

    /**
     * Each injector method stays abstract and takes no arguments; the return type alone picks the
     * screen. The subcomponent it creates sees every binding of this module's component, such as
     * the ViewModels below.
     */
    @ContributesAndroidInjector
    abstract MyselfFragment contributesMyselfFragment();

    @ContributesAndroidInjector
    abstract RegisterActivity contributeRegisterActivityInjector();

    @ContributesAndroidInjector
    abstract RetrievePwdActivity contributeRetrievePwdActivityInjector();

    @ContributesAndroidInjector
    abstract PwdModifyActivity contributePwdModifyActivityInjector();

    @ContributesAndroidInjector
    abstract LoginActivity contributeLoginActivityInjector();

    @ContributesAndroidInjector
    abstract PersonalInfoActivity contributePersonalInfoActivityInjector();

    @ContributesAndroidInjector
    abstract LoginForShenmaActivity contributeLoginForShenmaActivityInjector();

    @ContributesAndroidInjector
    abstract MyRecommendsActivity contributeMyRecommendsActivityInjector();

    @ContributesAndroidInjector
    abstract RecommendedDetailedActivity contributeRecommendedDetailedActivityInjector();

    @ContributesAndroidInjector
    abstract ShareAppActivity contributeShareAppActivityInjector();

    @ContributesAndroidInjector
    abstract MyRedEnvelopeToReward contributeMyRedEnvelopeToRewardActivityInjector();

    @ContributesAndroidInjector
    abstract MyRankingActivity contributeMyRankingActivityInjector();

    @ContributesAndroidInjector
    abstract HomeRecommendedFragment contributeHomeRecommendedFragmentInjector();

    @Provides
    @IntoMap
    @ClassKey(UserModule.class)
    @Singleton
    static app.incubator.skeleton.user.UserCenterNavigator providesUserCenterNavigator() {
        // The qualified return type and the unqualified constructor tell apart the skeleton
        // interface and this package's same-named implementation.
        return new UserCenterNavigator();
    }

    @Binds
    @IntoMap
    @ViewModelKey(MyRecommendsViewModal.class)
    abstract ViewModel bindMyRecommendsViewModel(MyRecommendsViewModal viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PwdModifyViewModal.class)
    abstract ViewModel bindPwdModifyViewModal(PwdModifyViewModal viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(RetrievePwdViewModel.class)
    abstract ViewModel bindRetrievePwdViewModel(RetrievePwdViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(RegisterViewModel.class)
    abstract ViewModel bindRegisterViewModel(RegisterViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel.class)
    abstract ViewModel bindLoginViewModel(LoginViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(MyRankingViewModal.class)
    abstract ViewModel bindMyRankingViewModal(MyRankingViewModal viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PersonalInfoViewModal.class)
    abstract ViewModel bindPersonalInfoViewModal(PersonalInfoViewModal viewModel);
}
