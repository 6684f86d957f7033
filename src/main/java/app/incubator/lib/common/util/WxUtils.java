/*
 * Accepts an id only when it is non-empty and begins with "wx".
 */
package app.incubator.lib.common.util;

import android.support.annotation.Nullable;

public class WxUtils {

    public static boolean validateWxAppId(@Nullable String appId) {
        if (appId == null || appId.length() == 0) return false;
        return appId.startsWith("wx");
    }
}
