/*
 * Listener that Skeleton.notifyAccountChanged calls with the new account id, the token and a
 * FireType for the change. It also holds shared event action strings and extra key strings.
 */
package app.incubator.skeleton.account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.incubator.lib.common.data.api.AccountId;

public interface AccountObserver {
    String EVENT_ACCOUNT_CHANGED = "app.incubator.action.EVENT_ACCOUNT_CHANGED";

    String EVENT_USER_PROFILE_CHANGED = "app.incubator.action.EVENT_USER_PROFILE_CHANGED";
    String EVENT_USER_PROFILE_LOADED = "app.incubator.action.EVENT_USER_PROFILE_LOADED";

    String KEY_ACCOUNT = "app:account";
    String KEY_USER_ID = "app:userId";
    String KEY_USER_TYPE = "app:userType";
    String KEY_USER_PROFILE = "app:userProfile";

    /**
     * accountId and authToken may be null, while fireType is annotated as never null.
     */
    void onAccountChanged(
            @Nullable AccountId accountId,
            @Nullable String authToken,
            @NonNull FireType fireType);

    enum FireType {
        ACCOUNT_LOAD,
        ACCOUNT_LOGIN,
        ACCOUNT_LOGOUT,
        ACCOUNT_RESET
    }
}
