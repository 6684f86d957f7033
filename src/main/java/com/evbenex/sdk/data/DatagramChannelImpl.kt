/*
 * Finds which configured UDP servers to use and keeps them as the available server list.
 * probeAvailableServers starts at most one background probe at a time, guarded by a volatile flag.
 * The probe shuffles the preferred and alternate servers, hands one ProbeDatagramThread per server
 * to a DynamicThreadPool, and polls until the pool queue and timer queue drain or thirty seconds
 * pass. Leftover queued work is then cancelled. Whatever the probes left in processingCenter
 * replaces mAvailableServers, with its first entry saved as the preferred server; if it is empty,
 * the whole configured list is used.
 */
package com.evbenex.sdk.data

import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import com.evbenex.sdk.EvbenexSdkWizard
import com.evbenex.sdk.collections.CyclicQueue
import com.evbenex.sdk.config.ServerConfig
import com.evbenex.sdk.domain.EvbenexUser
import com.evbenex.sdk.push.PushThread
import com.evbenex.sdk.thread.CancelableRunnable
import com.evbenex.sdk.thread.DynamicThreadPool

import java.util.Random

class DatagramChannelImpl : DatagramChannel {

    /**
     * True while a probe thread runs; it is cleared in that thread's finally block so a later call
     * can probe again.
     */
    @Volatile
    private var mProbeForFastUDP = false

    private var mUser: EvbenexUser? = null
    private val mAvailableServers = CyclicQueue<String>()

    @Synchronized
    override fun probeAvailableServers() {
        if (!mProbeForFastUDP) {
            // Set before the thread starts, so a second call cannot start a second probe.
            mProbeForFastUDP = true
            object : Thread() {
                override fun run() {

                    try {
                        probeForFastestUDPServer()
                    } catch (t: Throwable) {
                        Log.i(TAG, "probe fast udp failed", t)
                    } finally {
                        // Runs even when the probe throws, so a failed probe never blocks future
                        // ones.
                        mProbeForFastUDP = false
                    }
                }
            }.start()
        }
    }

    private fun probeForFastestUDPServer() {
        val user = mUser
        // Without a user, the current thread's CPU time in milliseconds is passed as rid.
        val rid = if (user != null) user.rid else SystemClock.currentThreadTimeMillis()
        val config = ServerConfig.get()

        // This is the pool's work queue. The wait below also checks it for completion, and any
        // CancelableRunnable still in it afterwards is cancelled.
        val timeProbeThreadQueue = CyclicQueue<Runnable>()
        val timerManager = CyclicQueue<Runnable>()
        val processingCenter = CyclicQueue<String>()
        val servers = CyclicQueue<String>()
        val threadPool = DynamicThreadPool(timeProbeThreadQueue, 0, 4, 0)
        var udp: String? = config.preferredUDPServer

        if (!TextUtils.isEmpty(udp)) {
            servers.put(udp!!)
        }

        val altServers = config.altUDPServer
        if (altServers != null && altServers.size > 0) {

            for (i in altServers.indices) {
                if (!TextUtils.isEmpty(altServers[i])) {
                    servers.put(altServers[i])
                }
            }
        }

        // shuffle the server list
        val r = Random()
        // Duplicates between the preferred and alternate entries are kept, so such a server gets
        // two probes.
        val servers_array = servers.toArray(arrayOfNulls<String>(servers.size()) as Array<String>)
        if (servers_array.isEmpty()) {
            Log.i(TAG, "error: no upd server supplied in scex")
            return
        }
        synchronized(r) {
            // Fisher–Yates shuffle: each position i, from the end down to 1, swaps with a random
            // index in 0..i. With three servers, i=2 picks from 0..2, then i=1 picks from 0..1.
            for (i in servers_array.size - 1 downTo 1) {
                val change = r.nextInt(i + 1)
                val temp = servers_array[change]
                servers_array[change] = servers_array[i]
                servers_array[i] = temp
            }
        }

        for (i in servers_array.indices) {
            threadPool.execute(ProbeDatagramThread(EvbenexSdkWizard.DEBUG, servers_array[i]!!, rid, timerManager, processingCenter))
        }


        // The result is ignored. Cleanup below runs whether the queues drained or the 30 s timeout
        // hit, so the earliest finish is after one 2 s sleep.
        waitForCondition(2000, 30000, object : PushThread.ICondition {
            override fun evaluate(waited: Long, timeout: Long): Boolean {
                return timeProbeThreadQueue.isEmpty && timerManager.isEmpty
            }
        }, "search fastest udp")


        threadPool.shutdown(true)

        synchronized(timeProbeThreadQueue) {
            while (!timeProbeThreadQueue.isEmpty) {
                // Entries that are not CancelableRunnable are removed without being cancelled.
                val head = timeProbeThreadQueue.popFirst() as? CancelableRunnable ?: continue
                head.cancelled = true
            }
        }

        synchronized(timerManager) {
            while (!timerManager.isEmpty) {
                (timerManager.popFirst() as CancelableRunnable).cancelled = true
            }
        }


        // The fallback list keeps configuration order, preferred server first, not the shuffled
        // order.
        if (processingCenter.isEmpty) {
            Log.i(TAG, "no udp server responding after timeout.")
            mAvailableServers.swap(servers)
            return
        }

        // The first entry left in processingCenter by the probes becomes the new preferred server.
        udp = if (!processingCenter.isEmpty) processingCenter.first else null

        if (!TextUtils.isEmpty(udp)) {
            if (EvbenexSdkWizard.DEBUG) {
                Log.i(TAG, "save preferred udp server: " + udp + ", reachable: " + processingCenter.size())
            }

            // This writes the static field on ServerConfig, not the config instance read earlier.
            ServerConfig.PREFERRED_UDP_SERVER = udp!!
        }

        mAvailableServers.swap(processingCenter)


    }


    /**
     * Sleeps precision ms before every check. It returns true as soon as the condition holds, and
     * false on interrupt or once elapsed time exceeds timeOut. With 2000 and 30000, checks happen
     * near 2 s, 4 s, …, 28 s; the step after that sees diff above 30000 and returns false.
     */
    fun waitForCondition(precision: Long, timeOut: Long, condition: PushThread.ICondition, tag: String): Boolean {


        // uptimeMillis is monotonic, so wall-clock changes do not shorten or stretch the wait.
        val now = SystemClock.uptimeMillis()

        while (true) {
            try {
                Thread.sleep(precision)
            } catch (ex: InterruptedException) {
                return false
            }

            val diff = SystemClock.uptimeMillis() - now
            // The timeout is tested before the condition, so a condition that becomes true only
            // after the limit is still reported as false.
            if (diff > timeOut) return false

            if (condition.evaluate(diff, timeOut)) return true

            if (EvbenexSdkWizard.DEBUG) {
                Log.i(TAG, "already wait: " + diff / 1000.0f + "(" + timeOut / 1000.0f + ") seconds for: "
                        + tag)
            }
        }
    }


    companion object {
        public val TAG = "DatagramChannelImpl"
    }
}
