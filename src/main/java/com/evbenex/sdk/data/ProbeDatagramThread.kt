/*
 * A probe puts itself into waiting when it is constructed, and run() removes it in its finally
 * block whatever the outcome. run() resolves the server and sends one echo tagged with rid and the
 * send time. It then reads replies until a matching echo arrives, the socket times out, an
 * exception is thrown or cancelled is set. Only a matching echo seen while not cancelled adds the
 * server to answered.
 */
package com.evbenex.sdk.data

import android.os.SystemClock
import android.util.Log
import com.evbenex.sdk.collections.CyclicQueue
import com.evbenex.sdk.config.ServerConfig
import com.evbenex.sdk.data.packet.DataPacket
import com.evbenex.sdk.data.packet.UDPServerEcho
import com.evbenex.sdk.thread.CancelableRunnable
import com.evbenex.sdk.utils.CommonUtils
import java.net.DatagramPacket
import java.net.DatagramSocket

/**
 * Sends one server echo to a UDP server and waits for it to come back. From its creation until it
 * ends it stands in waiting; a server that answers before the probe is cancelled is added to
 * answered, so the fastest comes first.
 */
internal class ProbeDatagramThread(
        private val debug: Boolean,
        private val server: String,
        private val rid: Long,
        private val waiting: CyclicQueue<Runnable>,
        private val answered: CyclicQueue<String>
) : CancelableRunnable() {

    init {
        // Registering here rather than in run() makes the probe count as waiting before it starts
        // running.
        waiting.put(this)
    }

    override fun run() {
        var socket: DatagramSocket? = null
        try {
            val address = ServerConfig.createInetSocketAddress(server)
            if (address == null || address.isUnresolved) {
                Log.i(TAG, "bad udp server: $server")
                return
            }
            socket = DatagramSocket()
            // Each receive waits at most TIMEOUT ms, and a silent server ends in a timeout
            // exception caught below.
            socket.soTimeout = TIMEOUT
            val start = SystemClock.uptimeMillis()
            val packet = DataPacket.buildServerEcho(0, 0, UDPServerEcho(rid, start))
            val bytes = packet.toBytes(false)
            // The packet is recycled once it has been converted to bytes. A null result ends the
            // probe with nothing sent, and finally still cleans up.
            packet.recycle()
            bytes ?: return
            socket.send(DatagramPacket(bytes.data, bytes.offset, bytes.length, address))
            bytes.recycle()

            // One buffer of the channel's largest packet size is reused for every reply.
            val buffer = ByteArray(DatagramChannel.MAX_PACKET_LENGTH)
            while (!cancelled) {
                val reply = DatagramPacket(buffer, buffer.size)
                socket.receive(reply)
                // A datagram that does not decode is skipped, and the wait goes on.
                val pk = DataPacket.fromBytes(reply.data, reply.offset, reply.length) ?: continue
                val echo = pk.extractPayload() as? UDPServerEcho
                pk.recycle()
                // rid and the send time must both match, so a reply to another probe is ignored.
                if (echo != null && echo.rid == rid && echo.timestamp == start) {
                    if (debug) Log.i(TAG, "udp server $server answered in ${SystemClock.uptimeMillis() - start} ms")
                    // cancelled is checked again, since cancellation can arrive while the reply is
                    // being decoded.
                    if (!cancelled) answered.put(server)
                    break
                }
            }
        } catch (e: Exception) {
            // Any failure, including the receive timeout, ends the probe without adding the
            // server.
            if (debug) Log.i(TAG, "udp server $server did not answer", e)
        } finally {
            CommonUtils.silentlyClose(socket)
            // The scan locks waiting and removes this probe by identity, so only this exact object
            // leaves the queue.
            synchronized(waiting) {
                for (i in 0 until waiting.size()) {
                    if (waiting.getAt(i) === this) {
                        waiting.removeAt(i)
                        break
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ProbeDatagramThread"
        private const val TIMEOUT = 10000
    }
}
