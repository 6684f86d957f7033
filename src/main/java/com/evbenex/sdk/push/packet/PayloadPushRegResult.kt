/*
 * Carries the server's answer to a push registration, with rid, state, reason and hash read from
 * the message object. Incoming packets go through create, which stores the raw string and JSON,
 * then runs readJson and drops the packet on any exception. Callers then run verify against the
 * current user, push key and timestamp. It passes only when the user has a uid, that uid maps to
 * the packet's to, rid equals the user's rid, and hash matches a digest rebuilt from those values.
 */
package com.evbenex.sdk.push.packet

import android.text.TextUtils
import android.util.Log
import com.evbenex.sdk.EvbenexSdkWizard
import com.evbenex.sdk.domain.EvbenexUser
import com.evbenex.sdk.utils.CommonUtils
import com.evbenex.sdk.utils.HashUtils
import com.evbenex.sdk.utils.HexUtils
import com.evbenex.sdk.utils.JsonUtils
import org.json.JSONObject

class PayloadPushRegResult
    : PayloadPacket(CATE_PUSH_REGISTER_RESULT) {
    // Stays -1 unless a message object is present; optLong yields 0 when the key is absent.
    var rid: Long = -1

    var state: String? = null
    var reason: String? = null
    var hash: String? = null

    override fun buildMessage(): JSONObject {
        val obj = JSONObject()

        JsonUtils.addProperty(obj, MSG_KEY_RID, rid)
        JsonUtils.addProperty(obj, MSG_KEY_STATE, state)
        JsonUtils.addProperty(obj, MSG_KEY_REASON, reason)
        JsonUtils.addProperty(obj, MSG_KEY_HASH, hash)

        return obj
    }

    override fun readJson(json: JSONObject) {
        super.readJson(json)

        // Without a message object the fields keep their defaults, so verify fails at the latest
        // on the empty hash.
        messageJson = json.optJSONObject(PayloadPacket.KEY_MESSSAGE)
        if (messageJson == null) {
            return
        }

        rid = messageJson!!.optLong(MSG_KEY_RID)
        // getString throws when state is missing, which makes create return null; the other keys
        // fall back to defaults through the opt calls.
        state = messageJson!!.getString(MSG_KEY_STATE)
        reason = messageJson!!.optString(MSG_KEY_REASON)
        hash = messageJson!!.optString(MSG_KEY_HASH)
    }

    fun verify(user: EvbenexUser, pushKey: ByteArray, timeStamp: Long): Boolean {
        if (user.uid == null) {
            //user not logged in
            if (EvbenexSdkWizard.DEBUG) {
                Log.i(TAG, "login entry not login")
            }
            return false
        }

        if (CommonUtils.uid2PhoneString(user.uid!!) != to) {
            // phone number not match
            if (EvbenexSdkWizard.DEBUG) {
                Log.i(TAG, "phone number verify error: to: $to, expected: ${user.uid}")
            }
            return false
        }

        if (rid != user.rid) {
            // rid not match
            if (EvbenexSdkWizard.DEBUG) {
                Log.i(TAG, "wrong rid: $rid, expected: ${user.rid}, state: $state")
            }
            return false
        }

        if (TextUtils.isEmpty(hash)) {
            return false
        }

        // Plain concatenation in this order: state OK, timeStamp 1000 and user rid 42 give OK1000,
        // then the hex form of pushKey, then 42.
        val s = state + timeStamp + HexUtils.byteArrayToHexString(pushKey) + user.rid
        val s1 = HashUtils.getStringUTF8SHA1(s)

        // The comparison ignores case, so a digest that differs only in letter case still passes.
        if (hash!!.compareTo(s1, ignoreCase = true) != 0) {
            if (EvbenexSdkWizard.DEBUG) {
                Log.e(TAG, "unable to verify server with ts: $timeStamp, could not continue push")
            }
            return false
        }

        return true
    }

    companion object {
        private val TAG = "PayloadPushRegResult"

        val STATE_OK = "OK"
        val STATE_PLAIN = "PLAIN"
        val STATE_NEED_LOGIN = "NEED_LOGIN"
        val STATE_RID_MISMATCH = "RID_MISMATCH"
        val STATE_ALTKEY = "ALTKEY"
        val STATE_ALTCERT = "ALTCERT"
        val STATE_BUSY = "BUSY"
        val STATE_FAIL = "FAIL"

        private val MSG_KEY_RID = "rid"
        private val MSG_KEY_STATE = "state"
        private val MSG_KEY_REASON = "reason"
        private val MSG_KEY_HASH = "hash"

        internal fun create(src: String, jso: JSONObject): PayloadPacket? {
            val pushReg = PayloadPushRegResult()
            pushReg.dataString = src
            pushReg.dataJson = jso
            try {
                pushReg.readJson(jso)
            } catch (ex: Exception) {
                return null
            }

            return pushReg
        }

        fun buildSample(): PayloadPushRegResult {
            val pkt = PayloadPushRegResult()
            PayloadPacket.buildSample(pkt)
            pkt.rid = 8613800138000L
            pkt.state = STATE_OK
            pkt.reason = "test-reason"
            return pkt
        }
    }
}
