/*
 * Every DataOutput write passes through writeBuff. writeBuff puts the value's low bytes, most
 * significant first, into a shared 8-byte buffer and hands them to the subclass's write(ByteArray,
 * Int, Int) in one call. Floats and doubles are written as their raw IEEE bit patterns. writeUTF
 * encodes the whole string before writing anything.
 */
package com.evbenex.sdk.data

import java.io.DataOutput
import java.io.IOException
import java.io.OutputStream
import java.io.UTFDataFormatException

/**
 * The DataOutput writes (big-endian, modified UTF-8) on top of write(ByteArray, Int, Int), which
 * the subclass supplies; the counterpart of DataInputBase.
 */
abstract class DataOutputBase : OutputStream(), DataOutput {

    private val buff = ByteArray(8)

    private fun writeBuff(value: Long, size: Int) {
        for (i in 0 until size) {
            // Example: writeShort(0x1234) writes 0x12 then 0x34. Bits above size bytes are
            // dropped, so 0x12345 also writes 0x23 then 0x45.
            buff[i] = (value shr (8 * (size - 1 - i))).toByte()
        }
        write(buff, 0, size)
    }

    override fun write(b: Int) = writeBuff(b.toLong(), 1)

    override fun writeBoolean(v: Boolean) = write(if (v) 1 else 0)

    override fun writeByte(v: Int) = write(v)

    override fun writeShort(v: Int) = writeBuff(v.toLong(), 2)

    override fun writeChar(v: Int) = writeBuff(v.toLong(), 2)

    override fun writeInt(v: Int) = writeBuff(v.toLong(), 4)

    override fun writeLong(v: Long) = writeBuff(v, 8)

    override fun writeFloat(v: Float) = writeInt(java.lang.Float.floatToIntBits(v))

    override fun writeDouble(v: Double) = writeLong(java.lang.Double.doubleToLongBits(v))

    override fun writeBytes(s: String) {
        // Only the low byte of each char is written, because writeBuff truncates.
        for (c in s) write(c.toInt())
    }

    override fun writeChars(s: String) {
        for (c in s) writeChar(c.toInt())
    }

    /** A 16-bit length, then the chars in modified UTF-8 (see ModifiedUtf8). */
    @Throws(IOException::class)
    override fun writeUTF(s: String) {
        // No char takes more than three bytes, so s.length * 3 always fits.
        val bytes = ByteArray(s.length * 3)
        var n = 0
        for (c in s) {
            val ch = c.toInt()
            // The range starts at 1, so NUL falls to the two-byte branch and comes out as C0 80.
            if (ch in 1..0x7f) {
                bytes[n++] = ch.toByte()
            } else if (ch < 0x800) {
                bytes[n++] = (0xc0 or (ch shr 6)).toByte()
                bytes[n++] = (0x80 or (ch and 0x3f)).toByte()
            } else {
                // Each surrogate half is encoded on its own as three bytes, never as a four-byte
                // sequence.
                bytes[n++] = (0xe0 or (ch shr 12)).toByte()
                bytes[n++] = (0x80 or (ch shr 6 and 0x3f)).toByte()
                bytes[n++] = (0x80 or (ch and 0x3f)).toByte()
            }
        }
        // The length prefix is 16 bits, so an encoding over 65535 bytes throws before anything is
        // written.
        if (n > 0xffff) throw UTFDataFormatException("encoded string too long: $n bytes")
        writeShort(n)
        write(bytes, 0, n)
    }
}
