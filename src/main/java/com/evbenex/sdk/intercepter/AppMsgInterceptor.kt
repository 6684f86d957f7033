/*
 * Treats hypertext push packets from the authorized app's own sender as app messages. It posts
 * them to the event bus and reports them as consumed.
 */
package com.evbenex.sdk.intercepter

import com.evbenex.sdk.EvbenexSdkWizard
import com.evbenex.sdk.callback.PushPacketInterceptor
import com.evbenex.sdk.event.EventBus
import com.evbenex.sdk.push.packet.PayloadHyperText
import com.evbenex.sdk.push.packet.PayloadPacket

internal object AppMsgInterceptor : PushPacketInterceptor {

    override fun onReceive(packet: PayloadPacket): Boolean {
        if (packet is PayloadHyperText) {
            val appId = EvbenexSdkWizard.getAuthAppId()
            if (appId != null) {
                // For example, app id 42 matches only sender "80842". A null body is posted as an
                // empty string.
                if ("808$appId" == packet.from) {
                    EventBus.postAppMsg(packet.body ?: "", packet.ctime)
                    return true
                }
            }
        }
        return false
    }
}
