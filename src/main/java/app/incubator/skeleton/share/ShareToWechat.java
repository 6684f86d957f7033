/*
 * Shares a web page to WeChat in one of three target scenes, using a drawable resource id as
 * thumbnail and reporting through ShareCallback.
 */
package app.incubator.skeleton.share;

import android.support.annotation.DrawableRes;

public interface ShareToWechat {

    public static enum TargetScene {
        WXSceneSession, WXSceneTimeline, WXSceneFavorite
    }

    void shareWebPage(TargetScene targetScene, String title, String desc, String url, @DrawableRes int thumb, ShareCallback callback);
}
