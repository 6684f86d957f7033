package com.evbenex.sdk.data.packet

import org.json.JSONObject

/**
 * The echo that probes a UDP server: the server sends it back unchanged, so the sender can match
 * the reply (rid) and time it (timestamp).
 */
internal class UDPServerEcho(val rid: Long, val timestamp: Long) : UDPPayloadPacket(DataPacket.TYPE_SIGNAL_UDP_SERVER_ECHO) {

    override fun toBytes(): ByteArray =
            JSONObject().put(KEY_RID, rid).put(KEY_TIMESTAMP, timestamp).toString().toByteArray(Charsets.UTF_8)

    companion object {
        private const val KEY_RID = "rid"
        private const val KEY_TIMESTAMP = "ts"

        /** Null when the packet's data is not an echo. */
        fun parse(packet: DataPacket): UDPServerEcho? {
            val json = packet.payloadAsJSON ?: return null
            if (!json.has(KEY_RID)) return null
            return UDPServerEcho(json.optLong(KEY_RID), json.optLong(KEY_TIMESTAMP))
        }
    }
}
