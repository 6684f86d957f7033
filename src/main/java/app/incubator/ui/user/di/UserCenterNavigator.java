/*
 * Sends the user to LoginActivity after resetting the shared AccountCache. The two prompts differ
 * only in the integer passed to LoginActivity.actionLaunch.
 */
package app.incubator.ui.user.di;

import android.app.Activity;

import app.incubator.domain.user.util.AccountCache;
import app.incubator.ui.user.login.LoginActivity;

public class UserCenterNavigator implements app.incubator.skeleton.user.UserCenterNavigator {

    @Override
    public void promptLogin(Activity activity) {
        // The reset runs before the launch, so the login screen opens after the cache has been
        // reset.
        AccountCache.getInstance()
                .resetAccount();
        activity.startActivity(LoginActivity.actionLaunch(activity, 99));
    }

    @Override
    public void promptLoginForJob(Activity activity) {
        AccountCache.getInstance()
                .resetAccount();
        activity.startActivity(LoginActivity.actionLaunch(activity, 100));
    }
}
