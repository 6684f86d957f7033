/*
 * Writes bytes as a DataOutputBase stream into a window of a caller-owned array, filling it in
 * order from offset. attach and detach bind and release one buffer, matched by reference. reset
 * clears only the written count, so later writes overwrite the window from its start.
 */
package com.evbenex.sdk.data

import java.io.IOException

class InMemoryDataOutput : DataOutputBase {
    private  var mTargetBuffer: ByteArray? = null
    private  var mTargetOffset = 0
    private  var mTargetMaxLength = 0
    private  var mWrittenLength = 0

    constructor() : super() {
    }

    constructor(target: ByteArray?, offset: Int, maxLength: Int) {
        attach(target, offset, maxLength)
    }

    fun reset() {
        mWrittenLength = 0
    }

    fun attach(target: ByteArray?, offset: Int, maxLength: Int): Boolean {
        if (mTargetBuffer != null) return false
        // Refuses a null array or a window running past the array end; any buffer already attached
        // must be detached first.
        if (target == null || target.size < offset + maxLength) return false
        mTargetBuffer = target
        mTargetOffset = offset
        mTargetMaxLength = maxLength
        mWrittenLength = 0
        return true
    }

    fun detach(target: ByteArray): Boolean {
        if (target == mTargetBuffer) {
            mTargetBuffer = null
            mTargetOffset = 0
            mTargetMaxLength = 0
            mWrittenLength = 0
            return true
        }
        return false
    }

    fun size(): Int {
        // clamp an overflowed length
        if (mWrittenLength < 0) {
            mWrittenLength = Int.MAX_VALUE
        }
        return mWrittenLength
    }

    @Synchronized
    @Throws(IOException::class)
    override fun write(b: ByteArray?, off: Int, len: Int) {

        // Capacity is checked before anything is copied, so an oversized write throws and changes
        // nothing. With maxLength 8, 6 bytes written and len 3, it throws.
        if (mWrittenLength + len > mTargetMaxLength) {
            throw IOException("buffer too small: $mTargetMaxLength")
        }

        if (null == b) {
            throw NullPointerException("buffer == null")
        }

        // Each write lands right after the previous one, at mTargetOffset plus the count so far.
        System.arraycopy(b, off, mTargetBuffer, mTargetOffset + mWrittenLength, len)
        mWrittenLength  += len
    }

}
