/*
 * Encrypts outgoing and decrypts incoming push streams with AES in CBC mode under one shared key,
 * giving each direction its own chain of IVs. The constructor seeds both chains from the server
 * timestamp, the key in hex and the rid, with a trailing "1" for receiving and "0" for sending.
 * For each message, the create method starts a hash with the first 16 bytes of the current IV and
 * the plaintext is added to it. The matching finalize call then turns the SHA-256 digest into the
 * next IV. Messages must be opened and finalized in order, mirrored by the peer, or later messages
 * decrypt wrongly.
 */
package com.evbenex.sdk.push

import android.util.Log

import com.evbenex.sdk.EvbenexSdkWizard
import com.evbenex.sdk.utils.HexUtils

import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

import kotlin.text.Charsets

class PushCrypto(rid: Long, serverTS: Long, pushKey: SecretKey) {
    private var mPushKey = pushKey

    private var mPushKeyBytes = ByteArray(32)

    /**
     * Each holds a 32-byte SHA-256 digest; only its first 16 bytes serve as the AES IV and seed
     * the next hash.
     */
    private var mNextIncomingIV = ByteArray(32)
     private var mNextOutgoingIV = ByteArray(32)

    /**
     * One digest per direction keeps the two chains apart, so sending and receiving can
     * interleave.
     */
    private val mHashReceive = MessageDigest.getInstance(HASH_SHA256)
    private val mHashSend = MessageDigest.getInstance(HASH_SHA256)

    private var mCountSend = 0
    private var mCountReceive = 0

    fun createCipherIS4Receive(inputStream: InputStream): InputStream {
        val cipher = Cipher.getInstance(CIPHER_AES_ALGO)
        val ivSpec = IvParameterSpec(mNextIncomingIV, 0, 16)
        cipher.init(Cipher.DECRYPT_MODE, mPushKey, ivSpec)
        // Seeding the hash with the IV in use ties each next IV to the previous one as well as to
        // the message.
        mHashReceive.reset()
        mHashReceive.update(mNextIncomingIV, 0, 16)

        return CipherInputStream(inputStream, cipher)
    }

    fun createCipherOS4Send(os: OutputStream): OutputStream {
        val cipher = Cipher.getInstance(CIPHER_AES_ALGO)
        val ivSpec = IvParameterSpec(mNextOutgoingIV, 0, 16)
        cipher.init(Cipher.ENCRYPT_MODE, mPushKey, ivSpec)
        mHashSend.reset()
        mHashSend.update(mNextOutgoingIV, 0, 16)

        // feeds every written plaintext chunk into the hash that derives the next outgoing IV
        return object : CipherOutputStream(os, cipher) {
            // Hashes the same bytes handed to the cipher, after encrypting them, so the chain
            // covers plaintext rather than ciphertext.
            override fun write(b: ByteArray, off: Int, len: Int) {
                super.write(b, off, len)
                mHashSend.update(b, off, len)
            }
        }
    }

    /**
     * Must be given the whole decrypted message, because the receiving stream does not hash what
     * it reads; bytes differing from what the sender wrote give a different next IV.
     */
    fun finalizeReceived(plainText :ByteArray) {
        mCountReceive++
        mHashReceive.update(plainText)
        mNextIncomingIV = mHashReceive.digest()
        mHashReceive.reset()

        if (EvbenexSdkWizard.DEBUG) {
            Log.i(TAG, """
                update RECV IV: ${HexUtils.byteArrayToHexString(mNextIncomingIV)}
                update RECV IV: ${android.util.Base64.encodeToString(mNextIncomingIV, 0, 16, 0)}
            """.trimIndent())
        }
    }

    fun finalizeSend() {
        mCountSend++
        mNextOutgoingIV = mHashSend.digest()
        mHashSend.reset()

        if (EvbenexSdkWizard.DEBUG) {
            Log.i(TAG, """
                update SEND IV: ${HexUtils.byteArrayToHexString(mNextOutgoingIV)}
                update SEND IV: ${android.util.Base64.encodeToString(mNextOutgoingIV, 0, 16, 0)}
            """.trimIndent())
        }
    }

    /**
     * Runs after the property initializers declared above it, so both digests already exist here;
     * moving those declarations below this block would leave them unset.
     */
    init {
        mPushKeyBytes = pushKey.encoded.clone()

        //init receiving
        var plain = "$serverTS${HexUtils.byteArrayToHexString(mPushKeyBytes)}${rid}1"
        // For example, serverTS 1700 and rid 42 give "1700", then the key hex, then "421"; the
        // send seed differs only in its final "0".
        mHashReceive.reset()
        try {
            val cs = Charset.forName("utf8")
            mHashReceive.update(plain.toByteArray(cs))
        } catch (e: UnsupportedEncodingException) {
            mHashReceive.update(plain.toByteArray(Charsets.UTF_8))
        }
        mNextIncomingIV = mHashReceive.digest()

        //init sending
        plain = "$serverTS${HexUtils.byteArrayToHexString(mPushKeyBytes)}${rid}0"
        mHashSend.reset()
        try {
            val cs = Charset.forName("utf8")
            mHashSend.update(plain.toByteArray(cs))
        } catch (e: UnsupportedEncodingException) {
            mHashSend.update(plain.toByteArray(Charsets.UTF_8))
        }
        mNextOutgoingIV = mHashSend.digest()
        if (EvbenexSdkWizard.DEBUG) {
            Log.i(TAG, """
                set Init RECV IV: ${HexUtils.byteArrayToHexString(mNextIncomingIV)}
                set Init SEND IV: ${HexUtils.byteArrayToHexString(mNextOutgoingIV)}
                set Init RECV IV: ${android.util.Base64.encodeToString(mNextIncomingIV, 0, 16, 0)}
                set Init SEND IV: ${android.util.Base64.encodeToString(mNextOutgoingIV, 0, 16, 0)}
            """.trimIndent())
        }
    }

    companion object {
        private val TAG = "PushCrypto"

        /**
         * Both sides must use this transformation with 16-byte IVs for the chains to line up.
         */
        val CIPHER_AES_ALGO = "AES/CBC/PKCS5Padding"
        val CIPHER_RSA_ALGO = "RSA/ECB/PKCS1Padding"

        val HASH_SHA256 = "SHA256"
    }
}
