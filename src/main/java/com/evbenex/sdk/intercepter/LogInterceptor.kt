/*
 * Logs each incoming push packet at info level without ever consuming it.
 */
package com.evbenex.sdk.intercepter

import android.util.Log
import com.evbenex.sdk.callback.PushPacketInterceptor
import com.evbenex.sdk.push.packet.PayloadPacket

internal object LogInterceptor : PushPacketInterceptor {

    private const val TAG = "LogInterceptor"

    override fun onReceive(packet: PayloadPacket): Boolean {
        Log.i(TAG, "receive a new packet: " + packet.getSourceString())
        // Returning false reports the packet as not handled here.
        return false
    }
}
