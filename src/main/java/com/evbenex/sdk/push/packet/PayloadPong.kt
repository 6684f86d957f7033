/*
 * Pong packet whose message body is any JSON object, held in pongMsg. create stores the received
 * text and parsed object as the cache before reading, so getCachedPayload returns the original
 * string, and any exception from readJson makes create return null.
 */
package com.evbenex.sdk.push.packet

import org.json.JSONException
import org.json.JSONObject

class PayloadPong : PayloadPacket(PayloadPacket.CATE_PONG) {

    var pongMsg: JSONObject? = null

    override fun buildMessage(): JSONObject? {
        return pongMsg
    }

    @Throws(JSONException::class)
    override fun readJson(obj: JSONObject) {
        super.readJson(obj)
        if (messageJson != null) {
            // Copies the message by round-tripping it through its string, so later edits to
            // pongMsg leave messageJson and the cached source object untouched.
            pongMsg = JSONObject(messageJson.toString())
        }
    }

    companion object {
        internal fun create(src: String, jso: JSONObject): PayloadPacket? {
            val result = PayloadPong()
            result.dataString = src
            result.dataJson = jso
            return try {
                result.readJson(jso)
                result
            } catch (e: Exception) {
                null
            }
        }

        fun buildSample(): PayloadPong {
            val result = PayloadPong()
            PayloadPacket.buildSample(result)
            return result
        }
    }
}
