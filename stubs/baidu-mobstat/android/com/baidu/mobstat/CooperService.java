// Stand-in for Baidu Mobile Statistics' service info (the analytics service is not rebuilt here):
// there is no app key, so it reports none.
package com.baidu.mobstat;

import android.content.Context;

public class CooperService {
    private static final CooperService INSTANCE = new CooperService();

    public static CooperService instance() {
        return INSTANCE;
    }

    public String getAppKey(Context context) {
        return null;
    }
}
