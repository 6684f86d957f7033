/*
 * Builds three execution targets once, at first use: a background HandlerThread's queue, the
 * main-thread queue, and a DynamicThreadPool. Callers pick one by method: pool, delayed background
 * post, or UI post.
 */
package com.evbenex.sdk.thread

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import com.evbenex.sdk.collections.CyclicQueue
import com.evbenex.sdk.utils.DeviceUtils

object ThreadPool {

    private val sHandlerThread = HandlerThread("internal")
    private val sWorkerHandler: Handler
    private var sMainHandler: Handler
    private var sDynamicPool: DynamicThreadPool


    internal val workerHandler: Handler
        get() = sWorkerHandler

    init {
        // Priority must be set before start(), one below normal.
        sHandlerThread.priority = Thread.NORM_PRIORITY - 1
        sHandlerThread.start()

        // The looper exists only once the thread has started, so this must follow start().
        sWorkerHandler = Handler(sHandlerThread.looper)
        sMainHandler = Handler(Looper.getMainLooper())
        // For example, 4 cores give a limit of 10.
        val POOL_MAX_THREADS = DeviceUtils.numCores * 2 + 2
        sDynamicPool = DynamicThreadPool(CyclicQueue<Runnable>(), 2, POOL_MAX_THREADS, 2, 2)
    }

    internal fun runOnPool(r: Runnable) {
        sDynamicPool.execute(r)
    }


    internal fun postOnWorkerDelayed(r: Runnable, delay_in_millis: Int) {
        sWorkerHandler.postDelayed(r, delay_in_millis.toLong())
    }

    internal val isInUiThread: Boolean
        get() {
            // Threads without a looper get null from myLooper(), so this yields false on them.
            return Looper.getMainLooper() === Looper.myLooper()
        }

    internal fun runOnUiThread(r: Runnable) {
        sMainHandler.post(r)
    }

}
