/*
 * Ends PushThread's first wait, the one on the main push server alone, by the same tests: every
 * probe has finished, or the head of connected is still connected.
 */
package com.evbenex.sdk.push

import com.evbenex.sdk.collections.CyclicQueue

internal class MainServerProbeDone(
        private val probePendingTask : CyclicQueue<ProbePushThread.ProbeTask>,
        private val probeRunningTask : CyclicQueue<ProbePushThread.ProbeTask>,
        private val connectedSocket : CyclicQueue<ProbePushThread.ProbeResult>
) : PushThread.ICondition {
    override fun evaluate(waited: Long, timeout: Long): Boolean {
        // Both queues empty also covers a failed main probe, so connect() moves on to the
        // alternatives at once instead of after the full 5 s.
        if (probePendingTask.isEmpty && probeRunningTask.isEmpty) {
            return true
        }
        if (connectedSocket.isEmpty) {
            return false
        }
        val ret = connectedSocket.first
        return if (ret.socket != null && ret.socket!!.isConnected) {
            true
        } else {
            connectedSocket.popFirst()
            false
        }
    }
}
