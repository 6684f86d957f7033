/*
 * Runs at launch and decides where the app goes. If the repository needs no auto login, it routes
 * at once. Otherwise it logs in again with the saved credentials, using loginForShenma when the
 * stored account has type SHENMA_ACCOUNT, and routes once that call succeeds or fails. Routing
 * reads a sub-intent from the extras that actionFromNotification packs. It opens that screen over
 * home when canNavTo allows it, otherwise it goes home, and then it closes this activity.
 */
package app.incubator.ui.boot.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.model.AccountType;
import app.incubator.domain.user.model.UserLogin;
import app.incubator.skeleton.app.BaseActivity;
import app.incubator.skeleton.boot.AppNavigator;

import dagger.android.AndroidInjection;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * The launch screen. With auto login set, the saved user logs in again first; then the main screen
 * opens, and over it the screen a notification asked for when canNavTo allows it.
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * actionFromNotification writes these keys and openMain reads them, so the two must stay in
     * step.
     */
    private static final String EXTRA_SUB_INTENT = "app:sub_intent";
    private static final String EXTRA_LOGIN_NEED = "app:login_need";
    private static final String EXTRA_ACCOUNT_ID = "app:account_id";

    @Inject
    AppNavigator appNavigator;
    @Inject
    UserRepository userRepository;

    private Disposable autoLogin;

    public static Intent actionFromNotification(Context context, AppNavigator.SubIntent subIntent) {
        return new Intent(context, WelcomeActivity.class)
                .putExtra(EXTRA_SUB_INTENT, subIntent.intent)
                .putExtra(EXTRA_LOGIN_NEED, subIntent.loginNeed)
                .putExtra(EXTRA_ACCOUNT_ID, subIntent.accountId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // dagger.android expects injection before super.onCreate, so the injected fields are set
        // before anything else uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        if (!userRepository.isAutoLoginNeeded()) {
            openMain();
            return;
        }
        // A needed auto login is taken to mean saved credentials exist; savedLogin is used without
        // a null check.
        UserLogin savedLogin = userRepository.getSavedUserLogin();
        // The LiveData may not hold an account yet; a null account falls through to the plain
        // login.
        Account account = userRepository.getAccount().getValue();
        // The saved account's type tells which login it came from.
        Single<?> login = account != null && account.getAccountType() == AccountType.SHENMA_ACCOUNT
                ? userRepository.loginForShenma(savedLogin.user, savedLogin.password)
                : userRepository.login(savedLogin.user, savedLogin.password);
        // A failed login still opens the main screen.
        autoLogin = login.subscribe(resp -> openMain(), err -> openMain());
    }

    @Override
    protected void onDestroy() {
        // This stays null when no auto login ran; disposing it stops a late result from calling
        // openMain after the activity is gone.
        if (autoLogin != null) {
            autoLogin.dispose();
        }
        super.onDestroy();
    }

    private void openMain() {
        AppNavigator.SubIntent subIntent = new AppNavigator.SubIntent();
        // On a normal launch these extras are absent, giving a null intent, false and a null
        // account id, and canNavTo decides what that means.
        subIntent.intent = getIntent().getParcelableExtra(EXTRA_SUB_INTENT);
        subIntent.loginNeed = getIntent().getBooleanExtra(EXTRA_LOGIN_NEED, false);
        subIntent.accountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
        if (appNavigator.canNavTo(subIntent)) {
            appNavigator.openFromHome(this, subIntent.intent);
        } else {
            appNavigator.goHome(this);
        }
        // Finishing removes this screen from the back stack once the next one is started.
        finish();
    }
}
