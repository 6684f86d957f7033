/*
 * Builds and parses the push-register packet, a PayloadPacket whose message JSON carries
 * registration identity, a checksum, key fields and a nested device-info object. Outgoing packets
 * come from buildV2 through build. It fills the fields, derives a checksum from two SHA-1 hashes,
 * serializes a binary key block, and RSA-encrypts that block with the server certificate's public
 * key into extra. buildMessage turns the fields into JSON with random padding, while create and
 * readJson rebuild the fields from received JSON. The fields are plain mutable vars, so a packet
 * holds whatever the last builder or parser wrote.
 */
package com.evbenex.sdk.push.packet

import android.os.Build
import android.text.TextUtils
import android.util.Log

import com.evbenex.sdk.PolicyLoader
import com.evbenex.sdk.EvbenexSdkWizard
import com.evbenex.sdk.domain.EvbenexUser
import com.evbenex.sdk.utils.CommonUtils
import com.evbenex.sdk.utils.HashUtils
import com.evbenex.sdk.utils.HexUtils
import com.evbenex.sdk.utils.JsonUtils
import com.evbenex.sdk.utils.LanguageUtils

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.URLEncoder
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.util.Locale
import java.util.Random

import javax.crypto.Cipher

import org.json.JSONObject

class PayloadPushRegister : PayloadPacket(PayloadPacket.CATE_PUSH_REGISTER) {

    var rid: Long = -1
    var checksum: String? = null
    var encryptKey: String? = null
    var pubKeyHash: String? = null
    var version = VERSION
    /**
     * Captured once when the packet is constructed; buildV2 replaces it with
     * LanguageUtils.localeForUrl.
     */
    var locale = Locale.getDefault().toString()
    var network: String? = null
    var apn: String? = null
    var bssid: String? = null
    /**
     * In packets from buildV2 this packs the serial number into the high 32 bits and the server
     * time in seconds into the low bits.
     */
    var timestamp: Long = 0

    var pkgName = EvbenexSdkWizard.device.packageName
    var reason: String? = null

    var extrasHash: String? = null

    var deviceModel = Build.MODEL
    var deviceManufacturer = Build.MANUFACTURER
    var osName = "android"
    var osVer = Build.VERSION.SDK_INT
    var clientVer: String? = null
    var extPushType: String? = null
    var imsi : String? = null
    var imei : String? = null

    init {
        // The message JSON itself is not marked for encryption; only the key block placed in extra
        // is RSA-encrypted, by buildV2.
        needEncrypt = false
    }

    protected override fun buildMessage(): JSONObject {
        val json = JSONObject()

        JsonUtils.addProperty(json, MSG_KEY_RID, rid)
        JsonUtils.addProperty(json, MSG_KEY_CHECKSUM, checksum)
        JsonUtils.addProperty(json, MSG_KEY_ENCRYPT_KEY, encryptKey)
        JsonUtils.addProperty(json, MSG_KEY_PUBLIC_KEY_ID, pubKeyHash)
        JsonUtils.addProperty(json, MSG_KEY_VERSION, version)
        JsonUtils.addProperty(json, MSG_KEY_LOCALE, locale)
        JsonUtils.addProperty(json, MSG_KEY_NETWORK, network)
        JsonUtils.addProperty(json, MSG_KEY_TIME_STAMP, timestamp)
        JsonUtils.addProperty(json, MSG_KEY_HASH, extrasHash)

        val jsonDevice = JSONObject()
        JsonUtils.addProperty(jsonDevice, MSG_KEY_INFO_IMSI, imsi)
        JsonUtils.addProperty(jsonDevice, MSG_KEY_INFO_IMEI, imei)
        // Model, APN and BSSID are URL-encoded and added only when non-empty, so null or empty
        // values leave their keys out entirely.
        if (!TextUtils.isEmpty(deviceModel)) {
            JsonUtils.addProperty(jsonDevice, MSG_KEY_INFO_DEVICE_MODEL, URLEncoder.encode(deviceModel))
        }
        JsonUtils.addProperty(jsonDevice, MSG_KEY_INFO_OS, osName)
        JsonUtils.addProperty(jsonDevice, MSG_KEY_INFO_OS_VER, osVer)
        JsonUtils.addProperty(jsonDevice, MSG_KEY_INFO_CLIENT_VER, clientVer)
        if (!TextUtils.isEmpty(apn)) {
            JsonUtils.addProperty(jsonDevice, MSG_KEY_INFO_APN, URLEncoder.encode(apn))
        }
        if (!TextUtils.isEmpty(bssid)) {
            JsonUtils.addProperty(jsonDevice, MSG_KEY_INFO_BSSID, URLEncoder.encode(bssid))
        }
        JsonUtils.addProperty(jsonDevice, MSG_KEY_INFO_PKG_NAME, pkgName)
        JsonUtils.addProperty(jsonDevice, MSG_KEY_INFO_PREVIOUS_DISCONNECT_REASON, reason)
        // The channel is read from PolicyLoader at build time rather than from a field, so
        // readJson has nothing to restore it into.
        JsonUtils.addProperty(jsonDevice, MSG_KEY_INFO_CHANNEL, PolicyLoader.channelID)
        JsonUtils.addProperty(jsonDevice, MSG_KEY_INFO_EXT_PUSH_TYPE, extPushType)
        JsonUtils.addProperty(jsonDevice, MSG_KEY_INFO_MANUFACTURER, deviceManufacturer)

        JsonUtils.addProperty(json, MSG_KEY_INFO, jsonDevice)

        // Padding is regenerated on every call, so two builds of the same packet produce different
        // JSON.
        val padding = buildPadding()
        JsonUtils.addProperty(json, MSG_KEY_PADDING, padding)
        return json
    }

    private fun buildPadding(): String {
        // The length is 0 to 127 characters, and 0 gives an empty padding string.
        val sz = sRandom.nextInt(128)
        val sb = StringBuilder(sz)
        for (i in 0 until sz) {
            // Character codes fall in 32 through 57; for example, nextInt returning 1 yields code
            // 33.
            sb.append((sRandom.nextInt(26) + 32).toChar())
        }
        return sb.toString()
    }

    /**
     * A missing plain string key becomes "", but apn, bssid, pkgName and reason fall back to null.
     * osVer becomes -1 when absent, and with no message object every field keeps its constructor
     * default.
     */
    protected override fun readJson(json: JSONObject) {
        super.readJson(json)

        messageJson = json.optJSONObject(PayloadPacket.KEY_MESSSAGE)
        if (messageJson != null) {
            rid = messageJson!!.optLong(MSG_KEY_RID)
            checksum = messageJson!!.optString(MSG_KEY_CHECKSUM)
            encryptKey = messageJson!!.optString(MSG_KEY_ENCRYPT_KEY)
            pubKeyHash = messageJson!!.optString(MSG_KEY_PUBLIC_KEY_ID)
            version = messageJson!!.optInt(MSG_KEY_VERSION)
            locale = messageJson!!.optString(MSG_KEY_LOCALE)
            network = messageJson!!.optString(MSG_KEY_NETWORK)
            timestamp = messageJson!!.optLong(MSG_KEY_TIME_STAMP)
            extrasHash = messageJson!!.optString(MSG_KEY_HASH)

            val jsonDevice = messageJson!!.optJSONObject(PayloadPushRegister.MSG_KEY_INFO)
            if (jsonDevice != null) {
                imsi = jsonDevice.optString(MSG_KEY_INFO_IMSI)
                imei = jsonDevice.optString(MSG_KEY_INFO_IMEI)
                deviceModel = jsonDevice.optString(MSG_KEY_INFO_DEVICE_MODEL)
                deviceManufacturer = jsonDevice.optString(MSG_KEY_INFO_MANUFACTURER)
                osName = jsonDevice.optString(MSG_KEY_INFO_OS)
                osVer = jsonDevice.optInt(MSG_KEY_INFO_OS_VER, -1)
                clientVer = jsonDevice.optString(MSG_KEY_INFO_CLIENT_VER)
                apn = jsonDevice.optString(MSG_KEY_INFO_APN, null)
                bssid = jsonDevice.optString(MSG_KEY_INFO_BSSID, null)
                pkgName = jsonDevice.optString(MSG_KEY_INFO_PKG_NAME, null)
                extPushType = jsonDevice.optString(MSG_KEY_INFO_EXT_PUSH_TYPE)
                reason = jsonDevice.optString(MSG_KEY_INFO_PREVIOUS_DISCONNECT_REASON, null)
            }
        }
    }

    companion object {

        private val MSG_KEY_RID = "rid"
        private val MSG_KEY_CHECKSUM = "ck"
        private val MSG_KEY_ENCRYPT_KEY = "key"
        private val MSG_KEY_PUBLIC_KEY_ID = "pub"
        private val MSG_KEY_VERSION = "ver"
        private val MSG_KEY_LOCALE = "loc"
        private val MSG_KEY_NETWORK = "net"
        private val MSG_KEY_TIME_STAMP = "ts"
        private val MSG_KEY_PADDING = "padding"
        private val MSG_KEY_INFO = "info"
        private val MSG_KEY_INFO_IMSI = "sim"
        private val MSG_KEY_INFO_IMEI = "phone"
        private val MSG_KEY_INFO_DEVICE_MODEL = "model"
        private val MSG_KEY_INFO_MANUFACTURER = "manufacturer"
        private val MSG_KEY_INFO_OS = "os"
        private val MSG_KEY_INFO_OS_VER = "osver"
        private val MSG_KEY_INFO_CLIENT_VER = "clientver"
        private val MSG_KEY_INFO_PKG_NAME = "pkg"
        private val MSG_KEY_INFO_APN = "apn"
        private val MSG_KEY_INFO_BSSID = "bssid"
        private val MSG_KEY_INFO_PREVIOUS_DISCONNECT_REASON = "reason"
        private val MSG_KEY_INFO_CHANNEL = "channel"
        private val MSG_KEY_INFO_EXT_PUSH_TYPE = "extPushType"
        private val MSG_KEY_HASH = "hash"

        private val TAG = "PayloadPushRegister"
        private val CIPHER_RSA_ALGO = "RSA/ECB/PKCS1Padding"

        internal var ENABLE_ENCRYPTION_AND_COMPRESSION = true

        private val sRandom = Random()

        /**
         * Any exception while parsing discards the partly filled packet and returns null.
         */
        internal fun create(src: String, jso: JSONObject): PayloadPacket? {
            val packet = PayloadPushRegister()
            packet.dataString = src
            packet.dataJson = jso
            return try {
                packet.readJson(jso)
                packet
            } catch (ex: Exception) {
                null
            }
        }

        fun buildSample(): PayloadPushRegister {
            val payload = PayloadPushRegister()
            PayloadPacket.buildSample(payload)
            payload.imsi = EvbenexSdkWizard.device.imsi
            payload.imei = EvbenexSdkWizard.device.imei
            // Kotlin string concatenation turns a null imsi or imei into the text "null" before
            // hashing.
            payload.checksum = HashUtils.getStringUTF8SHA1(payload.imsi + payload.imei)
            payload.encryptKey = null
            payload.pubKeyHash = null
            return payload
        }

        fun build(user: EvbenexUser, pushKey: ByteArray, serverCert: Certificate, counter : Long,
                  extPushType: String, reason: String?): PayloadPushRegister {
            return buildV2(user, pushKey, serverCert, counter, extPushType, reason)
        }

        private fun buildV2(user: EvbenexUser, pushToken: ByteArray, serverPublicKey: Certificate, serialNumber : Long,
                            extPushType: String, extraMsg: String?): PayloadPushRegister {
            val payload = PayloadPushRegister()
            // Masking with -1L keeps every bit, so this is seconds OR (serial shl 32); for
            // example, serial 3 and 1000 seconds give 12884901888 + 1000 = 12884902888.
            payload.timestamp = (-1L and CommonUtils.getCurrentServerTime(user.serverTime, user.systemTime) / 1000) or ((-1L and serialNumber) shl 32)
            // Throws if the user has no uid; the same uid string is written into the key block
            // below.
            payload.from = CommonUtils.uid2PhoneString(user.uid!!)
            payload.rid = user.rid
            payload.version = 2
            payload.locale = LanguageUtils.localeForUrl
            payload.clientVer = EvbenexSdkWizard.device.versionName
            payload.extPushType = extPushType
            payload.reason = if (TextUtils.isEmpty(extraMsg)) null else URLEncoder.encode(extraMsg)
            payload.apn = null
            payload.network = "wifi"

            // Both hashes mix in the timestamp, so a new serial number or second changes the
            // checksum even for the same user.
            val t1 = HashUtils.getStringUTF8SHA1Bytes(HexUtils.byteArrayToHexString(user.ikey) + payload.timestamp)
            val t2 = HashUtils.getStringUTF8SHA1Bytes(payload.from + payload.rid + payload.timestamp)
            // SHA-1 digests are 20 bytes, so t3 is 20 bytes: the two longs take bytes 0-7 and
            // 8-15, and the last 4 appear only in the hex part.
            val t3 = ByteArray(Math.min(t1!!.size, t2!!.size))
            for (i in t3.indices) {
                t3[i] = (t1[i].toInt() xor t2[i].toInt()).toByte()
            }
            val l1Bytes = ByteArray(8)
            System.arraycopy(t3, 0, l1Bytes, 0, 8)
            val l2Bytes = ByteArray(8)
            System.arraycopy(t3, 8, l2Bytes, 0, 8)
            // Long addition wraps on overflow, so the decimal part can be negative.
            val checksum = HexUtils.byteArrayToLong(l1Bytes) + HexUtils.byteArrayToLong(l2Bytes)
            // The result is the 40-character hex of t3, a space, then the decimal sum.
            payload.checksum = HexUtils.byteArrayToHexString(t3) + " " + checksum

            // serialize some data as `key`
            try {
                // pubKeyHash is null when the certificate cannot be encoded; the RSA step below
                // still runs.
                payload.pubKeyHash = HashUtils.getBytesSHA1(serverPublicKey.encoded)
            } catch (e: CertificateEncodingException) {
                payload.pubKeyHash = null
            }
            var keyPlain: ByteArray? = null
            val bos = ByteArrayOutputStream(1024)
            val dos = DataOutputStream(bos)
            try {
                // Block layout: an 8-byte timestamp, uid and rid as writeUTF strings with 2-byte
                // length prefixes, then a 2-byte length and SHA-1 of ikey, rid and timestamp, then
                // a 2-byte length and the push token.
                dos.writeLong(payload.timestamp)
                dos.writeUTF(CommonUtils.uid2PhoneString(user.uid!!))
                dos.writeUTF("" + payload.rid)
                val suuid = HexUtils.byteArrayToHexString(user.ikey) + payload.rid + payload.timestamp
                val tu = HashUtils.getStringUTF8SHA1Bytes(suuid)
                dos.writeShort(if (tu == null) 0 else tu.size.toShort().toInt())
                dos.write(tu)
                // The length is written as a 16-bit short, so the token size must fit in a short
                // to be read back correctly.
                dos.writeShort(pushToken.size.toShort().toInt())
                dos.write(pushToken)
                dos.flush()
            } catch (ignored: IOException) {
            } finally {
                CommonUtils.silentlyClose(dos)
            }
            // If an IOException was swallowed, whatever bytes were written before it still form
            // the block.
            keyPlain = bos.toByteArray()

            // This hashes the plaintext block, which travels in the JSON next to its encrypted
            // copy in extra.
            payload.extrasHash = HashUtils.getBytesSHA1(keyPlain)
            var blockBytes: ByteArray? = null
            try {
                // With PKCS1 padding, a block longer than the RSA modulus minus 11 bytes makes
                // doFinal throw.
                val pki = Cipher.getInstance(CIPHER_RSA_ALGO)
                pki.init(Cipher.ENCRYPT_MODE, serverPublicKey.publicKey)
                blockBytes = pki.doFinal(keyPlain)
            } catch (e: Throwable) {
                // Any failure, including a bad algorithm or key, is only logged in debug builds
                // and leaves blockBytes null.
                if (EvbenexSdkWizard.DEBUG) Log.e(TAG, "unable to prepare login block", e)
            }

            // extra is null whenever encryption failed, and the packet is still returned.
            payload.extra = blockBytes
            return payload
        }
    }
}
