/*
 * Represents an unencrypted UDP proxy packet with a ttl of 30 and no message body. create parses
 * incoming JSON and returns null on failure, and outgoing JSON gets a drop-if-offline flag.
 */
package com.evbenex.sdk.push.packet

import com.evbenex.sdk.utils.JsonUtils
import org.json.JSONObject

class PayloadUdpProxy
    : PayloadPacket(CATE_UDP_PROXY) {
    init {
        needEncrypt = false
        ttl = 30
    }

    override fun buildJSON(): JSONObject {
        val obj = super.buildJSON()
        // The flag is added on top of whatever the base JSON already holds.
        JsonUtils.addProperty(obj, KEY_DROP_IF_OFFLINE, 1)
        return obj
    }

    override fun buildMessage(): JSONObject? {
        return null
    }

    companion object {
        internal fun create(src: String, jso: JSONObject): PayloadPacket? {
            val pkt = PayloadUdpProxy()
            pkt.dataString = src
            pkt.dataJson = jso
            try {
                pkt.readJson(jso)
            } catch (ex: Exception) {
                return null
            }

            return pkt
        }
    }
}
