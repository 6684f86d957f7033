/*
 * Pools outgoing push packet objects. obtain takes one from a shared cyclic queue or builds a new
 * one. recycle resets it and returns it to that queue. Both lock sPool, so pool reads and writes
 * never interleave.
 */
package com.evbenex.sdk.push

import com.evbenex.sdk.collections.CyclicQueue

internal class OutgoingPacket private constructor() {

    companion object {
        val MAX_POOL_SIZE = 1024

        var sPool: CyclicQueue<OutgoingPacket> = CyclicQueue()
        fun obtain(): OutgoingPacket {
            var packet: OutgoingPacket? = null
            synchronized(sPool) {
                if (!sPool.isEmpty) {
                    packet = sPool.popLast()
                }
            }
            if (packet == null) {
                packet = OutgoingPacket()
            }
            // Clearing the flag lets this packet be recycled again after reuse.
            packet!!.recycled = false
            return packet!!
        }
    }

    var priority : Int = PushClient.PRIORITY_NORMAL

    var timestamp : Long = -1

    var needAck : Boolean = true

    var compressed : Boolean = false

    var encrypted : Boolean = false

    var ttl : Long = DEFAULT_TTL

    var payload : ByteArray? = null

    var extra : ByteArray? = null

    var pushRegister : Boolean = false

    var noResent: Boolean = false

    var callback : IPushSendResult? = null

    var tag : Any? = null

    @Synchronized
    fun recycle() {
        // The flag makes a second recycle call a no-op, so one object is never pooled twice.
        if (recycled) {
            return
        }
        reset()
        recycled = true

        synchronized(sPool) {
            // Once 1024 packets are pooled, further recycled packets are dropped and left to
            // garbage collection.
            if (sPool.size() < MAX_POOL_SIZE) {
                sPool.putLast(this)
            }
        }
    }

    private fun reset() {
        priority = PushClient.PRIORITY_NORMAL
        timestamp = -1
        needAck = true
        extra = null
        payload = null
        ttl = -1
    }

    private var recycled: Boolean = false
}
