/*
 * Wraps a ShareCallback so it fires at most once. Whichever of success, failure or cancel arrives
 * first is forwarded, and the wrapped callback is then dropped, so later results are ignored.
 */
package app.incubator.ext.share.custom;

import app.incubator.skeleton.share.ShareCallback;

// share有多个回调线程，包装一下再给用户，避免多次回调

public final class ShareResultListener implements ShareCallback {

    private  ShareCallback callback;

    /**
     * A null callback gives a null wrapper rather than an empty one, so callers must allow for
     * null.
     */
    public static ShareResultListener from(ShareCallback callback) {
        if( callback == null) {
            return null;
        } else {
            return new ShareResultListener(callback);
        }
    }

    private ShareResultListener(ShareCallback listener) {
        this.callback = listener;
    }

    public void onSuccess() {
        if(callback != null) {
            callback.onSuccess();
            callback = null;
        }
    }

    public void onFailure(String message) {
        if(callback != null) {
            callback.onFailure(message);
            callback = null;
        }
    }

    public void onCancel() {
        if(callback != null) {
            callback.onCancel();
            callback = null;
        }
    }
}
