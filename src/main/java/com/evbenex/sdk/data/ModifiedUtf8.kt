package com.evbenex.sdk.data

import java.io.UTFDataFormatException

/**
 * The modified UTF-8 of DataInput.readUTF: one to three bytes a char, and NUL as C0 80.
 */
internal object ModifiedUtf8 {

    /**
     * Decodes utfSize bytes of input from offset, using out (at least utfSize chars) as the buffer.
     */
    @Throws(UTFDataFormatException::class)
    fun decode(input: ByteArray, out: CharArray, offset: Int, utfSize: Int): String {
        var count = 0
        var s = 0
        while (count < utfSize) {
            val a = input[offset + count++].toInt() and 0xff
            out[s] = when {
                a < 0x80 -> a.toChar()
                a and 0xe0 == 0xc0 -> {
                    if (count >= utfSize) throw UTFDataFormatException("bad second byte at $count")
                    val b = input[offset + count++].toInt()
                    if (b and 0xc0 != 0x80) throw UTFDataFormatException("bad second byte at ${count - 1}")
                    (a and 0x1f shl 6 or (b and 0x3f)).toChar()
                }
                a and 0xf0 == 0xe0 -> {
                    if (count + 1 >= utfSize) throw UTFDataFormatException("bad third byte at ${count + 1}")
                    val b = input[offset + count++].toInt()
                    val c = input[offset + count++].toInt()
                    if (b and 0xc0 != 0x80 || c and 0xc0 != 0x80) throw UTFDataFormatException("bad second or third byte at ${count - 2}")
                    (a and 0x0f shl 12 or (b and 0x3f shl 6) or (c and 0x3f)).toChar()
                }
                else -> throw UTFDataFormatException("bad byte at ${count - 1}")
            }
            s++
        }
        return String(out, 0, s)
    }
}
