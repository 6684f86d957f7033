package app.incubator.skeleton.boot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * Navigation between the app's areas. The app contributes the implementation; each area only
 * sees this interface.
 */
public interface AppNavigator {

    void goLogin(Activity fromActivity, int reqCode);

    void goHome(Activity fromActivity);

    void goRanking(Activity fromActivity);

    void goHtml(Activity fromActivity, String url, String title);

    void quitFromHome();

    Intent launchUserHome(Context context);

    Intent launchJobHome(Context context);

    Intent launchMessageHome(Context context);

    void goShare(Activity fromActivity);

    void goPersonalInfoActivity(Activity fromActivity);

    void goLocalWeb(Activity fromActivity, int reqCode);

    void goSettings(Activity fromActivity);

    void goPwdModify(Activity fromActivity);

    void openFromHome(Activity fromActivity, Intent toIntent);

    boolean canNavTo(@NonNull SubIntent subIntent);

    void openUiFromNotification(SubIntent to);

    /**
     * A screen to open, as from a notification: its intent, whether it needs a login, and the
     * account it belongs to.
     */
    class SubIntent {
        public Intent intent;
        public boolean loginNeed;
        public String accountId;
    }
}
