/*
 * Declares the entry points for sharing a page described by a title, description and target URL,
 * either through a general share flow, straight to WeChat or to Moment. Overloads add an optional
 * thumbnail URL and boolean flags, and each share call reports its outcome through a
 * ShareCallback. actionShare takes a Context rather than an Activity, returns an Intent and takes
 * no callback, so the caller decides how and when to launch it.
 */
package app.incubator.skeleton.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ShareFacade {
    /**
     * The three result codes are distinct ints, 1 for success, 2 for failure and 3 for cancel,
     * declared out of numeric order.
     */
    int SHARE_RESULT_FAILE = 2;
    int SHARE_RESULT_CANCEL = 3;
    int SHARE_RESULT_SUCC = 1;

    /**
     * Key name for carrying one of the result codes above.
     */
    String EXTRA_SHARE_RESULT = "share_result";

    void openShare(Activity activity, String title, String description, String targetUrl, ShareCallback callback);

    void openShare(Activity activity, String title, String description, String targetUrl, String thumbnailUrl, ShareCallback callback, boolean shouldAddToken);

    void openShare(Activity activity, String title, String description, String targetUrl, String thumbnailUrl, ShareCallback callback, boolean shouldAddToken, boolean enabledAutoFinishWhenSuccess);

    void openShare(Activity activity, String title, String description, String targetUrl, String thumbnailUrl, ShareCallback callback);

    void openShareToWeChat(Activity activity, String title, String description, String targetUrl, ShareCallback callback);

    void openShareToWeChat(Activity activity, String title, String description, String targetUrl, String thumbnailUrl, ShareCallback callback);

    void openShareToMoment(Activity activity, String title, String description, String targetUrl, ShareCallback callback);

    void openShareToMoment(Activity activity, String title, String description, String targetUrl, String thumbnailUrl, ShareCallback callback);

    Intent actionShare(Context context, String title, String description, String targetUrl, String thumbnailUrl, String chooserTitle);
}
