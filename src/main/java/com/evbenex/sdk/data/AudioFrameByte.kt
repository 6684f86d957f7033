package com.evbenex.sdk.data

import android.util.Log
import com.evbenex.sdk.EvbenexSdkWizard
import com.evbenex.sdk.collections.CyclicQueue

class AudioFrameByte
{
    companion object {
        private const val TAG = "AudioFrameByte"
        /**
         * Wraps the given array without copying it. refCount starts at 0, so recycle() returns at
         * once unless refCount is raised.
         */
        fun attachBytes(rawData: ByteArray?): AudioFrameByte? = rawData?.let { AudioFrameByte(it) }

        private const val MAX_POOL_SIZE = 1024
        private const val PREFERED_SIZE = 4096

        private val sPool = CyclicQueue<AudioFrameByte>(MAX_POOL_SIZE)
        private var sObjectCount = 0

        /**
         * Get an [AudioFrameByte] from the pool or allocate a new object.
         *
         *
         * If you [AudioFrameByte.recycle] the created [AudioFrameByte],
         * you are not allowed to use the object due you don't know whether the
         * object is allocated or re-used (from pool) object.
         *
         *
         * @return New allocated or re-used object.
         */
        fun obtain(): AudioFrameByte {
            // Only the pop holds the pool lock. That lock is released before the object's own lock
            // is taken at the end. recycle() takes the two locks in the opposite order.
            val obj = (synchronized(sPool) {
                if (!sPool.isEmpty) {
                    sPool.popLast()
                } else null
            }?.let { ob ->
                if (ob.data.size != PREFERED_SIZE) {
                    if (EvbenexSdkWizard.DEBUG) Log.e(TAG, "ERROR: not prefered size")
                    null
                }
                else {
                    if (ob.refCount != 0) {
                        if (EvbenexSdkWizard.DEBUG) Log.e(TAG, "ERROR: ref count not 0")
                        null
                    }
                    else {
                        ob
                    }

                }
            } ?: run {
                synchronized(sPool) { sObjectCount++ }
                AudioFrameByte(PREFERED_SIZE)
            }).also {
                // Every returned object, new or reused, leaves here with refCount 1.
                synchronized(it) { ++it.refCount }
            }
            return obj
        }

        fun prune() {
            synchronized(sPool) {
                if (EvbenexSdkWizard.DEBUG) Log.i(TAG, "prune: ${sPool.size()} buffer, objCount: $sObjectCount")
                // Objects still in use can recycle back into the emptied pool afterwards.
                sObjectCount = 0
                sPool.clear()
            }
        }
    }

    val data: ByteArray
    var offset = 0
    var length = 0
    var timeStamp: Long = 0

    var compressed: Boolean = true

    private var createTime: Long = 0L
    private var recycleTime: Long = 0L

    private var creation = Throwable()
    private var recycle: Throwable? = null

    var refCount = 0

    private constructor(size: Int) {
        data = ByteArray(size)
    }

    private constructor(rawData: ByteArray) {
        data = rawData
    }

    /**
     * Recycle the [AudioFrameByte] object.
     *
     *
     * If you [AudioFrameByte.recycle] the created [AudioFrameByte],
     * you are not allowed to use the object due you don't know whether the
     * object is allocated or re-used (from pool) object.
     */
    @Synchronized
    fun recycle() {
        // Extra recycle calls past zero are ignored.
        if (refCount <= 0)
            return

        --refCount
        // Only a fully released buffer of exactly 4096 bytes returns to the pool.
        if (data.size != PREFERED_SIZE || refCount != 0)
            return

        reset()
        synchronized(sPool) {
            // The pool never exceeds 1024 entries. Surplus objects are dropped and uncounted.
            if (sPool.size() < MAX_POOL_SIZE)
                sPool.putLast(this)
            else
                --sObjectCount
        }
    }

    private fun reset() {
        // The data bytes and the compressed flag are left as they were.
        length = 0
        offset = length
        timeStamp = 0
    }

}
