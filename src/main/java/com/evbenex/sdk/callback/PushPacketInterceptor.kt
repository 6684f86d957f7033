/*
 * Interceptor handed each received payload packet, returning a Boolean.
 */
package com.evbenex.sdk.callback

import com.evbenex.sdk.push.packet.PayloadPacket

interface PushPacketInterceptor {

    fun onReceive(packet: PayloadPacket): Boolean
}
