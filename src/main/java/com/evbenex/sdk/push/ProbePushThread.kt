/*
 * Several of these threads share the three queues with PushThread.connect(). Each thread takes
 * whichever task heads pending, so threads and tasks are not paired, and a thread ends once
 * pending is empty.
 */
package com.evbenex.sdk.push

import android.util.Log
import com.evbenex.sdk.EvbenexSdkWizard
import com.evbenex.sdk.collections.CyclicQueue
import com.evbenex.sdk.config.ServerConfig
import com.evbenex.sdk.utils.CommonUtils
import java.io.IOException
import java.net.Socket

/**
 * Takes the push servers ("host:port") to try from pending one after another and opens a TCP
 * connection to each. A task stands in running while its connection is tried (and in pending
 * until then), and a connected socket goes to connected unless its task is cancelled by then.
 */
internal class ProbePushThread(
        private val pending: CyclicQueue<ProbeTask>,
        private val running: CyclicQueue<ProbeTask>,
        private val connected: CyclicQueue<ProbeResult>
) : Thread("ProbePushThread") {

    class ProbeTask(val server: String) {
        @Volatile
        var cancelled = false
    }

    class ProbeResult(var socket: Socket?, val task: ProbeTask)

    override fun run() {
        while (true) {
            val task = synchronized(pending) {
                if (pending.isEmpty) return
                pending.first.also {
                    // Put into running before it leaves pending, so the task is always in one of
                    // the two and the probe conditions cannot see both empty while it is tried.
                    running.put(it)
                    pending.popFirst()
                }
            }
            var socket: Socket? = null
            try {
                val address = ServerConfig.createInetSocketAddress(task.server)
                // A task cancelled while still pending costs no connection.
                if (address == null || address.isUnresolved || task.cancelled) {
                    Log.i(TAG, "skip push server: ${task.server}")
                } else {
                    val s = Socket()
                    socket = s
                    s.tcpNoDelay = true
                    s.keepAlive = true
                    s.connect(address, CONNECT_TIMEOUT)
                    synchronized(connected) {
                        // connect() sets cancelled and then drains connected under this same lock,
                        // so a late socket is either drained there or closed by finally here.
                        if (!task.cancelled) {
                            connected.put(ProbeResult(s, task))
                            // Handed over, so finally must not close it.
                            socket = null
                        }
                    }
                }
            } catch (e: IOException) {
                if (EvbenexSdkWizard.DEBUG) Log.i(TAG, "failed to connect ${task.server}", e)
            } finally {
                CommonUtils.silentlyClose(socket)
                // Removed under pending's lock, as in the move above.
                synchronized(pending) {
                    for (i in 0 until running.size()) {
                        if (running.getAt(i) === task) {
                            running.removeAt(i)
                            break
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ProbePushThread"
        internal const val CONNECT_TIMEOUT = 15000
    }
}
