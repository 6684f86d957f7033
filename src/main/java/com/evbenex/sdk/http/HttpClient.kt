/*
 * Sends the SDK's three server requests over OkHttp and turns each reply into a response model.
 * auth posts device and app fields as a form, while conf and logout build query strings whose n
 * and c values come from the current server time and the user's uid and ikey. Every request goes
 * through call, which turns transport errors into null. parseResp or parseMsgResp then maps a
 * null, unreadable or non-JSON reply to the NONE values. The OkHttp client is created lazily and
 * needs PolicyLoader to have supplied an SSL context and trust manager before the first request.
 */
package com.evbenex.sdk.http

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.evbenex.sdk.PolicyLoader
import com.evbenex.sdk.EvbenexSdkWizard
import com.evbenex.sdk.domain.Device
import com.evbenex.sdk.domain.EvbenexUser
import com.evbenex.sdk.utils.CommonUtils
import com.evbenex.sdk.utils.HexUtils
import java.net.URLEncoder
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

internal object HttpClient {

    private const val TAG = "HttpClient"

    /**
     * The property is read on every access rather than cached, so setting it redirects later
     * requests. The default base ends in a slash because the relative paths below have none.
     */
    private val USER_SERVER_DEVELOP get() = System.getProperty("evbenex.httpBaseUrl", "https://debug.sdkhost.example:1444/")


    private const val URL_AUTH = "uc/sdk/reg/auth"
    /**
     * Placeholders fill in order: the hid derived from the uid, then n, c and the package name.
     */
    private const val URL_UPDATE_SERVER_CONFIG = "uc/conf/%s/scex?n=%s&c=%s&pkg=%s&obf=1"
    private const val URL_LOGOUT = "uc/a3/%s/logout?n=%s&c=%s"


    private fun getFullUrl(url: String): String {
        return USER_SERVER_DEVELOP + url
    }


    private val GSON = Gson()


    private val httpClient: OkHttpClient by lazy {
        val sslContext = PolicyLoader.sslContext
        // If this throws, lazy stays uninitialized and tries again on the next access.
        if (sslContext == null) throw IllegalStateException("policy is not loaded over")
        val builder = OkHttpClient.Builder()
        builder.sslSocketFactory(sslContext.socketFactory, PolicyLoader.trustManager!!)
        return@lazy builder.build()
    }


    internal fun auth(appId: Long, userId: Long, device: Device, rid: Long): EvbenexResponse {

        val url = getFullUrl(URL_AUTH)

        val requestBody = FormBody.Builder()
                .add("model", device.model)
                .add("appId", appId.toString())
                .add("rid", rid.toString())
                .add("userId", userId.toString())
                .add("packageName", device.packageName)
                .add("sha1", device.sha1)
                .build()


        return parseResp(call(post(url, requestBody)))
    }

    private fun post(url: String, requestBody: RequestBody): Request {
        return Request.Builder()
                .url(url)
                .post(requestBody)
                .build()
    }


    private fun call(request: Request): Response? {
        try {
            return httpClient.newCall(request).execute()
        } catch (e: Exception) {
            if (EvbenexSdkWizard.DEBUG) Log.w(TAG, "Failed to request http", e)
            return null
        }
    }

    private fun parseResp(resp: Response?): EvbenexResponse {

        // string() consumes the body, so it is read once here; a null response or body skips
        // straight to NONE.
        resp?.body()?.string()?.let {
            if (EvbenexSdkWizard.DEBUG) Log.i(TAG, "Get resp string: $it")
            try {
                return GSON.fromJson(it, EvbenexResponse::class.java)
            } catch (e: Exception) {
                if (EvbenexSdkWizard.DEBUG) Log.w(TAG, "Failed to read resp data: $it", e)
            }
        }

        return EvbenexResponse.NONE
    }


    internal fun logout(user: EvbenexUser): EvbenexMsgResponse {

        // Without both credentials, n and c cannot be built, so no request is sent.
        if (user.uid == null || user.ikey == null) return EvbenexMsgResponse.NONE

        // The same instant feeds both n and c, so the two values encode one timestamp.
        val now = CommonUtils.getCurrentServerTime(user.serverTime, user.systemTime)


        val path = String.format(URL_LOGOUT, CommonUtils.getHidFromUid(user.uid!!), getN(now, user.ikey!!), getC(now, user.uid!!, user.ikey!!))


        val url = getFullUrl(path)


        // The empty form gives post the request body it requires; all data travels in the query
        // string.
        val requestBody = FormBody.Builder().build()



        return parseMsgResp(call(post(url, requestBody)))
    }

    // XORs the timestamp bytes with the leading bytes of the key
    private fun getN(timeStamp: Long, serverKey: ByteArray): String {

        // serverKey is indexed by v's positions, so a key shorter than v throws.
        val v = HexUtils.longToByteArray(timeStamp)

        for (i in 0 until v.size) {

            v[i] = (v[i].toInt() xor serverKey[i].toInt()).toByte()
        }
        // Base64 output may contain plus, slash and equals signs, which must be percent-encoded to
        // survive as a query value.
        return URLEncoder.encode(Base64.encodeToString(v, Base64.NO_WRAP))
    }


    // XORs the timestamp bytes with the uid bytes and the trailing 8 bytes of the key
    private fun getC(timeStamp: Long, uid: Long, serverKey: ByteArray): String {

        val v2 = HexUtils.longToByteArray(uid)
        val v3 = HexUtils.longToByteArray(timeStamp)

        // m is where the last 8 key bytes start: with a 16-byte key, m = 8, so result byte i uses
        // key byte 8 + i.
        val m = serverKey.size - 8
        for (i in 0 until v3.size) {
            val a = (v3[i].toInt() xor v2[i].toInt())
            v3[i] = (a xor serverKey[m + i].toInt()).toByte()
        }
        return URLEncoder.encode(Base64.encodeToString(v3, Base64.NO_WRAP))
    }

    private fun parseMsgResp(resp: Response?): EvbenexMsgResponse {

        resp?.body()?.string()?.let {
            if (EvbenexSdkWizard.DEBUG) Log.i(TAG, "Get resp msg string: $it")
            try {
                return GSON.fromJson(it, EvbenexMsgResponse::class.java)
            } catch (e: Exception) {
                if (EvbenexSdkWizard.DEBUG) Log.w(TAG, "Failed to read resp msg data: $it", e)
            }
        }

        return EvbenexMsgResponse.NONE
    }

    internal fun conf(user: EvbenexUser, device: Device): EvbenexResponse {

        if (user.uid == null || user.ikey == null) return EvbenexResponse.NONE

        val now = CommonUtils.getCurrentServerTime(user.serverTime, user.systemTime)

        var path = String.format(URL_UPDATE_SERVER_CONFIG, CommonUtils.getHidFromUid(user.uid!!), getN(now, user.ikey!!), getC(now, user.uid!!, user.ikey!!), device.packageName)
        // Operator names are optional; each is appended only when non-empty, and is UTF-8 encoded.
        if (!TextUtils.isEmpty(device.simOperator)) {
            path += "&simOp=${URLEncoder.encode(device.simOperator, "UTF-8")}"
        }
        if (!TextUtils.isEmpty(device.netOperator)) {
            path += "&netOp=${URLEncoder.encode(device.netOperator, "UTF-8")}"
        }
        val url = getFullUrl(path)

        // Unlike auth and logout, this is a GET, so every parameter is in the URL.
        return parseResp(call(get(url)))
    }

    private fun get(url: String): Request {
        return Request.Builder()
                .url(url)
                .get()
                .build()
    }
}
