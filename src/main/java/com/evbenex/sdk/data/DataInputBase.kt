/*
 * Implements the fixed-size reads of DataInput in big-endian order, on top of the read methods of
 * InputStream that subclasses supply. Multi-byte values are gathered by readToBuff into one 8-byte
 * scratch buffer and then put together high byte first. Running out of input shows up as
 * EOFException. readUTF reads an unsigned 2-byte length and then decodes that many bytes of
 * modified UTF-8 through ModifiedUtf8.
 */
package com.evbenex.sdk.data

import com.evbenex.sdk.utils.and
import java.io.DataInput
import java.io.EOFException
import java.io.IOException
import java.io.InputStream

internal abstract class DataInputBase : InputStream(), DataInput {
    companion object {
        private fun decodeUTF(utfSize: Int, input: DataInput): String {
            val buf = ByteArray(utfSize)
            // The char buffer can be the same size as the byte count, because each decoded char
            // takes at least one byte.
            val nameBuf = CharArray(utfSize)
            input.readFully(buf, 0, utfSize)
            return ModifiedUtf8.decode(buf, nameBuf, 0, utfSize)
        }

        @Throws(IOException::class)
        fun readUTF(input: DataInput): String {
            // The length prefix is unsigned 16-bit, so a string holds at most 65535 encoded bytes.
            val utfSize = input.readUnsignedShort()
            return decodeUTF(utfSize, input)
        }
    }

    /**
     * Shared by readChar, readShort, readInt and readLong; 8 bytes is enough for the widest of
     * these, a long.
     */
    private val buff = ByteArray(8)

    override fun readBoolean(): Boolean {
        val temp = read()
        if (temp < 0) {
            throw EOFException()
        }
        // Any nonzero byte reads as true.
        return temp != 0
    }

    override fun readByte(): Byte {
        val temp = read()
        if (temp < 0) {
            throw EOFException()
        }
        return temp.toByte()
    }

    override fun readChar(): Char {
        if (readToBuff(2) < 0) {
            throw EOFException()
        }
        return (and(buff[0], 0xFF) shl 8 or and(buff[1], 0xFF)).toChar()
    }

    /**
     * Fills buff[0 until need] and loops over short reads; it returns -1 as soon as the stream
     * ends, and any bytes read before that are dropped.
     */
    private fun readToBuff(need: Int): Int {
        var read = 0
        while (read < need) {
            val newlyRead = read(buff, read, need - read)
            if (newlyRead == -1) {
                return newlyRead
            }
            read += newlyRead
        }
        return read
    }

    override fun readDouble(): Double {
        return java.lang.Double.longBitsToDouble(readLong())
    }

    override fun readFloat(): Float {
        return java.lang.Float.intBitsToFloat(readInt())
    }

    override fun readFully(buffer: ByteArray) {
        readFully(buffer, 0, buffer.size)
    }

    override fun readFully(buffer: ByteArray, offset: Int, len: Int) {
        if (len == 0) {
            return
        }
        // Because infix or binds tighter than <, the first test checks the sign of offset or len
        // together; the second test avoids overflow from offset + len.
        if (offset or len < 0 || offset > buffer.size - len) {
            throw IndexOutOfBoundsException()
        }
        var newlyRead = len
        var newOffset = offset
        while (newlyRead > 0) {
            val bytesRead = read(buffer, newOffset, newlyRead)
            if (bytesRead < 0) {
                throw EOFException()
            }
            newOffset += bytesRead
            newlyRead -= bytesRead
        }
    }

    override fun readInt(): Int {
        if (readToBuff(4) < 0) {
            throw EOFException()
        }
        return (and(buff[0], 0xFF) shl 24) or (and(buff[1], 0xFF) shl 16) or (and(buff[2], 0xFF) shl 8) or and(
            buff[3],
            0xFF
        )
    }

    @Deprecated("")
    override fun readLine(): String {
        throw RuntimeException("readline is not supported in $this")
    }

    override fun readLong(): Long {
        if (readToBuff(8) < 0) {
            throw EOFException()
        }
        val i1 = (and(buff[0], 0xFF) shl 24) or (and(buff[1], 0xFF) shl 16) or (and(buff[2], 0xFF) shl 8) or and(
            buff[3],
            0xFF
        )
        val i2 = (and(buff[4], 0xFF) shl 24) or (and(buff[5], 0xFF) shl 16) or (and(buff[6], 0xFF) shl 8) or and(
            buff[7],
            0xFF
        )

        // The high word is masked to unsigned before the shift; the bytes 00 00 00 01 00 00 00 02
        // give 0x0000000100000002.
        return (i1.toLong() and 0xFFFFFFFFL.toLong() shl 32) or (i2.toLong() and 0xFFFFFFFFL.toLong())
    }

    override fun readShort(): Short {
        if (readToBuff(2) < 0) {
            throw EOFException()
        }
        return (and(buff[0], 0xFF) shl 8 or and(buff[1], 0xFF)).toShort()
    }

    override fun readUnsignedByte(): Int {
        val temp = read()
        if (temp < 0) {
            throw EOFException()
        }
        return temp
    }

    override fun readUnsignedShort(): Int {
        if (readToBuff(2) < 0) {
            throw EOFException()
        }
        // The mask keeps the result within 0..65535; FF FE gives 65534, where readShort gives -2.
        return and(buff[0], 0xFF) shl 8 or and(buff[1], 0xFF) and 0xFFFF
    }

    @Throws(IOException::class)
    override fun readUTF(): String {
        return readUTF(this)
    }

    override fun skipBytes(n: Int): Int {
        var skipped = 0
        // The loop stops early when skip returns 0, so the count returned can be below n; an n of
        // zero or less returns 0.
        while (skipped < n) {
            val skip = skip((n - skipped).toLong())
            if (skip == 0L) {
                break
            }
            skipped += skip.toInt()
        }
        return skipped
    }
}
