/*
 * Keeps a double-ended queue in a ring buffer: elements sit in the backing array from mHead up to,
 * but not including, mTail, wrapping at the array end, and mSize counts them. Each put grows the
 * array by doubling before the size would reach capacity, so one slot stays free and head equals
 * tail only when the queue is empty. All resizing goes through ensureCapacity, which copies the
 * elements to the start of a new array and resets head to 0. Slots outside the element range are
 * kept null, which contains and dump rely on because they scan the whole array. Every public
 * method takes the queue's own lock, contains only after its null check, and swap also takes a
 * lock shared by all queues.
 */
package com.evbenex.sdk.collections

import android.util.Log
import com.evbenex.sdk.EvbenexSdkWizard
import java.util.Arrays

/**
 * Thread safe, growable circular queue backed by an array.
 */
class CyclicQueue<E> @JvmOverloads constructor(capacity: Int = 16) {
    /**
     * Length of the backing array; 0 until ensureCapacity first allocates it.
     */
    private var mCapacity: Int = 0
    /**
     * Array index of the first element.
     */
    private var mHead: Int = 0
    /**
     * Index one past the last element, where the next putLast writes; wraps to 0 at mCapacity.
     */
    private var mTail: Int = 0
    private var mSize: Int = 0
    private var mTheList: Array<Any?>? = null

    /**
     * @return the first element
     */
    val first: E
        @Synchronized get() {
            if (mSize == 0) {
                throw RuntimeException("error: empty queue")
            }
            return mTheList!![mHead] as E
        }

    /**
     * @return the last element
     */
    val last: E
        @Synchronized get() {
            if (mSize == 0) {
                throw RuntimeException("error: empty queue")
            }
            // The last element sits just before mTail, or at the array's end when mTail is 0.
            return if (mTail - 1 >= 0) mTheList!![mTail - 1] as E else mTheList!![mCapacity - 1] as E
        }

    init {

        ensureCapacity(capacity)

    }

    /**
     * Test if the queue is empty
     * @return true if empty
     */
    val isEmpty: Boolean
        @Synchronized get() = mSize == 0

    @Synchronized
    private fun ensureCapacity(newCapacity: Int) {

        ensureCapacity(newCapacity, false)

    }

    @Synchronized
    private fun ensureCapacity(newCapacity: Int, shrink: Boolean) {

        // Without shrink, a request no larger than the current capacity is ignored, so reserve and
        // growth never reduce the array.
        if (newCapacity <= mCapacity && !shrink) {
            return
        }

        // Never allocates fewer slots than there are elements to copy.
        val max = Math.max(newCapacity, mSize)

        val oldList = mTheList

        // Tail at or after head means the elements are contiguous, or the queue is empty, so one
        // copy from head is enough.
        if (this.mTail >= this.mHead) {
            mTheList = arrayOfNulls(max)
            if (oldList != null) {
                System.arraycopy(oldList, this.mHead, mTheList!!, 0, mSize)
            }
            this.mHead = 0
            this.mTail = mSize
            this.mCapacity = max
        } else {
            // Wrapped case: copies from head to the array end, then from 0 up to tail. For
            // example, with capacity 4, head 3, tail 2 and size 3, old[3] goes to new[0] and
            // old[0..1] to new[1..2], leaving head 0 and tail 3.
            val toCopy1 = this.mCapacity - this.mHead
            mTheList = arrayOfNulls(max)
            if (oldList != null) {
                System.arraycopy(oldList, this.mHead, mTheList!!, 0, toCopy1)
                System.arraycopy(oldList, 0, mTheList!!, toCopy1, this.mTail)
            }
            this.mHead = 0
            this.mTail = mSize
            this.mCapacity = max
        }

    }

    @Synchronized
    fun put(obj: E) {

        putLast(obj)

    }

    @Synchronized
    fun putFirst(obj: E) {

        // Grows before the size could reach capacity, keeping a free slot so that head and tail
        // meet only when the queue is empty.
        if (mSize + 1 >= mCapacity) {

            val newCapacity = mCapacity * 2
            ensureCapacity(newCapacity)

        }

        // Head steps back one with wrap, e.g. head 0 in capacity 16 becomes 15.
        if (this.mHead - 1 < 0) {

            this.mHead = this.mCapacity - 1

        } else {

            this.mHead--

        }

        mTheList!![this.mHead] = obj
        mSize++

    }

    @Synchronized
    fun putLast(obj: E) {

        if (mSize + 1 >= mCapacity) {

            val newCapacity = mCapacity * 2
            ensureCapacity(newCapacity)

        }

        // Writes at tail first, then advances tail with wrap.
        mTheList!![this.mTail] = obj
        mSize++

        if (this.mTail + 1 >= mCapacity) {

            this.mTail = 0

        } else {

            this.mTail++

        }

    }

    /**
     * @return the first element
     */
    @Synchronized
    fun get(): E {

        return first

    }

    /**
     * @return the first element, removed from the queue
     */
    @Synchronized
    fun pop(): E {

        return popFirst()

    }

    @Synchronized
    fun popFirst(): E {

        if (mSize == 0) {
            throw RuntimeException("error: empty queue")
        }

        val result = mTheList!![this.mHead]
        // Nulling the slot keeps unused slots null, as contains and dump expect.
        mTheList!![this.mHead] = null

        mSize--

        if (this.mHead + 1 >= mCapacity) {

            this.mHead = 0

        } else {

            this.mHead++

        }

        return result as E

    }

    @Synchronized
    fun popLast(): E {

        if (mSize == 0) {
            throw RuntimeException("error: empty queue")
        }

        // Tail is one past the last element, so it steps back before the read.
        if (this.mTail - 1 < 0) {

            this.mTail = this.mCapacity - 1

        } else {

            this.mTail--

        }

        val result = mTheList!![this.mTail]
        mTheList!![this.mTail] = null
        mSize--

        return result as E
    }

    @Synchronized
    fun getAt(i: Int): E {

        if (mSize <= i || i < 0) {
            throw RuntimeException("error: Index out of bound: size=" + mSize + ", i=" + i)
        }

        // Maps a logical index to a slot with wrap, e.g. capacity 8, head 6, i 3 gives slot 1.
        return if (this.mHead + i < mCapacity) mTheList!![this.mHead + i] as E else mTheList!![this.mHead + i - mCapacity] as E

    }

    @Synchronized
    fun setAt(i: Int, item: E): E? {

        if (mSize <= i || i < 0) {
            throw RuntimeException("error: Index out of bound: size=" + mSize + ", i=" + i)
        }

        val result: Any?
        if (this.mHead + i < mCapacity) {

            result = mTheList!![this.mHead + i]
            mTheList!![this.mHead + i] = item

        } else {

            result = mTheList!![this.mHead + i - mCapacity]
            mTheList!![this.mHead + i - mCapacity] = item

        }

        return result as E?
    }

    @Synchronized
    fun removeAt(i: Int): E {

        if (i == 0) {

            return popFirst()

        }

        if (i == mSize - 1) {

            return popLast()

        }

        if (mSize <= i || i < 0) {
            throw RuntimeException("error: Index out of bound: size=" + mSize + ", i=" + i)
        }

        val result = mTheList!![(this.mHead + i) % this.mCapacity]

        // Shifts the shorter side. Back-half example: size 5, head 0, i 3 gives first 1; slot 3
        // takes slot 4, then slot 4 takes the null slot at tail, and tail moves from 5 to 4.
        if (i > (mSize - 1) / 2) {
            // shift the elements after i one step towards the head, then drop the tail
            var first = mSize - i - 1
            var pos = 0
            while (first >= 0) {
                val target_pos = (this.mHead + i + pos) % this.mCapacity
                val next_pos = (target_pos + 1) % this.mCapacity
                mTheList!![target_pos] = mTheList!![next_pos]
                if (pos == first) {
                    break
                }
                pos++
            }
            mTheList!![this.mTail] = null
            this.mTail = (this.mTail - 1 + this.mCapacity) % this.mCapacity
        } else {
            // shift the elements before i one step towards the tail, then drop the head
            var pos = i
            // Front-half example: size 5, head 0, i 1; slot 1 takes slot 0, slot 0 is nulled and
            // head becomes 1.
            while (pos >= 1) {
                val target_pos = (this.mHead + pos) % this.mCapacity
                val prev_pos = (this.mHead + pos - 1) % this.mCapacity
                mTheList!![target_pos] = mTheList!![prev_pos]
                if (pos == 1) {
                    break
                }
                pos--
            }

            mTheList!![this.mHead] = null
            this.mHead = (this.mHead + 1) % this.mCapacity
        }

        mSize--

        return result as E
    }

    @Synchronized
    fun size(): Int = mSize

    @Synchronized
    fun clear() {

        // Resyncs mCapacity with the array length and keeps the array, so clearing never releases
        // capacity.
        mCapacity = mTheList!!.size
        mSize = 0

        this.mHead = 0
        this.mTail = 0

        Arrays.fill(mTheList!!, null)

    }

    @Synchronized
    fun reserve(minCapacity: Int) {
        // Only grows; capacity n holds n-1 elements before the next put doubles it.
        ensureCapacity(minCapacity)
    }

    /**
     * shrink to current size plus one free slot
     */
    @Synchronized
    fun shrink() {

        // Shrink forces a new array of size plus one, even when the capacity already matches, e.g.
        // 5 elements in 32 slots become 6 slots.
        ensureCapacity(mSize + 1, true)

    }

    @Synchronized
    fun fillData(items: Array<E>?) {

        if (items == null) {

            throw NullPointerException("bad items: null pointer")

        }

        clear()

        if (items.isEmpty()) {
            return
        }

        // This leaves no free slot when items outnumber the capacity, so the last putLast doubles
        // again: 20 items into capacity 16 give 20 slots, then 40 when the 20th is added.
        ensureCapacity(items.size)

        for (item in items) {

            putLast(item)

        }
    }

    operator fun contains(item: E?): Boolean {

        if (item == null) {
            return false
        }

        synchronized(this) {

            // Scans every slot rather than head to tail, relying on unused slots being null;
            // matching uses equals.
            for (i in 0 until mCapacity) {

                if (mTheList!![i] != null && mTheList!![i] == item) {
                    return true
                }

            }
            return false
        }

    }

    @Synchronized
    fun dump() {

        // Logs only when EvbenexSdkWizard.DEBUG is set.
        if (EvbenexSdkWizard.DEBUG) Log.i(TAG, "1111 INFO size=" + mSize +
                ", capacity=" + mCapacity + ", head=" + mHead +
                ", tail=" + mTail)

        for (i in 0 until mCapacity) {

            val item = mTheList!![i]
            if (item != null) {

                if (EvbenexSdkWizard.DEBUG) Log.i(TAG, "item: [" + i + "] " +
                        item + ", hashCode = " + item.hashCode())

            }

        }

        if (EvbenexSdkWizard.DEBUG) Log.i(TAG, "2222 Dump completed")

    }

    @Synchronized
    fun toArray(target: Array<E>?): Array<E> {

        // The target must hold at least size elements; slots beyond size are left as they are, and
        // the same array is returned.
        if (target == null || target.size < mSize) {

            throw RuntimeException("bad target array: " + target +
                    ", need length > " + mSize + ", but we got: " +
                    (target?.size
                            ?: -1))

        }

        if (mSize == 0) {

            return target

        }

        // Tail after head means contiguous; tail 0 with head above 0 falls to the else branch,
        // where step2 is 0.
        @Suppress("UNCHECKED_CAST")
        if (mTail > mHead) {

            java.lang.System.arraycopy(mTheList!!,
                    mHead,
                    target,
                    0,
                    mSize)

        } else {

            val step1 = mCapacity - mHead
            val step2 = mSize - step1

            if (step1 > 0) {

                java.lang.System.arraycopy(mTheList!!,
                        mHead,
                        target,
                        0,
                        step1)

            }

            if (step2 > 0) {

                java.lang.System.arraycopy(mTheList!!,
                        0,
                        target,
                        step1,
                        step2)

            }

        }

        return target
    }

    @Synchronized
    fun clone(): CyclicQueue<E> {

        // This queue's default array is replaced below.
        val queue = CyclicQueue<E>()

        queue.mCapacity = this.mCapacity
        queue.mHead = this.mHead
        queue.mTail = this.mTail
        queue.mSize = this.mSize

        queue.mTheList = arrayOfNulls(this.mCapacity)
        // Copies element references, so both queues share the element objects but not the array.
        System.arraycopy(this.mTheList!!,
                0,
                queue.mTheList!!,
                0,
                this.mCapacity)

        return queue

    }

    fun swap(target: CyclicQueue<E>) {

        // Holds this queue's lock and then target's while every field is exchanged, so no
        // synchronized reader sees either queue half swapped. A lock shared by all swaps is taken
        // first, so two swaps never wait on each other.
        synchronized(SWAP_LOCK) { synchronized(this) { synchronized(target) {

            // Target's state is saved before this queue's overwrites it; swapping a queue with
            // itself leaves it unchanged because the locks are reentrant.
            val old_mCapacity = target.mCapacity
            val old_mHead = target.mHead
            val old_mTail = target.mTail
            val old_mSize = target.mSize
            val old_mTheList = target.mTheList

            target.mCapacity = this@CyclicQueue.mCapacity
            target.mHead = this@CyclicQueue.mHead
            target.mTail = this@CyclicQueue.mTail
            target.mSize = this@CyclicQueue.mSize
            target.mTheList = this@CyclicQueue.mTheList

            this@CyclicQueue.mCapacity = old_mCapacity
            this@CyclicQueue.mHead = old_mHead
            this@CyclicQueue.mTail = old_mTail
            this@CyclicQueue.mSize = old_mSize
            this@CyclicQueue.mTheList = old_mTheList

        } } }

    }

    @Synchronized
    fun putLast(items: Array<E>?) {

        if (items == null || items.size == 0) {

            // An empty batch is rejected with the same exception as null.
            throw NullPointerException("bad args items")

        }

        val length = items.size

        // Grows once for the whole batch, to double the capacity or to the need plus one free slot
        // if that is larger.
        if (mSize + length >= mCapacity) {

            // E.g. capacity 16, size 10 and 6 items give max(32, 17), so 32.
            ensureCapacity(Math.max(mCapacity * 2, mSize + length + 1))

        }

        // No per-item growth check is needed, because the growth above already leaves a free slot
        // after the whole batch.
        for (i in 0 until length) {

            mTheList!![this.mTail] = items[i]
            mSize++

            if (this.mTail + 1 >= mCapacity) {

                this.mTail = 0

            } else {

                this.mTail++

            }

        }

    }

    companion object {

        /**
         * Tag for dump's log lines.
         */
        val TAG = CyclicQueue::class.java.simpleName

        /**
         * Shared by every swap across all queues.
         */
        private val SWAP_LOCK = Any()

    }

}
