/*
 * Converts between byte arrays, lower-case hex text and 64-bit big-endian longs. A null array
 * prints as empty hex, and byteArrayToLong and longToByteArray undo each other for eight bytes.
 */
package com.evbenex.sdk.utils

object HexUtils {

    private val DIGITS = "0123456789abcdef".toCharArray()

    fun hexStringToByteArray(hex: String?): ByteArray {
        if (hex == null || hex.length % 2 != 0) throw IllegalArgumentException("bad hex string: $hex")
        // Each pair of characters is parsed in base 16, so "0aff" gives 0x0a and -1; a pair that
        // isn't hex throws NumberFormatException.
        return ByteArray(hex.length / 2) { Integer.parseInt(hex.substring(it * 2, it * 2 + 2), 16).toByte() }
    }

    fun byteArrayToHexString(bytes: ByteArray?): String =
            if (bytes == null) "" else byteArrayToHexString(bytes, 0, bytes.size)

    fun byteArrayToHexString(bytes: ByteArray, offset: Int, length: Int): String {
        val sb = StringBuilder(length * 2)
        for (i in offset until offset + length) {
            sb.append(DIGITS[bytes[i] and 0xf0 shr 4]).append(DIGITS[bytes[i] and 0x0f])
        }
        return sb.toString()
    }

    fun intToHexString(value: Int): String = Integer.toHexString(value)

    /** Big-endian: the first of the (up to 8) bytes is the most significant. */
    fun byteArrayToLong(bytes: ByteArray): Long {
        var value = 0L
        for (b in bytes) {
            value = value shl 8 or (b.toLong() and 0xff)
        }
        return value
    }

    /**
     * Byte i is the value shifted right by 56 - 8i, so 258 gives 0,0,0,0,0,0,1,2.
     */
    fun longToByteArray(value: Long): ByteArray = ByteArray(8) { (value shr (56 - it * 8)).toByte() }
}
