/*
 * Reads bytes as a DataInputBase stream from a window of a caller-owned array. attach binds one
 * buffer at a time, covering maxLength bytes from offset, and resets the read position; detach
 * releases it only when given that same array. Each read advances the position through the window
 * and returns -1 once the window is used up.
 */
package com.evbenex.sdk.data

import com.evbenex.sdk.utils.and

import java.io.IOException

internal class InMemoryDataInput : DataInputBase {
    private  var mTargetBuffer: ByteArray? = null
    private  var mTargetOffset = 0
    private  var mTargetMaxLength = 0
    private  var mReadPosition = 0

    constructor() : super() {
    }

    constructor(target: ByteArray?, offset: Int, maxLength: Int) : this() {
        attach(target, offset, maxLength)
    }

    fun attach(target: ByteArray?, offset: Int, maxLength: Int): Boolean {
        if (mTargetBuffer != null) return false
        // A window past the array end is refused. For example, size 10, offset 4 and maxLength 7
        // need 11 bytes, so attach returns false.
        if (target == null || target.size < offset + maxLength) return false
        mTargetBuffer = target
        mTargetOffset = offset
        mTargetMaxLength = maxLength
        mReadPosition = 0
        return true
    }

    fun detach(target: ByteArray?): Boolean {
        // Arrays compare by reference, so a copy of the attached array does not detach it.
        if (target == mTargetBuffer) {
            mTargetBuffer = null
            mTargetOffset = 0
            mTargetMaxLength = 0
            mReadPosition = 0
            return true
        }
        return false
    }


    @Throws(IOException::class)
    /**
     * read by byte array
     */
    override fun read(buffer: ByteArray): Int {
        return read(buffer, 0, buffer.size)
    }


    @Throws(IOException::class)
    /**
     * read by byte array
     */
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {

        var length = length
        if (offset > buffer.size || offset < 0) {
            throw ArrayIndexOutOfBoundsException("Offset out of bounds: $offset")
        }

        if (length < 0 || length > buffer.size - offset) {
            throw ArrayIndexOutOfBoundsException("Length out of bounds: $length")
        }

        if (offset or length < 0
                || length > buffer.size - offset) {
            throw IndexOutOfBoundsException()
        }

        // At the end of the window this returns -1 even for a zero-length request.
        if (mReadPosition >= mTargetMaxLength) return -1
        if (length == 0) return 0
        // Short reads are clamped. With maxLength 10, position 8 and length 5, only 2 bytes are
        // copied and 2 is returned.
        if (mTargetMaxLength - mReadPosition < length) {
            length = mTargetMaxLength - mReadPosition
        }

        System.arraycopy(mTargetBuffer, mTargetOffset + mReadPosition,
                buffer, offset, length)

        mReadPosition += length
        return length
    }

    @Throws(IOException::class)
    /**
     * reads a single byte, or returns -1 at the end of the data
     */
    override fun read(): Int {

        if (mReadPosition < mTargetMaxLength) {
            // Masking with 0xFF yields 0..255, so a byte holding 0xFF returns 255 rather than
            // colliding with the -1 end marker.
            return mTargetBuffer!![mTargetOffset + mReadPosition++] and 0xFF
        }
        return -1
    }
}
