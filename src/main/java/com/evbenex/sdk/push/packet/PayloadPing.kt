/*
 * Ping packet whose message body is any JSON object, held in pingMsg. create stores the received
 * text and parsed object as the cache before reading, so getCachedPayload returns the original
 * string, and any exception from readJson makes create return null.
 */
package com.evbenex.sdk.push.packet

import org.json.JSONException
import org.json.JSONObject

class PayloadPing : PayloadPacket(PayloadPacket.CATE_PING) {

    var pingMsg: JSONObject? = null

    override fun buildMessage(): JSONObject? {
        return pingMsg
    }

    @Throws(JSONException::class)
    override fun readJson(obj: JSONObject) {
        super.readJson(obj)
        if (messageJson != null) {
            // Copies the message by round-tripping it through its string, so later edits to
            // pingMsg leave messageJson and the cached source object untouched.
            pingMsg = JSONObject(messageJson.toString())
        }
    }

    companion object {
        internal fun create(src: String, jso: JSONObject): PayloadPacket? {
            val result = PayloadPing()
            result.dataString = src
            result.dataJson = jso
            return try {
                result.readJson(jso)
                result
            } catch (e: Exception) {
                null
            }
        }

        fun buildSample(): PayloadPing {
            val result = PayloadPing()
            PayloadPacket.buildSample(result)
            return result
        }
    }
}
