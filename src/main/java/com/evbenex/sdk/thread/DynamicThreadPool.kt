package com.evbenex.sdk.thread

import android.util.Log
import com.evbenex.sdk.collections.CyclicQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * A pool whose workers take tasks from the given queue, first in first out. It keeps up to
 * coreThreads workers waiting, starts another (up to maxThreads) whenever more than growThreshold
 * tasks wait for each running worker, and lets a worker above coreThreads end after
 * keepAliveSeconds without work. A CancelableRunnable that is cancelled by the time it is taken is
 * skipped.
 */
class DynamicThreadPool(
        private val queue: CyclicQueue<Runnable>,
        private val coreThreads: Int,
        private val maxThreads: Int,
        private val keepAliveSeconds: Int,
        private val growThreshold: Int = 0
) {
    private val lock = ReentrantLock()
    private val hasWork = lock.newCondition()
    private val workers = HashSet<Thread>()
    private var shutdown = false
    private var shutdownNow = false

    fun execute(r: Runnable) {
        lock.lock()
        try {
            if (shutdown) throw IllegalStateException("pool is shut down")
            queue.putLast(r)
            val grow = workers.size < coreThreads || queue.size() > workers.size * growThreshold
            if (grow && workers.size < maxThreads) {
                val worker = Thread(Worker(), "DynamicThreadPool-${workers.size}")
                workers.add(worker)
                worker.start()
            } else {
                hasWork.signal()
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Stops taking tasks. With now the running tasks are interrupted and the queued ones stay in
     * the queue unrun; without it the workers finish the queue first.
     */
    fun shutdown(now: Boolean) {
        lock.lock()
        try {
            shutdown = true
            shutdownNow = now
            hasWork.signalAll()
            if (now) workers.forEach { it.interrupt() }
        } finally {
            lock.unlock()
        }
    }

    private fun take(): Runnable? {
        lock.lock()
        try {
            while (!shutdownNow) {
                if (!queue.isEmpty) return queue.popFirst()
                if (shutdown) break
                if (workers.size <= coreThreads) {
                    hasWork.await()
                } else if (!hasWork.await(keepAliveSeconds.toLong(), TimeUnit.SECONDS) && queue.isEmpty) {
                    break
                }
            }
            workers.remove(Thread.currentThread())
            return null
        } catch (e: InterruptedException) {
            workers.remove(Thread.currentThread())
            return null
        } finally {
            lock.unlock()
        }
    }

    private inner class Worker : Runnable {
        override fun run() {
            while (true) {
                val task = take() ?: return
                if (task is CancelableRunnable && task.cancelled) continue
                try {
                    task.run()
                } catch (t: Throwable) {
                    Log.w("DynamicThreadPool", "task failed", t)
                }
            }
        }
    }
}
