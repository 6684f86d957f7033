/*
 * Logs the results that the JPush SDK reports to this JPushMessageReceiver for tag operations, tag
 * checks and alias operations. Each callback only writes the JPushMessage to Timber at info level
 * and changes no state.
 */
package app.incubator.ext.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import timber.log.Timber;

public class JPushCallbackReceiver extends JPushMessageReceiver {
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Timber.i("onTagOperatorResult: %s", jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // checkTag the result.
        Timber.i("onCheckTagOperatorResult: %s", jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        //tag_alisa操作的返回
        Timber.i("onAliasOperatorResult: %s", jPushMessage);
    }

}
