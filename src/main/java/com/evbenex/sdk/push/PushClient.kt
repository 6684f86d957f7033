/*
 * Runs a single background PushThread for the logged-in user's push channel, plus the shared
 * queues that thread works from. init records the user's credentials and stops a live thread when
 * they change. startup and shutdown create or detach that thread under a lock. sendPacket builds
 * an OutgoingPacket, appends it to one of eight per-priority outgoing queues and wakes the thread.
 * onPacketReceived drains the shared incoming queue, decodes each payload as UTF-8 JSON and posts
 * it on the EventBus.
 */
package com.evbenex.sdk.push

import android.os.SystemClock
import android.util.Log

import com.evbenex.sdk.EvbenexSdkWizard
import com.evbenex.sdk.collections.CyclicQueue
import com.evbenex.sdk.domain.EvbenexUser
import com.evbenex.sdk.event.EventBus
import com.evbenex.sdk.push.packet.PayloadPacket
import com.evbenex.sdk.push.packet.PayloadPushRegister

import java.nio.charset.Charset
import java.util.concurrent.locks.ReentrantLock

/**
 * push channel client
 */
object PushClient {
    private val TAG = "PushClient"
    internal val MAX_PACKET_LENGTH: Int = 64 * 1024   // max: 64K
    /**
     * Priorities 0 to 7 are used directly as indexes into the eight queues of mOutgoingQueue, so
     * sendPacket throws for any other value.
     */
    internal val PRIORITY_LOWEST = 0
    internal val PRIORITY_LOW = 1
    internal val PRIORITY_BELOW_NORMAL = 2
    internal val PRIORITY_NORMAL = 3
    internal val PRIORITY_ABOVE_NORMAL = 4
    internal val PRIORITY_UDP_PROXY = 5
    internal val PRIORITY_HIGH = 6
    internal val PRIORITY_CRITICAL = 7

    internal var lastUser: EvbenexUser? = null
    internal var pushThread: PushThread? = null
    private val pushThreadLock = ReentrantLock()

    @Synchronized
    internal fun init(user: EvbenexUser) {
        // An equal user object changes nothing.
        if (user == lastUser) {
            return
        }
        // Credentials count as unchanged only when both uid and serverTime match, and then the
        // previous lastUser is kept. For example, uid A with serverTime 5 followed by uid A with
        // serverTime 6 replaces lastUser.
        if (!(lastUser != null && lastUser!!.uid == user.uid && lastUser!!.serverTime == user.serverTime)) {
            lastUser = user
            // This only stops the thread; a later startup, or the restart inside sendPacket,
            // reconnects with the new user.
            if (pushThread != null && pushThread!!.isAlive()) {
                Log.i(TAG, "restart push channel on login credential reset.")
                shutdown()
            }
        }
    }


    /**
     * start push conn
     *
     * @return true if could be started otherwise will be false
     */
    internal fun startup(): Boolean {
        // A user with a uid and an ikey must have been passed to init first.
        if (lastUser == null || lastUser!!.uid == null || lastUser!!.ikey == null) {
            Log.i(TAG, "not logged in, could start push channel: " + lastUser)
            return false
        }
        pushThreadLock.lock()
        try {
            // A thread that is running and alive is reused; otherwise a new PushThread replaces
            // the reference.
            if (pushThread != null && pushThread!!.mRunning && pushThread!!.isAlive()) {
                Log.i(TAG, "push is already running: ready=" + isPushReady())
            } else {
                Log.i(TAG, "starting push channel")
                pushThread = PushThread(this)
                pushThread!!.start()
            }
        } finally {
            pushThreadLock.unlock()
        }
        // True is returned both when a thread was started and when one was already running.
        return true
    }

    internal fun shutdown() {
        var thread: PushThread? = null
        pushThreadLock.lock()
        try {
            // The reference is swapped out under the lock, so a concurrent startup sees null and
            // may begin a new thread while the old one is stopped outside the lock.
            thread = pushThread
            pushThread = null
        } finally {
            pushThreadLock.unlock()
        }

        if (thread == null) {
            return
        }

        Log.d(TAG, "shutdown push channel " + thread.mThreadId)
        try {
            // mRunning is cleared first, so isPushReady reports false at once; interrupt wakes the
            // thread from any sleep or blocking wait.
            thread.mRunning = false
            thread.disconnect(PUSH_NOT_CONNECTED, Throwable("ESHUTDOWNCLEAN"))
            thread.interrupt()
        } catch (e: Throwable) {
            Log.e(TAG, "unable to stop push cleanly", e)
        }

        try {
            // This waits at most 100 ms, so the old thread may still be alive when shutdown
            // returns.
            thread.join(100)
        } catch (e: Throwable) {
            Log.e(TAG, "unable to stop push cleanly 2", e)
        }


    }

    internal val PROTOCOL_VERSION = 1

    internal val mIncomingQueue: CyclicQueue<PushPacket> = CyclicQueue()
    /**
     * There is one queue per priority level, indexed 0 to 7.
     */
    internal val mOutgoingQueue: List<CyclicQueue<OutgoingPacket>> = List(8) { CyclicQueue<OutgoingPacket>() }

    /**
     * The states are ordered so that any value >= PUSH_CONNECTING means connecting, connected or
     * established.
     */
    internal val PUSH_CREDENTIAL_ERROR = -1
    internal val PUSH_NOT_CONNECTED = 0
    internal val PUSH_CONNECTING = 1
    internal val PUSH_CONNECTTED = 2
    internal val PUSH_ESTABLISHED = 3

    internal fun isPushReady(): Boolean {
        val thread = pushThread
        return thread != null && thread.mRunning && thread.mPushState == PUSH_ESTABLISHED
    }

    internal fun isPushReadyOrConnecting(): Boolean {
        val thread = pushThread
        return thread != null && thread.mRunning && thread.mPushState >= PUSH_CONNECTING
    }

    internal fun sendPacket(priority: Int,
                          payload: ByteArray?,
                          extra: ByteArray?,
                          resultCallback: IPushSendResult?,
                          tag: Any?,
                          ttlInSeconds: Long = DEFAULT_TTL
    ): Int {


        // pt is read before the restart below, so a thread created by that startup call is not
        // used for this packet. If there was no thread before, the send fails.
        val pt = pushThread
        if (!isPushReadyOrConnecting()) {
            Log.i(TAG, "sending packet while push in wrong state. restart ...")
            startup()
        }


        // packets with a short ttl are only sent when push is established
        if (pt == null || (ttlInSeconds <= 32 && !isPushReady())) {
            Log.i(TAG, "Error: push channel not started")
            if (resultCallback != null) {
                try {
                    resultCallback.onSend(tag, IPushSendResult.SEND_FAILED)
                } catch (e: Throwable) {
                    Log.e(TAG, "failed to notify sender: " + tag)
                }

            }
            // The result is -1 when the packet is rejected and 0 when it is queued.
            return -1
        }

        val po = OutgoingPacket.obtain()
        po.ttl = ttlInSeconds
        po.priority = priority
        po.timestamp = SystemClock.uptimeMillis()
        // An ack is needed for priorities 2 to 7 except the UDP proxy level. For example,
        // PRIORITY_LOW (1) gives false and PRIORITY_NORMAL (3) gives true.
        po.needAck = priority != PRIORITY_UDP_PROXY && priority > PRIORITY_LOW
        // Only payloads over 200 bytes are compressed: 201 bytes qualifies, 200 does not.
        // Encryption below applies to any non-null payload, and UDP proxy packets get neither.
        po.compressed = PayloadPushRegister.ENABLE_ENCRYPTION_AND_COMPRESSION && payload != null && payload.size > 200 && priority != PRIORITY_UDP_PROXY
        po.encrypted = PayloadPushRegister.ENABLE_ENCRYPTION_AND_COMPRESSION && payload != null && priority != PRIORITY_UDP_PROXY
        po.payload = payload
        po.extra = extra
        po.callback = resultCallback
        po.tag = tag
        po.pushRegister = false
        po.noResent = priority == PRIORITY_UDP_PROXY || payload == null


        // put to queue with priority
        val queue = mOutgoingQueue[po.priority]
        // The queue object itself is the lock for appending and dropping.
        synchronized(queue) {
            // save bandwidth, drop the oldest packet
            if (priority == PRIORITY_UDP_PROXY && queue.size() > 32) {
                // With 33 packets queued, one is popped and one is added, so a UDP proxy queue
                // stays at 33 at most.
                queue.popFirst()
            }
            queue.putLast(po)
        }
        // if in sleep we will wake up
        pt.notifyOutgoingPacket()
        return 0
    }

    internal val MAX_STATSTICS_COUNT = 200

    internal fun sendStatusCallback(statusCode: Int, statusMsg: String): Boolean {
        if (EvbenexSdkWizard.DEBUG) {
            Log.i(TAG, "sendStatusCallback " + "code= " + statusCode + ", msg= " + statusMsg)
        }

        // log out on any status other than online
        if (statusCode != STATUS_ONLINE) {
            // Logout happens for every code except STATUS_ONLINE, and the auth event below is
            // still posted afterwards.
            EvbenexSdkWizard.logout()
        }

        // notify outer events
        EventBus.postAuthEvent(statusCode, statusMsg, lastUser)
        return true
    }

    internal fun onPacketReceived() {
        synchronized(mIncomingQueue) {
            // pop runs before the emptiness check, so an empty queue on entry ends in the catch
            // block.
            do {
                try {
                    // Any exception inside this block, from pop, from parsing or from posting,
                    // ends the drain and leaves the remaining packets queued.
                    val packet = mIncomingQueue.pop()

                    if (packet.payload == null) {
                        if (EvbenexSdkWizard.DEBUG) {
                            Log.i(TAG, "receive an empty push packet: $packet")
                        }
                    } else {
                        val jsonText = String(packet.payload!!, Charset.forName("UTF-8"))
                        // A null result marks a payload that PayloadPacket cannot recognise; such
                        // a packet is only logged.
                        val payloadObject = PayloadPacket.create(jsonText)

                        if (payloadObject == null) {
                            if (EvbenexSdkWizard.DEBUG) {
                                Log.i(TAG, "receive an unrecognized packet: $jsonText")
                            }
                        } else {
                            //post packet by topic, by implement PayloadPacket
                            EventBus.postPushPacket(payloadObject)
                        }
                    }
                } catch (e: Exception) {
                    // no more element
                    break
                }
            } while (!mIncomingQueue.isEmpty)
        }
    }


}
