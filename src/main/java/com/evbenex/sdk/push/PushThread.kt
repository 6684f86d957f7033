/*
 * The thread cycles through open, register and loop until mRunning is false. open() gets a socket
 * through connect()'s probes, register() sends the key, and loop() alternates sending from
 * PushClient's outgoing queues with short reads. mPushState moves from connecting to connected to
 * established, and queued packets go out only once established. Any exception ends the cycle in
 * disconnect(), which tears the connection down under mLock and requeues unacknowledged packets;
 * stop() instead ends the thread for good.
 */
package com.evbenex.sdk.push

import android.os.SystemClock
import android.util.Log
import com.evbenex.sdk.EvbenexSdkWizard
import com.evbenex.sdk.PolicyLoader
import com.evbenex.sdk.collections.CyclicQueue
import com.evbenex.sdk.config.ServerConfig
import com.evbenex.sdk.push.packet.PayloadForceClose
import com.evbenex.sdk.push.packet.PayloadPacket
import com.evbenex.sdk.push.packet.PayloadPing
import com.evbenex.sdk.push.packet.PayloadPong
import com.evbenex.sdk.push.packet.PayloadPushRegResult
import com.evbenex.sdk.push.packet.PayloadPushRegister
import com.evbenex.sdk.utils.CommonUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.security.SecureRandom
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.spec.SecretKeySpec

/**
 * The push connection loop: connects to a push server of ServerConfig, registers the user of
 * PushClient, then sends the queued packets and hands every packet received to PushClient until it
 * is stopped; a lost connection is opened again after a growing delay.
 *
 * Frames are PushPacket's; with PushPacket.OBFUSCATED each frame's length is masked with
 * EvbenexObfuscator.pushXorInitialLength and the rest of the frame xored with the direction's
 * dictionary from pushGetInitialOffsetForDictionary on.
 */
class PushThread(private val client: PushClient) : Thread() {

    /** A condition that waitForCondition polls; waited and timeout are in milliseconds. */
    interface ICondition {
        fun evaluate(waited: Long, timeout: Long): Boolean
    }

    /**
     * Cleared by stop(); every loop and wait checks it, so the thread ends at its next check.
     */
    @Volatile
    internal var mRunning = true

    @Volatile
    internal var mPushState = PushClient.PUSH_NOT_CONNECTED

    /**
     * Numbers each thread from 1, for its name and logs.
     */
    internal val mThreadId = sThreadCount.incrementAndGet()

    /**
     * Guards setting and clearing the socket, streams and crypto in open() and disconnect().
     */
    private val mLock = Any()
    private var mSocket: Socket? = null
    private var mInput: InputStream? = null
    private var mOutput: OutputStream? = null
    private var mServerAddress: InetSocketAddress? = null
    /**
     * Both dictionaries are fetched once at the start of run and kept across reconnects.
     */
    private var mC2SDictionary: ByteArray? = null
    private var mS2CDictionary: ByteArray? = null

    /**
     * Null until register() has written PushReg, and again after a PLAIN result or a disconnect.
     */
    private var mCrypto: PushCrypto? = null
    /**
     * Kept so the register result can be verified against the key that was sent.
     */
    private var mPushKey: ByteArray? = null
    private var mRegisterTime = 0L
    /**
     * Counts registrations over the thread's life and goes into each PushReg.
     */
    private var mRegisterCount = 0L
    /**
     * Survives reconnects, so after an ALTCERT result every later registration uses the other
     * certificate until another ALTCERT switches back.
     */
    private var mCertificate = PolicyLoader.CERT_EVBENEX_PUSH_MAIN
    /**
     * The cause of the last disconnect, sent with the next PushReg.
     */
    private var mLastReason: String? = null

    /**
     * Drives the reconnect backoff; reset only when registration succeeds.
     */
    private var mFailures = 0
    /**
     * Wraps from 32767 to -32768; each id is the key of its packet in mWaitingAck.
     */
    private var mSeqId: Short = 0
    private var mLastWrite = 0L
    private val mWaitingAck = HashMap<Short, OutgoingPacket>()
    private val mWakeUp = Semaphore(0)

    init {
        name = "PushThread-$mThreadId"
    }

    override fun run() {
        mC2SDictionary = EvbenexObfuscator.getC2SDictionary()
        mS2CDictionary = EvbenexObfuscator.getS2CDictionary()
        while (mRunning) {
            try {
                // open() returning false (no server reached) goes straight to the retry delay
                // without an exception.
                if (open()) {
                    register()
                    loop()
                }
            } catch (e: Exception) {
                if (mRunning) Log.i(TAG, "push connection $mThreadId lost: $e")
                disconnect(PushClient.PUSH_NOT_CONNECTED, e)
            }
            if (!mRunning) break
            // 1 s, 2 s, 4 s ... up to about 2 minutes; a packet to send wakes it at once.
            val delay = RETRY_DELAY shl Math.min(mFailures++, 7)
            if (EvbenexSdkWizard.DEBUG) Log.i(TAG, "reconnect push in $delay ms")
            try {
                // Permits released earlier are dropped, so only a release during this wait cuts it
                // short.
                mWakeUp.drainPermits()
                mWakeUp.tryAcquire(delay, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
            }
        }
    }

    /** Wakes the thread from its wait before a reconnect. */
    internal fun notifyOutgoingPacket() {
        mWakeUp.release()
    }

    internal fun disconnect(state: Int, reason: Throwable) {
        synchronized(mLock) {
            mPushState = state
            mLastReason = reason.message ?: reason.javaClass.simpleName
            CommonUtils.silentlyClose(mSocket)
            mSocket = null
            mInput = null
            mOutput = null
            mCrypto = null
        }
        // Packets not yet acknowledged go out again on the next connection, unless they may not
        // be resent or the thread stops.
        synchronized(mWaitingAck) {
            for (po in mWaitingAck.values) {
                if (po.noResent || !mRunning) {
                    finish(po, IPushSendResult.SEND_FAILED)
                } else {
                    // Each goes back at the head of the queue of its own priority.
                    val queue = client.mOutgoingQueue[po.priority]
                    synchronized(queue) { queue.putFirst(po) }
                }
            }
            mWaitingAck.clear()
        }
    }

    /**
     * Tries the main push server alone first, then the alternative ones beside it, then waits for
     * the tries still running; the first socket connected wins.
     */
    private fun connect(): Socket? {
        // The first server in allPushServer counts as the main one.
        val tasks = ServerConfig.get().allPushServer.map { ProbePushThread.ProbeTask(it) }
        // With no servers open() reports no connection, and run waits before trying again.
        if (tasks.isEmpty()) return null
        val pending = CyclicQueue<ProbePushThread.ProbeTask>()
        val running = CyclicQueue<ProbePushThread.ProbeTask>()
        val connected = CyclicQueue<ProbePushThread.ProbeResult>()
        try {
            probe(tasks.subList(0, 1), pending, running, connected)
            // The alternatives are tried when the 5 s wait runs out or when the main probe ended
            // without a socket.
            if (!waitForCondition(PROBE_PRECISION, MAIN_SERVER_WAIT, MainServerProbeDone(pending, running, connected), "main push server")
                    || connected.isEmpty) {
                probe(tasks.subList(1, tasks.size), pending, running, connected)
                // The last wait, up to CONNECT_TIMEOUT, follows only when the alternatives' wait
                // timed out with nothing connected.
                if (!waitForCondition(PROBE_PRECISION, ALTERNATIVE_SERVER_WAIT, AlternativeServerProbesDone(pending, running, connected), "alternative push servers")
                        && connected.isEmpty) {
                    waitForCondition(PROBE_PRECISION, ProbePushThread.CONNECT_TIMEOUT.toLong(), ServerProbesDone(pending, running, connected), "push servers")
                }
            }
        } finally {
            // Cancelling before draining makes probe threads still connecting close their own
            // sockets rather than add them to connected.
            tasks.forEach { it.cancelled = true }
        }
        synchronized(connected) {
            var socket: Socket? = null
            while (!connected.isEmpty) {
                val s = connected.popFirst().socket
                // The first socket still connected is kept and every other one closed; if the main
                // and one alternative both connected, the one queued first wins.
                if (socket == null && s != null && s.isConnected) socket = s else CommonUtils.silentlyClose(s)
            }
            return socket
        }
    }

    private fun probe(tasks: List<ProbePushThread.ProbeTask>,
                      pending: CyclicQueue<ProbePushThread.ProbeTask>,
                      running: CyclicQueue<ProbePushThread.ProbeTask>,
                      connected: CyclicQueue<ProbePushThread.ProbeResult>) {
        // All tasks are queued before any thread starts, so every started thread finds work.
        synchronized(pending) { tasks.forEach { pending.put(it) } }
        tasks.forEach { ProbePushThread(pending, running, connected).start() }
    }

    /**
     * Polls condition every precision ms until it holds (true), timeout ms have passed or the
     * thread stops (false).
     */
    private fun waitForCondition(precision: Long, timeout: Long, condition: ICondition, tag: String): Boolean {
        val start = now()
        while (mRunning) {
            try {
                // Sleeps before the first test, so a wait lasts at least precision ms.
                sleep(precision)
            } catch (e: InterruptedException) {
                return false
            }
            val waited = now() - start
            // Tested before the timeout, so a success on the last poll still counts; with
            // precision 100 and timeout 5000 the last poll comes at about 5100 ms.
            if (condition.evaluate(waited, timeout)) return true
            if (waited > timeout) return false
            if (EvbenexSdkWizard.DEBUG) Log.i(TAG, "already wait: $waited ($timeout) ms for: $tag")
        }
        return false
    }

    private fun open(): Boolean {
        mPushState = PushClient.PUSH_CONNECTING
        val socket = connect()
        synchronized(mLock) {
            // mRunning false means stop() ran during the probing, so even a good socket is closed.
            if (socket == null || !mRunning) {
                CommonUtils.silentlyClose(socket)
                mPushState = PushClient.PUSH_NOT_CONNECTED
                return false
            }
            mSocket = socket
            mInput = BufferedInputStream(socket.getInputStream())
            mOutput = BufferedOutputStream(socket.getOutputStream())
            // The address feeds the length masking and dictionary offsets of every frame.
            mServerAddress = socket.remoteSocketAddress as InetSocketAddress
            mPushState = PushClient.PUSH_CONNECTTED
        }
        Log.i(TAG, "push connected to $mServerAddress")
        return true
    }

    /**
     * Sends PushReg with a new key, RSA-encrypted under the push certificate in the frame's extra;
     * the packets after it may be encrypted with that key.
     */
    private fun register() {
        // IOExceptions here end the connection through run's catch, which retries after the
        // backoff.
        val user = client.lastUser ?: throw IOException("no user to register")
        val cert = PolicyLoader.getCertificate(mCertificate) ?: throw IOException("no certificate: $mCertificate")
        // 32 random bytes, an AES-256 key.
        val key = ByteArray(32)
        sRandom.nextBytes(key)
        val payload = PayloadPushRegister.build(user, key, cert, ++mRegisterCount, "", mLastReason)
        val packet = PushPacket.obtain()
        packet.setPayload(payload.buildPayloadBytes())
        packet.setExtra(payload.extra)
        // Cleared so PushReg itself is written with no crypto; the new crypto is set only after
        // the write.
        mCrypto = null
        write(packet)
        // Kept only after a successful write, with the timestamp the result is verified against.
        mPushKey = key
        mRegisterTime = payload.timestamp
        mCrypto = PushCrypto(user.rid, payload.timestamp, SecretKeySpec(key, "AES"))
    }

    private fun loop() {
        val start = now()
        while (mRunning) {
            if (mPushState == PushClient.PUSH_ESTABLISHED) {
                sendOutgoing()
            } else if (now() - start > READ_TIMEOUT) {
                throw IOException("no register result")
            }
            // A pulse, an empty packet, goes out whenever nothing was written for PULSE_INTERVAL
            // ms, also before registration completes.
            if (now() - mLastWrite >= PULSE_INTERVAL) {
                write(PushPacket.obtain())
            }
            // A quiet poll returns null after POLL_INTERVAL, 200 ms, so sending and pulses run at
            // least that often.
            val packet = waitForIncomingMessage() ?: continue
            onIncoming(packet)
        }
    }

    /** The next packet, or null when none starts within POLL_INTERVAL. */
    private fun waitForIncomingMessage(): PushPacket? {
        val socket = mSocket ?: throw IOException("not connected")
        val input = mInput ?: throw IOException("not connected")
        // Only the wait for a frame's first byte is short; the rest of a started frame gets
        // READ_TIMEOUT.
        socket.soTimeout = POLL_INTERVAL
        val first = try {
            input.read()
        } catch (e: SocketTimeoutException) {
            return null
        }
        socket.soTimeout = READ_TIMEOUT
        val second = input.read()
        if (first < 0 || second < 0) throw EOFException("push server closed the connection")
        // Big-endian 16-bit length, e.g. bytes 0x01 0x2C give 300.
        var len = first shl 8 or second
        if (PushPacket.OBFUSCATED) len = EvbenexObfuscator.pushXorInitialLength(len, mServerAddress, false)
        if (len in 1..2) throw IOException("bad packet length: $len")
        // A length of 0, like 3, is a pulse with one byte after it.
        val frame = ByteArray(if (len == 0) 3 else len)
        // The length field is stored unmasked, since readFromStream parses the frame from byte 0.
        frame[0] = (len shr 8).toByte()
        frame[1] = len.toByte()
        var read = 2
        // read may return fewer bytes than asked, so it loops until the frame is full.
        while (read < frame.size) {
            val n = input.read(frame, read, frame.size - read)
            if (n < 0) throw EOFException("push server closed the connection")
            read += n
        }
        if (PushPacket.OBFUSCATED) xor(frame, len, false)
        return PushPacket.readFromStream(ByteArrayInputStream(frame), mCrypto)
                ?: throw IOException("bad packet")
    }

    private fun write(packet: PushPacket) {
        val bos = ByteArrayOutputStream()
        packet.writeToStream(bos, mCrypto)
        // The packet is recycled here, so callers must not use it after write().
        packet.recycle()
        val frame = bos.toByteArray()
        if (PushPacket.OBFUSCATED) {
            // The masked length is computed from the plain size, then the body is xored and the
            // field overwritten, so the length field itself is never xored.
            val len = EvbenexObfuscator.pushXorInitialLength(frame.size, mServerAddress, true)
            xor(frame, frame.size, true)
            frame[0] = (len shr 8).toByte()
            frame[1] = len.toByte()
        }
        val output = mOutput ?: throw IOException("not connected")
        output.write(frame)
        output.flush()
        // Timestamps the write for the pulse check in loop().
        mLastWrite = now()
    }

    /** Xors the frame after its length field with the direction's dictionary. */
    private fun xor(frame: ByteArray, len: Int, isC2S: Boolean) {
        val dict = (if (isC2S) mC2SDictionary else mS2CDictionary) ?: throw IOException("no dictionary")
        val offset = EvbenexObfuscator.pushGetInitialOffsetForDictionary(len, mServerAddress, isC2S)
        for (i in 2 until frame.size) {
            // The dictionary index wraps: with 100 entries and offset 98, frame byte 4 uses entry
            // 0.
            frame[i] = (frame[i].toInt() xor dict[(offset + i - 2) % dict.size].toInt()).toByte()
        }
    }

    private fun sendOutgoing() {
        // A higher priority is drained fully before any lower one is looked at.
        for (priority in PushClient.PRIORITY_CRITICAL downTo PushClient.PRIORITY_LOWEST) {
            val queue = client.mOutgoingQueue[priority]
            while (true) {
                val po = synchronized(queue) { if (queue.isEmpty) null else queue.popFirst() } ?: break
                // ttl is in seconds and timestamp in uptime ms: a ttl of 60 fails a packet queued
                // 61000 ms ago.
                if (SystemClock.uptimeMillis() - po.timestamp > po.ttl * 1000) {
                    finish(po, IPushSendResult.SEND_FAILED_TTL_TIMEOUT)
                    continue
                }
                val packet = PushPacket.obtain()
                try {
                    po.payload?.let { packet.setPayload(it) }
                    po.extra?.let { packet.setExtra(it) }
                } catch (e: IOException) {
                    packet.recycle()
                    finish(po, IPushSendResult.SEND_FAILED)
                    continue
                }
                // Without crypto (before registration or after PLAIN) a packet asking for
                // encryption goes out without the flag.
                if (po.encrypted && mCrypto != null) packet.addFlags(PushPacket.FLAG_ENCRYPTED)
                if (po.compressed) packet.addFlags(PushPacket.FLAG_COMPRESSED)
                // Every packet takes a sequence id, acked or not.
                val seqId = mSeqId++
                if (po.needAck) packet.setNeedAck(seqId)
                try {
                    write(packet)
                } catch (e: IOException) {
                    // Put back at its queue's head so the next connection sends it first; the
                    // rethrow ends this connection.
                    synchronized(queue) { queue.putFirst(po) }
                    throw e
                }
                if (po.needAck) {
                    // Recorded only after the write succeeds; disconnect() requeues or fails
                    // whatever is left here.
                    synchronized(mWaitingAck) { mWaitingAck[seqId] = po }
                } else {
                    finish(po, IPushSendResult.SEND_SUCCESS)
                }
            }
        }
    }

    /**
     * Callback errors are logged and swallowed so a failing sender does not end the connection; po
     * is recycled after.
     */
    private fun finish(po: OutgoingPacket, result: Int) {
        try {
            po.callback?.onSend(po.tag, result)
        } catch (t: Throwable) {
            Log.e(TAG, "failed to notify sender: ${po.tag}", t)
        }
        po.recycle()
    }

    private fun onIncoming(packet: PushPacket) {
        if (packet.hasAck()) {
            // An ack settles the matching waiting packet; unknown or repeated ids are ignored.
            synchronized(mWaitingAck) { mWaitingAck.remove(packet.ackId) }?.let { finish(it, IPushSendResult.SEND_SUCCESS) }
        }
        if (packet.isNeedAck) {
            // Acks are written at once, not through the outgoing queues.
            write(PushPacket.obtain().also { it.setAck(packet.seqId) })
        }
        val payload = packet.payload
        // A packet with no payload is recycled here and not passed on.
        if (payload == null || payload.isEmpty()) {
            packet.recycle()
            return
        }
        val obj = try {
            PayloadPacket.create(String(payload, Charsets.UTF_8))
        } catch (e: Exception) {
            // An unparseable payload still goes to the client as a raw packet.
            null
        }
        // The packet now belongs to the client's queue and is not recycled here.
        synchronized(client.mIncomingQueue) { client.mIncomingQueue.put(packet) }
        client.onPacketReceived()
        when (obj) {
            is PayloadPushRegResult -> if (mPushState == PushClient.PUSH_CONNECTTED) onRegisterResult(obj)
            is PayloadPing -> {
                val pong = PayloadPong()
                pong.to = obj.from
                pong.pongMsg = obj.pingMsg
                // The pong goes through the client's outgoing queue at high priority.
                client.sendPacket(PushClient.PRIORITY_HIGH, pong.buildPayloadBytes(), null, null, null)
            }
            is PayloadForceClose -> when (obj.type) {
                // A server going down only drops the connection; the thread reconnects after the
                // backoff.
                PayloadForceClose.TYPE_SERVER_DOWN -> throw IOException("push server down")
                PayloadForceClose.TYPE_NEED_LOGIN -> stop(STATUS_LOGIN_FAILED_NEED_LOGIN, "force close: ${obj.type}")
                else -> stop(STATUS_LOGIN_FAILED_REGISTER, "force close: ${obj.type}")
            }
        }
    }

    private fun onRegisterResult(result: PayloadPushRegResult) {
        val user = client.lastUser
        when (result.state) {
            PayloadPushRegResult.STATE_OK, PayloadPushRegResult.STATE_PLAIN -> {
                // Verification uses the key and timestamp of the PushReg sent on this connection.
                if (user == null || !result.verify(user, mPushKey!!, mRegisterTime)) {
                    stop(STATUS_LOGIN_FAILED_REGISTER, "unable to verify the push server")
                    return
                }
                // PLAIN: the server takes no encrypted packets.
                if (result.state == PayloadPushRegResult.STATE_PLAIN) mCrypto = null
                // From now on loop() sends queued packets.
                mPushState = PushClient.PUSH_ESTABLISHED
                mFailures = 0
                Log.i(TAG, "push established: ${result.state}")
                client.sendStatusCallback(STATUS_ONLINE, "online")
            }
            PayloadPushRegResult.STATE_NEED_LOGIN -> stop(STATUS_LOGIN_FAILED_NEED_LOGIN, "push register: ${result.state}")
            // Tried again on the next connection, with a new key or the other certificate.
            PayloadPushRegResult.STATE_BUSY, PayloadPushRegResult.STATE_ALTKEY -> throw IOException("push register: ${result.state}")
            PayloadPushRegResult.STATE_ALTCERT -> {
                // Toggles between the main and the alternative certificate.
                mCertificate = if (mCertificate == PolicyLoader.CERT_EVBENEX_PUSH_MAIN)
                    PolicyLoader.CERT_EVBENEX_PUSH_ALTERNATIVE else PolicyLoader.CERT_EVBENEX_PUSH_MAIN
                throw IOException("push register: ${result.state}")
            }
            else -> stop(STATUS_LOGIN_FAILED_REGISTER, "push register: ${result.state} ${result.reason}")
        }
    }

    /** Ends the thread for good and reports why; any status but online logs the SDK out. */
    private fun stop(status: Int, msg: String) {
        Log.i(TAG, "push stopped: $status $msg")
        // Cleared before disconnect() so every unacknowledged packet fails instead of being
        // requeued.
        mRunning = false
        disconnect(PushClient.PUSH_CREDENTIAL_ERROR, Throwable(msg))
        client.sendStatusCallback(status, msg)
    }

    companion object {
        private const val TAG = "PushThread"

        /**
         * Poll step, in ms, of the probe waits.
         */
        private const val PROBE_PRECISION = 100L
        private const val MAIN_SERVER_WAIT = 5000L
        private const val ALTERNATIVE_SERVER_WAIT = 10000L
        private const val POLL_INTERVAL = 200
        /**
         * Used both as the registration deadline and as the read timeout inside a frame.
         */
        private const val READ_TIMEOUT = 30000
        private const val RETRY_DELAY = 1000L

        private val sThreadCount = AtomicInteger()
        private val sRandom = SecureRandom()

        /** Real elapsed time: the connection waits on the network, whatever the system clock does. */
        private fun now() = System.nanoTime() / 1000000
    }
}
