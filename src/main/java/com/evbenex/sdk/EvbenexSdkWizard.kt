/*
 * Holds the SDK's process-wide state: init loads the policy, resources and device info once, and
 * then auth and logout run their network work on one background thread. A successful auth stores
 * the user, fetches push host config and starts PushClient, while logout clears the user and shuts
 * PushClient down. Both return as soon as their task is queued, so true means accepted, not done,
 * and auth failures reach the caller only as EventBus auth events.
 */
package com.evbenex.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.evbenex.sdk.config.ServerConfig
import com.evbenex.sdk.domain.Device
import com.evbenex.sdk.domain.EvbenexUser
import com.evbenex.sdk.event.EventBus
import com.evbenex.sdk.http.HttpClient
import com.evbenex.sdk.http.EvbenexResponse
import com.evbenex.sdk.push.PushClient
import com.evbenex.sdk.push.STATUS_LOGIN_FAILED_NEED_LOGIN
import com.evbenex.sdk.push.STATUS_LOGIN_FAILED_NETWORK
import com.evbenex.sdk.push.EvbenexObfuscator
import com.evbenex.sdk.utils.CommonUtils
import com.evbenex.sdk.utils.DeviceUtils
import com.evbenex.sdk.utils.HashUtils
import com.evbenex.sdk.utils.HexUtils
import java.util.concurrent.Executors

@SuppressLint("StaticFieldLeak")
object EvbenexSdkWizard {

    private val TAG = "EvbenexSdkWizard"

    @Volatile
    internal var DEBUG = false

    @Volatile
    private var initialized = false

    private lateinit var context: Context

    @Volatile
    private var user: EvbenexUser? = null

    /**
     * The volatile flag skips the lock once it is set, and the second check inside the lock stops
     * two racing callers from loading twice. Any failed step returns false without setting the
     * flag, so a later call retries from the start.
     */
    internal fun init(context: Context): Boolean {
        if (initialized) return true

        synchronized(this) {
            if (initialized) return true

            if (!PolicyLoader.load(context)) {
                Log.w(TAG, "Failed to load policy")
                return false
            }

            if (!EvbenexObfuscator.loadResources(context)) {
                Log.w(TAG, "Failed to load obfuscator")
                return false
            }

            var device = try {
                DeviceUtils.getDevice(context)
            } catch (e: Exception) {
                Log.w(TAG, "Failed to load device info", e)
                null
            }

            if (device == null) return false

            // Both fields are set before the volatile flag is written, so a thread that sees
            // initialized as true also sees them.
            EvbenexSdkWizard.context = context
            EvbenexSdkWizard.device = device

            initialized = true
        }

        Log.i(TAG, "Evbenex SDK init OK")
        return true
    }

    /**
     * The single thread runs auth and logout tasks one at a time in the order they were submitted,
     * so a logout queued after an auth sees the user that auth stored.
     */
    private val POOL = Executors.newSingleThreadExecutor()

    internal fun auth(appId: Long, userId: Long): Boolean {
        if (!initialized) {
            Log.w(TAG, "should init first")
            return false
        }
        if (user != null) {
            Log.w(TAG, "already auth")
            return false
        }

        // The check is repeated here because two auth calls can both pass the first check before
        // either task has run.
        POOL.execute {
            if (user != null) {
                Log.w(TAG, "already auth")
                return@execute
            }

            val now = System.currentTimeMillis()
            val resp = HttpClient.auth(appId, userId, device, now)
            if (DEBUG) Log.i(TAG, "get auth resp: $resp")

            // A missing header becomes -1 and is reported as a network error, and any status other
            // than -1 or 200 is reported as needing login.
            val status = resp.header?.status ?: -1

            when (status) {
                -1 -> EventBus.postAuthEvent(STATUS_LOGIN_FAILED_NETWORK, "network error")
                200 -> {
                    val _user = parseUser(appId, userId, resp)
                    _user.rid = now

                    if (_user.vuid == null || _user.uid == null || _user.ikey == null) {
                        EventBus.postAuthEvent(STATUS_LOGIN_FAILED_NETWORK, "server error")
                    } else {
                        user = _user

                        // This needs user to be set already, because initPushHost returns early
                        // when it is null.
                        initPushHost() // 初始化push host

                        PushClient.init(_user)
                        PushClient.startup()
                    }
                }
                else -> EventBus.postAuthEvent(STATUS_LOGIN_FAILED_NEED_LOGIN, "invalid app")
            }
        }
        return true
    }

    /**
     * Numeric fields are cast to Double, so a non-null value of another type throws, and a missing
     * timestamp gives serverTime 0.
     */
    internal fun parseUser(appId: Long, userId: Long, resp: EvbenexResponse): EvbenexUser {
        val user = EvbenexUser()
        user.appId = appId
        user.userId = userId
        user.vuid = (resp.body?.get("vuid") as Double?)?.toLong()
        user.serverTime = (resp.body?.get("timestamp") as Double?)?.toLong() ?: 0
        user.systemTime = SystemClock.elapsedRealtime()

        (resp.body?.get("hid") as String?)?.let { user.uid = CommonUtils.getUidFromHid(it) }
        (resp.body?.get("ikey") as String?).let { user.ikey = resolveServerKey(appId, userId, user.uid, it) }

        Log.i(TAG, "parse user: $user")

        return user
    }

    /**
     * Decodes the hex key and XORs each byte with the byte at the same index of a hash of the
     * string appId x userId uid. For appId 5, userId 7 and uid 9 that string is 5x79, and a null
     * uid gives 5x7null. Returns null if decoding fails or the hash is not longer than the decoded
     * key.
     */
    private fun resolveServerKey(appId: Long, userId: Long, uid: Long?, key: String?): ByteArray? {
        var bytes: ByteArray? = null
        try {
            bytes = HexUtils.hexStringToByteArray(key)
        } catch (e: Exception) {
            Log.w(TAG, "Failed to parse key", e)
        }

        val _key = "${appId}x$userId$uid"
        val keyBytes = HashUtils.getStringUTF8SHA1Bytes(_key)

        if (bytes != null && keyBytes != null && keyBytes.size > bytes.size) {
            val ikeyBytes = ByteArray(bytes.size)
            for (i in ikeyBytes.indices) {
                val v = bytes[i].toInt() xor keyBytes[i].toInt()
                ikeyBytes[i] = v.toByte()
            }
            return ikeyBytes
        }

        return null
    }

    internal fun initPushHost() {
        user ?: return
        val resp = HttpClient.conf(user!!, device)
        if (DEBUG) Log.i(TAG, "get push host conf: $resp")

        val status = resp.header?.status
        // ServerConfig stays unchanged unless the config reply has status 200.
        if (status != null && status == 200) ServerConfig.initFromResp(resp)
    }

    internal fun logout(): Boolean {
        if (!initialized) {
            Log.w(TAG, "should init first")
            return false
        }
        if (user == null) {
            Log.w(TAG, "not have auth")
            return false
        }

        POOL.execute {
            val _user = user
            if (_user == null) {
                Log.w(TAG, "not have auth")
                return@execute
            }
            val resp = HttpClient.logout(_user)
            if (DEBUG) Log.i(TAG, "get logout resp: $resp")

            // The user is cleared and PushClient is shut down whatever the logout reply says,
            // since the reply is only logged.
            user = null
            PushClient.shutdown()
        }
        return true
    }

    /**
     * Reading this before init succeeds throws, because the lateinit field is still unset, and the
     * same holds for the context used by getSystemService.
     */
    internal lateinit var device: Device
        private set

    internal fun getSystemService(name: String): Any? {
        return context.getSystemService(name)
    }

    internal fun getAuthAppId(): Long? = user?.appId

}
