/*
 * Base class for push protocol packets that serialize to and from compact JSON objects keyed by
 * short letters. A subclass supplies the message body through buildMessage, and buildJSON wraps it
 * with the shared routing fields. buildPayload and getCachedPayload keep the resulting JSONObject
 * and its string in dataJson and dataString. Incoming text goes through create, which reads the
 * category key and passes the source string and parsed object to the matching subclass factory.
 * That factory restores the fields with readJson, and an unknown category or a parse failure
 * yields null.
 */
package com.evbenex.sdk.push.packet

import android.util.Log
import com.evbenex.sdk.EvbenexSdkWizard
import com.evbenex.sdk.push.DEFAULT_TTL
import com.evbenex.sdk.utils.JsonUtils
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

abstract class PayloadPacket protected constructor(category: String) {

    var category: String = category

    var from: String? = null

    var to: String? = null

    var sender: String? = null

    /**
     * Starts at DEFAULT_TTL, and readJson falls back to DEFAULT_TTL when the key is absent.
     */
    var ttl: Long = DEFAULT_TTL

    /**
     * readJson stores -1 when the key is missing, so a parsed packet never holds null here.
     */
    var appId: Int? = null

    var message: String? = null

    var extra: ByteArray? = null

    /**
     * Written as the integer 1 only when true; readJson treats any other value, or a missing key,
     * as false.
     */
    var extraIsOptional: Boolean = false

    /**
     * dataString and dataJson cache the serialized form, while messageJson is set only by readJson
     * from the incoming message object.
     */
    protected var dataString: String? = null

    protected var dataJson: JSONObject? = null

    protected var messageJson: JSONObject? = null

    protected var needEncrypt:Boolean = true

    fun buildPayloadBytes(): ByteArray {
        val ps = buildPayload()
        return try {
            // If the charset lookup throws, this falls back to the UTF_8 constant, and both
            // produce the same bytes.
            ps.toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            ps.toByteArray(Charsets.UTF_8)
        }
    }

    fun buildPayload(): String {
        // Always rebuilds and overwrites any cached JSON. Any Throwable from buildJSON leaves
        // dataJson null, so the caller gets an empty string instead of an exception.
        dataJson = try {
            buildJSON()
        } catch (e: Throwable) {
            if (EvbenexSdkWizard.DEBUG) {
                Log.e(TAG, "error build payload", e)
            }
            null
        }
        dataString = dataJson?.toString()
        return dataString ?: ""
    }

    @Throws(JSONException::class)
    protected open fun buildJSON(): JSONObject {
        val obj = JSONObject()
        JsonUtils.addProperty(obj, KEY_CATEGORY, category)
        JsonUtils.addProperty(obj, KEY_FROM, from)
        JsonUtils.addProperty(obj, KEY_TO, to)
        JsonUtils.addProperty(obj, KEY_SENDER, sender)
        JsonUtils.addProperty(obj, KEY_TTL, ttl)
        JsonUtils.addProperty(obj, KEY_APP, appId)
        // When the subclass returns null, the message key is left out entirely.
        val msg = buildMessage()
        if (msg != null)
            obj.put(KEY_MESSSAGE, msg)
        if (extraIsOptional) {
            JsonUtils.addProperty(obj, KEY_EXTRAS_IS_OPTIONAL, 1)
        }
        return obj
    }
    @Throws(JSONException::class)
    protected abstract fun buildMessage(): JSONObject?

    fun getCachedPayload(): String? {
        // Builds only when nothing is cached, so after create this returns the original source
        // text unchanged. If building fails, both caches stay null and null is returned.
        if (dataJson == null) {
            try {
                dataJson = buildJSON()
            } catch (e: JSONException) {
                if (EvbenexSdkWizard.DEBUG) {
                    Log.w(TAG, "failed to get json", e)
                }
            }
        }
        if (dataString == null) {
            dataString = dataJson?.toString()
        }
        return dataString
    }

    val messageJSON: JSONObject?
        get() = messageJson

    fun getSourceString(): String? {
        return dataString
    }

    val sourceJSON: JSONObject?
        get() = dataJson

    @Throws(JSONException::class)
    protected open fun readJson(obj: JSONObject) {
        // A category mismatch throws RuntimeException, which the subclass factories catch and turn
        // into a null packet.
        if (category != obj.getString(KEY_CATEGORY)) {
            throw RuntimeException("bad json type: $obj")
        }
        // org.json's optString returns an empty string rather than null for a missing key, so
        // these three fields are non-null after parsing.
        from = obj.optString(KEY_FROM)
        to = obj.optString(KEY_TO)
        sender = obj.optString(KEY_SENDER)
        ttl = obj.optLong(KEY_TTL, DEFAULT_TTL)
        appId = obj.optInt(KEY_APP, -1)
        extraIsOptional = obj.optInt(KEY_EXTRAS_IS_OPTIONAL, 0) == 1
        messageJson = obj.optJSONObject(KEY_MESSSAGE)
    }

    companion object {
        val VERSION = 2
        val KEY_CATEGORY = "c"
        val KEY_FROM = "f"
        val KEY_TO = "t"
        val KEY_SENDER = "s"
        val KEY_TTL = "l"
        val KEY_APP = "a"
        val KEY_MESSSAGE = "m"
        val KEY_DROP_IF_OFFLINE = "dio"
        val KEY_EXTRAS_IS_OPTIONAL = "optbin"
        val CATE_UDP_PROXY = "Udp"
        val CATE_PUSH_REGISTER = "PushReg"
        val CATE_PUSH_REGISTER_RESULT = "PushRegRes"

        val CATE_HYPER_TEXT = "HyperText"
        val CATE_NOTIFICATION = "Notification"
        val CATE_CALL = "Call"
        val CATE_EVENT = "Event"
        val CATE_GROUP_ACTION = "GroupsAction"
        val CATE_PROTOCOL_ERROR = "ProtocolError"
        val CATE_FORCE_CLOSE = "ForceClose"
        val CATE_PING = "Ping"
        val CATE_PONG = "Pong"
        val CATE_DEBUG = "CSDebug"
        val CATE_APP_TRANSFER = "AppTransfer"
        val CATE_SIDE_BIND = "SideClientBind"
        private val TAG = "PayloadPacket"

        @Throws(JSONException::class)
        internal fun create(src: String): PayloadPacket? {
            val obj = createImp(src)
            if (obj == null) {
                if (EvbenexSdkWizard.DEBUG) {
                    Log.e(TAG, "unable to parse push packet: $src")
                }
            }
            return obj
        }

        @Throws(JSONException::class)
        private fun createImp(src: String): PayloadPacket? {
            // Malformed JSON or a missing category key throws JSONException here, outside the try,
            // so it reaches the caller of create instead of becoming null.
            val obj = JSONObject(src)
            val category = obj.getString(KEY_CATEGORY)
            return try {
                // Categories defined above but not listed here, such as Call or Event, fall to
                // else and return null.
                when (category) {
                    CATE_UDP_PROXY -> PayloadUdpProxy.create(src, obj)
                    CATE_PUSH_REGISTER -> PayloadPushRegister.create(src, obj)
                    CATE_PUSH_REGISTER_RESULT -> PayloadPushRegResult.create(src, obj)
                    CATE_NOTIFICATION -> PayloadNotification.create(src, obj)
                    CATE_HYPER_TEXT -> PayloadHyperText.create(src, obj)
                    CATE_PROTOCOL_ERROR -> PayloadProtocolError.create(src, obj)
                    CATE_FORCE_CLOSE -> PayloadForceClose.create(src, obj)
                    CATE_PING -> PayloadPing.create(src, obj)
                    CATE_PONG -> PayloadPong.create(src, obj)
                    else -> null
                }
            } catch (e: Exception) {
                if (EvbenexSdkWizard.DEBUG) {
                    Log.e(TAG, "unable to parse push packet json: $src", e)
                }
                null
            }
        }

        /**
         * Fills the routing fields with test values, and the from and to strings embed the
         * packet's own toString.
         */
        internal fun buildSample(plp: PayloadPacket) {
            plp.from = "from-sample1$plp"
            plp.to = "to-sample2$plp"
            plp.ttl = 32
            plp.appId = -1
        }
    }
}
