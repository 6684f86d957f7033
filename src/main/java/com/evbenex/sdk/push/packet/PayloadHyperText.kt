/*
 * Parses a hypertext push payload and can write its fields back out as a reply message. create
 * puts the raw string and its JSON on a new packet and runs readJson, returning null if any read
 * throws. readJson takes the reload and optional-extras flags from the outer JSON. When the
 * inherited messageJson is present, it also reads times, id, type, body, safe-ignore and an
 * optional meta block. buildAddFriendReply writes those message fields back as a JSON string,
 * while buildMessage only parses payloadMessage.
 */
package com.evbenex.sdk.push.packet

import android.text.TextUtils
import android.util.Log
import com.evbenex.sdk.EvbenexSdkWizard
import com.evbenex.sdk.utils.JsonUtils
import org.json.JSONObject

class PayloadHyperText : PayloadPacket {

    constructor() : super(PayloadPacket.CATE_HYPER_TEXT) {}

    var payloadMessage: String? = null

    var reload: Boolean = false

    //1:可选字段; 0:非可选字段
    var optionalExtras: Boolean = false

    var safeIgnore: Boolean = false

    var ctime: Long = 0

    var stime: Long = 0

    var uuid: String? = null

    var mimeType: String? = null

    var body: String? = null

    //meta 中的字段
    var addContactRequest: Boolean? = null
    //"AddBy": { "type": "Group", "info": "...", "desc": "..." }
    var addByType: String? = null
    var addByInfo: String? = null
    var addByDesc: String? = null
    /**
     * Null when meta is missing or has no sender name, because the read uses a null fallback.
     */
    var senderName: String? = null

    override fun buildJSON(): JSONObject {
        val json = super.buildJSON()

        // Only a true flag is written; readJson's optBoolean treats a missing key as false, so
        // both states round-trip.
        if (reload) JsonUtils.addProperty(json, KEY_RELOAD, reload)

        return json
    }

    override fun buildMessage(): JSONObject? {

        var json: JSONObject? = null
        if (!TextUtils.isEmpty(payloadMessage)) {
            // The JSONObject constructor throws JSONException on malformed text, and nothing here
            // catches it.
            json = JSONObject(payloadMessage)
        } else {
            Log.e(TAG, "error: payload message is null. this is a program error")
        }

        // Null when payloadMessage is null or empty, after logging the error.
        return json

    }

    override fun readJson(json: JSONObject) {
        super.readJson(json)

        reload = json.optBoolean(KEY_RELOAD)

        // Only the number 1 sets the flag; a missing key or any other value such as 2 gives false.
        optionalExtras = json.optInt(MSG_KEY_OPTIONAL_EXTRAS, 0) == 1

        if (messageJson != null) {
            // getLong and getString throw when ctime, uuid or MIMETYPE is missing, which makes
            // create return null. A missing stime becomes -1 instead.
            ctime = messageJson!!.getLong(MSG_KEY_CREATE_TIME)!!
            stime = messageJson!!.optLong(MSG_KEY_SERVER_CREATE_TIME, -1)!!
            uuid = messageJson!!.getString(MSG_KEY_UUID)
            mimeType = messageJson!!.getString(MSG_KEY_MIME_TYPE)
            body = messageJson!!.optString(MSG_KEY_BODY)
            safeIgnore = messageJson!!.optInt(MSG_KEY_SAFE_IGNORE, 0) == 1

            val meta = messageJson!!.optJSONObject(MSG_KEY_META)
            if (meta != null) {

                // Left null when the key is absent, so buildAddFriendReply can leave it out rather
                // than write 0.
                if (meta.has(META_KEY_ADD_CONTACT_REQUEST)) addContactRequest = meta.optInt(META_KEY_ADD_CONTACT_REQUEST) == 1
                if (meta.has(META_KEY_ADD_BY)) {
                    val addByObj = meta.optJSONObject(META_KEY_ADD_BY)
                    if (addByObj != null) {
                        addByType = addByObj.optString(ADD_BY_KEY_ADD_TYPE)
                        // info and desc are read only for the Group type; for any other type they
                        // keep their earlier values, which are null on a packet made by create.
                        if (TextUtils.equals(addByType, ADD_TYPE_GROUP)) {
                            addByInfo = addByObj.optString(ADD_BY_KEY_INFO)
                            addByInfo = addByInfo
                            addByDesc = addByObj.optString(ADD_BY_KEY_DESC)
                        }
                    }
                }
                senderName = meta.optString(META_KEY_SENDER_NAME, null)
            }
        }
    }

    fun buildAddFriendReply(): String {
        val json = JSONObject()
        JsonUtils.addProperty(json, MSG_KEY_CREATE_TIME, ctime)
        JsonUtils.addProperty(json, MSG_KEY_UUID, uuid)
        JsonUtils.addProperty(json, MSG_KEY_MIME_TYPE, mimeType)
        JsonUtils.addProperty(json, MSG_KEY_BODY, body)
        // si is written only as 1; false is shown by leaving the key out.
        if (safeIgnore) JsonUtils.addProperty(json, MSG_KEY_SAFE_IGNORE, if (safeIgnore) 1 else 0)

        val meta = JSONObject()
        var hasMeta = false
        if (addContactRequest != null) {
            JsonUtils.addProperty(meta, META_KEY_ADD_CONTACT_REQUEST, if (addContactRequest!!) 1 else 0)
            hasMeta = true
        }
        // add-by is written only for a known, non-empty type, so "unknown" or an empty type gives
        // no AddBy object.
        if (!addTypeUnknown(addByType) && !TextUtils.isEmpty(addByType)) {
            val addByObj = JSONObject()
            JsonUtils.addProperty(addByObj, ADD_BY_KEY_ADD_TYPE, addByType)
            if (!TextUtils.isEmpty(addByInfo)) JsonUtils.addProperty(addByObj, ADD_BY_KEY_INFO, addByInfo)
            if (!TextUtils.isEmpty(addByDesc)) JsonUtils.addProperty(addByObj, ADD_BY_KEY_DESC, addByDesc)
            JsonUtils.addProperty(meta, META_KEY_ADD_BY, addByObj)
            hasMeta = true
        }

        if (!TextUtils.isEmpty(senderName)) {
            JsonUtils.addProperty(meta, META_KEY_SENDER_NAME, senderName)
            hasMeta = true
        }
        // meta is attached only when at least one of its three values was written, so an empty
        // meta object is never sent.
        if (hasMeta) JsonUtils.addProperty(json, MSG_KEY_META, meta)

        return json.toString()
    }

    companion object {

        private val TAG = "PayloadHyperText"

        val KEY_RELOAD = "pl"

        //消息体字段含义
        val MSG_KEY_CREATE_TIME = "ctime"
        val MSG_KEY_SERVER_CREATE_TIME = "stime"
        val MSG_KEY_UUID = "uuid"
        val MSG_KEY_MIME_TYPE = "MIMETYPE"
        val MSG_KEY_BODY = "body"
        val MSG_KEY_SAFE_IGNORE = "si"

        val MSG_KEY_META = "meta"
        val META_KEY_ADD_CONTACT_REQUEST = "AddContactRequest"
        val META_KEY_ADD_BY = "AddBy"
        val META_KEY_SENDER_NAME = "sendername"

        val MSG_KEY_OPTIONAL_EXTRAS = "optbin"

        val ADD_BY_KEY_ADD_TYPE = "type"
        val ADD_BY_KEY_INFO = "info"
        val ADD_BY_KEY_DESC = "desc"

        private val ADD_TYPE_UNKNOWN = "unknown"
        private val ADD_TYPE_GROUP = "Group"

        /**
         * Treats null, "" and "unknown" as unknown; "Group" returns false.
         */
        fun addTypeUnknown(addType: String?): Boolean {
            return TextUtils.isEmpty(addType) || TextUtils.equals(addType, ADD_TYPE_UNKNOWN)
        }

        /**
         * The raw string and parsed JSON are kept on the packet before parsing. Any exception from
         * readJson is logged only in debug mode, and the caller receives null.
         */
        internal fun create(src: String, jso: JSONObject): PayloadPacket? {
            val packet = PayloadHyperText()

            packet.dataString = src
            packet.dataJson = jso

            try {
                packet.readJson(jso)
            } catch (e: Exception) {
                if (EvbenexSdkWizard.DEBUG) Log.e(TAG, e.message, e)
                return null
            }

            return packet
        }
    }
}
