/*
 * Dagger module that exposes the WXShareMgr singleton as the ShareToWechat implementation.
 */
package app.incubator.ext.share.custom;

import android.app.Application;

import app.incubator.ext.share.custom.wechat.WXShareMgr;
import app.incubator.skeleton.share.ShareToWechat;

import dagger.Provides;

@dagger.Module
public class CustomShareModule {
    @Provides
    ShareToWechat providesShareToWechat(Application application) {
        // The parameter is not used; getInstance returns the same shared manager on every call.
        return WXShareMgr.getInstance();
    }
}
