/*
 * Represents a protocol-error packet that is sent unencrypted and has no message body. create
 * wraps the raw string and parsed JSON, and buildSample fills an instance through the base helper.
 */
package com.evbenex.sdk.push.packet

import org.json.JSONObject

class PayloadProtocolError
    : PayloadPacket(CATE_PROTOCOL_ERROR) {

    init {
        needEncrypt = false
    }

    override fun buildMessage(): JSONObject? {
        return null
    }

    companion object {
        internal fun create(src: String, jso: JSONObject): PayloadPacket? {
            val e = PayloadProtocolError()
            e.dataString = src
            e.dataJson = jso
            try {
                e.readJson(jso)
            } catch (ex: Exception) {
                return null
            }

            return e
        }

        fun buildSample(): PayloadProtocolError {
            val e = PayloadProtocolError()
            PayloadPacket.buildSample(e)
            return e
        }
    }
}
