/*
 * Computes SHA-1 digests of a byte range or of a string's UTF-8 bytes, returning the raw digest
 * or, through HexUtils, lower-case hex. If the digest fails, the byte forms give null, which the
 * hex forms turn into an empty string.
 */
package com.evbenex.sdk.utils

import java.security.MessageDigest

object HashUtils {

    fun getBytesSHA1Bytes(bytes: ByteArray, offset: Int = 0, length: Int = bytes.size): ByteArray? = try {
        MessageDigest.getInstance("SHA-1").run {
            update(bytes, offset, length)
            digest()
        }
    } catch (e: Exception) {
        null
    }

    fun getStringUTF8SHA1Bytes(text: String): ByteArray? = getBytesSHA1Bytes(text.toByteArray(Charsets.UTF_8))

    /** SHA-1 as lower-case hex. */
    fun getBytesSHA1(bytes: ByteArray): String = HexUtils.byteArrayToHexString(getBytesSHA1Bytes(bytes))

    fun getStringUTF8SHA1(text: String): String = getBytesSHA1(text.toByteArray(Charsets.UTF_8))
}
