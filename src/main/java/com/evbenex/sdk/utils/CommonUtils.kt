package com.evbenex.sdk.utils

import android.os.SystemClock
import java.io.Closeable

object CommonUtils {

    /** The server's hid is the uid in hexadecimal. */
    fun getUidFromHid(hid: String): Long = java.lang.Long.parseLong(hid, 16)

    fun getHidFromUid(uid: Long): String = java.lang.Long.toHexString(uid)

    fun silentlyClose(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }

    /** The server time given at auth plus the time elapsed on this device since then. */
    fun getCurrentServerTime(serverTime: Long, systemTime: Long): Long =
            serverTime + (SystemClock.elapsedRealtime() - systemTime)

    /** Push addresses are written like DataPacket's ids: "+" and the number. */
    fun uid2PhoneString(uid: Long): String = "+$uid"
}
