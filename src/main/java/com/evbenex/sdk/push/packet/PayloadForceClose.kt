/*
 * Carries a force-close push payload as typed fields and converts them to and from the packet's
 * message JSON. readJson runs the superclass read first and then fills the fields from messageJson
 * if it is set. buildMessage writes the fields back, leaving out any numeric field that still
 * holds -1. create builds an instance from raw text and parsed JSON, and returns null if reading
 * fails.
 */
package com.evbenex.sdk.push.packet

import com.evbenex.sdk.utils.JsonUtils
import org.json.JSONException
import org.json.JSONObject

class PayloadForceClose : PayloadPacket(PayloadPacket.CATE_FORCE_CLOSE) {

    /*
Example1: NEED_LOGIN
    {
        "type" : "NEED_LOGIN",
        "rid": 1495513,
        "by" : "YEE",
        "until" : 1535175718822,
        "time" : "16:28:38",
        "model" : "Google Google Pixel XL",
        "ip" : "203.0.113.3"
    }

Example2: KICK_USER
    {
        "type" : "KICK_USER",
        "rid": 1495513,
        "by" : "YEE",
        "until" : 1535175718822,
        "time" : "16:28:38",
        "model" : "Google Google Pixel XL",
        "ip" : "203.0.113.3"
    }

Example3: RID_CHANGE
    {
        "type" : "RID_CHANGE",
        "rid": 1495513,
        "by" : "YEE",
        "until" : 1535175718822,
        "time" : "16:28:38",
        "model" : "Google Google Pixel XL",
        "ip" : "203.0.113.3"
    }

Example4: SERVER_DOWN
    {
        "type" : "SERVER_DOWN",
        "rid": 1495513,
        "by" : "YEE",
        "until" : 1535175718822,
        "time" : "16:28:38",
        "model" : "Google Google Pixel XL",
        "ip" : "203.0.113.3"
    }
     */

    var type: String? = null
    /**
     * -1 means "not set" for rid, until and time, and buildMessage leaves such fields out of the
     * message.
     */
    var rid: Long = -1
    var by: String? = null

    var until: Long = -1
    var model: String? = null
    var ip: String? = null
    var time: Long = -1

    @Throws(JSONException::class)
    override fun buildMessage(): JSONObject {

        val object1: JSONObject = JSONObject()

        // A null type, by, model or ip is passed to JsonUtils unchanged, so its handling depends
        // on addProperty.
        JsonUtils.addProperty(object1, MSG_KEY_TYPE, type)

        if (rid != -1L) {
            JsonUtils.addProperty(object1, MSG_KEY_RID, rid)
        }

        JsonUtils.addProperty(object1, MSG_KEY_BY, by)


        if (until != -1L) {
            JsonUtils.addProperty(object1, MSG_KEY_UNTIL, until)
        }

        JsonUtils.addProperty(object1, MSG_KEY_MODEL, model)
        JsonUtils.addProperty(object1, MSG_KEY_IP, ip)
        if (time != -1L) {
            JsonUtils.addProperty(object1, MSG_KEY_TIME, time)
        }

        return object1
    }

    @Throws(JSONException::class)
    override fun readJson(json: JSONObject) {
        super.readJson(json)
        if (messageJson != null) {
            // getString throws if "type" is missing, and create turns that into a null result.
            type = messageJson!!.getString(MSG_KEY_TYPE)
            rid = messageJson!!.optLong(MSG_KEY_RID, -1)
            by = messageJson!!.optString(MSG_KEY_BY)
            until = messageJson!!.optLong(MSG_KEY_UNTIL, -1)
            // Unlike rid and until, a missing or non-numeric time falls back to 0, not -1, so
            // buildMessage then writes 0 instead of leaving the field out. A value such as
            // "16:28:38" reads as 0.
            time = messageJson!!.optLong(MSG_KEY_TIME)
            model = messageJson!!.optString(MSG_KEY_MODEL)
            ip = messageJson!!.optString(MSG_KEY_IP)
        }
    }

    companion object {

        private val MSG_KEY_TYPE = "type"
        private val MSG_KEY_RID = "rid"
        private val MSG_KEY_BY = "by"
        private val MSG_KEY_UNTIL = "until"
        private val MSG_KEY_TIME = "time"
        private val MSG_KEY_MODEL = "model"
        private val MSG_KEY_IP = "ip"

        /**
         * These are the values expected in the type field.
         */
        val TYPE_NEED_LOGIN = "NEED_LOGIN"
        val TYPE_KICK_USER = "KICK_USER"
        val TYPE_RID_CHANGE = "RID_CHANGE"
        val TYPE_SERVER_DOWN = "SERVER_DOWN"

        internal fun create(src: String, jso: JSONObject): PayloadPacket? {
            val force_close: PayloadForceClose = PayloadForceClose()
            force_close.dataString = src
            force_close.dataJson = jso

            // Any exception from readJson is swallowed, so callers only see null.
            try {
                force_close.readJson(jso)
                return force_close
            } catch (e: Exception) {

            }

            return null
        }

        fun buildSample(): PayloadForceClose {
            val packet = PayloadForceClose()
            // The shared PayloadPacket sample setup fills the base fields.
            PayloadPacket.buildSample(packet)
            return packet
        }
    }
}
