/*
 * Parses a notification packet out of its JSON. create stores the raw string and JSON, then runs
 * readJson, which, after the base class read, pulls type, ctime, uuid and body from messageJson.
 * For subscription types only, the body's subIds array, subId and mtime are also copied into
 * fields. buildMessage hands back that same messageJson.
 */
package com.evbenex.sdk.push.packet

import java.util.ArrayList
import java.util.LinkedList
import org.json.JSONException
import org.json.JSONObject

class PayloadNotification : PayloadPacket(PayloadPacket.CATE_NOTIFICATION) {

    // type
    var type: String? = null

    // ctime
    var ctime: Long = 0

    // uuid
    var uuid: String? = null

    // body
    var body: JSONObject? = null

    var contacts: List<String> = LinkedList()

    var triggeredBy: Long = 0

    var version: Int? = null

    var reason: String? = null

    var byType: String? = null

    var byIminvitor: Int? = null

    var byInfo: String? = null

    var byDesc: String? = null


    var subIDs: List<String>? = null;

    var mtime: Long = 0;

    var subID: String? = null

    var trigger: String? = null

    var bsMsgId: String? = null

    var bsStatus: Int = 0;

    var bsPay: Int = 0;

    var bsIncome: Int = 0;

    var bsType: String? = null;

    var bsMainId: String? = null;

    /**
     * Returns messageJson as held, without rebuilding it from the fields.
     */
    override fun buildMessage(): JSONObject? {
        return messageJson
    }

    @Throws(JSONException::class)
    override fun readJson(json: JSONObject) {
        // messageJson is checked only after the base read, since every field below is read from
        // it.
        super.readJson(json)
        if (messageJson == null) {
            return
        }

        // getString, getLong and getJSONObject throw JSONException when a key is missing, which
        // create turns into a null result.
        type = messageJson!!.getString(MSG_KEY_TYPE)
        ctime = messageJson!!.getLong(MSG_KEY_CTIME)
        uuid = messageJson!!.getString(MSG_KEY_UUID)
        body = messageJson!!.getJSONObject(MSG_KEY_BODY)
        if (body == null) {
            return
        }

        // Subscription fields are filled only for subscription types; for others subIDs stays null
        // and mtime stays 0.
        if (isSubscriptionType) {
            if (body!!.has("subIds")) {
                var subarr = body!!.optJSONArray("subIds");
                // optJSONArray yields null when "subIds" is not an array, which leaves subIDs
                // unset.
                if (subarr != null) {
                    var size = subarr.length();
                    var arr = ArrayList<String>();
                    for (i in 0 until size) {
                        arr.add(subarr.getString(i));
                    }
                    subIDs = arr;
                }
            }
            // When absent, subId becomes "" and mtime becomes -1, so -1 here marks a missing mtime
            // where 0 marks a non-subscription packet.
            subID = body!!.optString("subId", "");
            mtime = body!!.optLong("mtime", -1);
        }
    }


    private val isSubscriptionType: Boolean
        get() {
            type ?: return false;
            // Auto-follow matches by suffix, so "X_Subscription_Auto_Subscribe" counts; the other
            // two types need an exact match.
            return type!!.endsWith(TYPE_SUBSCRIPTION_AUTO_FOLLOW) || TYPE_SUBSCRIPTION_FOLLOW == type || TYPE_SUBSCRIPTION_NOT_FOLLOW == type;
        }

    companion object {
        /**
         * Any exception thrown during readJson, not only JSONException, makes this return null
         * instead of a half-filled packet.
         */
        internal fun create(src: String, jso: JSONObject): PayloadPacket? {
            val imNotification = PayloadNotification()
            imNotification.dataString = src
            imNotification.dataJson = jso
            try {
                imNotification.readJson(jso)
                return imNotification
            } catch (e: Exception) {
                return null
            }

        }

        /**
         * Leaves the filling of the new instance to the base class sample builder.
         */
        fun buildSample(): PayloadNotification {
            val imNotification = PayloadNotification()
            PayloadPacket.Companion.buildSample(imNotification)
            return imNotification
        }

        val MSG_KEY_PRIORITY = "priority"
        val MSG_KET_TO_FILTER = "tofilter"
        val MSG_KEY_ONLY_ONLINE = "onlyonline"
        val MSG_KEY_TRACK = "track"

        val MSG_KEY_TYPE = "type"
        val MSG_KEY_CTIME = "ctime"
        val MSG_KEY_UUID = "uuid"
        val MSG_KEY_BODY = "body"
        val BODY_KEY_CONTACTS = "contacts"
        val BODY_KEY_TRIGGERED_BY = "triggeredBy"

        val BODY_KEY_VERSION = "ver"
        val BODY_KEY_REASON = "reason"

        val BODY_KEY_BY = "by"
        val BY_KEY_TYPE = "type"
        val BY_KEY_IMINVITOR = "iminvitor"
        val BY_KEY_INFO = "info"
        val BY_KEY_DESC = "desc"


        val TYPE_SUBSCRIPTION_AUTO_FOLLOW = "Subscription_Auto_Subscribe";
        val TYPE_SUBSCRIPTION_FOLLOW = "Subscription_User_Add_Subscription";
        val TYPE_SUBSCRIPTION_NOT_FOLLOW = "Subscription_User_Remove_Subscription";

    }
}
