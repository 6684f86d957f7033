/*
 * Reports the device's current connection as one of four type codes, wrapped in a NetType.
 */
package app.incubator.lib.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStateUtil {

    public static final int CONN_NONE = 0;
    public static final int CONN_WIFI = 1;
    public static final int CONN_MOBILE = 2;
    public static final int CONN_OTHER = 3;

    /**
     * The current connection; its type is CONN_NONE when the device is offline.
     */
    public static NetType getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected, such as one still connecting, counts as
        // CONN_NONE.
        if (info == null || !info.isConnected()) return new NetType(CONN_NONE);
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return new NetType(CONN_WIFI);
            case ConnectivityManager.TYPE_MOBILE:
                return new NetType(CONN_MOBILE);
            // Any other transport, such as Ethernet or Bluetooth, maps to CONN_OTHER.
            default:
                return new NetType(CONN_OTHER);
        }
    }

    public static class NetType {
        private final int connType;

        NetType(int connType) {
            this.connType = connType;
        }

        public int getConnType() {
            return connType;
        }
    }
}
