/*
 * Declares two ways of asking the user to log in from an Activity.
 */
package app.incubator.skeleton.user;

import android.app.Activity;

/**
 * 用户中心导航
 */
public interface UserCenterNavigator {

    void promptLogin(Activity activity);

    void promptLoginForJob(Activity activity);

}
