/*
 * Holds a shared thread pool for background work and a handler that posts runnables to the main
 * thread.
 */
package com.jalvidor.widgettodo

import android.os.Handler
import android.os.Looper

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ExecutorManager {
    private var threadExecutor: ThreadPoolExecutor
    private const val TAG = "NIRVANA_EXECUTOR"

    private var mMainHandler = Handler(Looper.getMainLooper())

    init {
        // Core and maximum size both equal the processor count, and the queue holds 10 tasks. When
        // it is full, CallerRunsPolicy runs the task on the submitting thread instead of rejecting
        // it.
        threadExecutor = ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors(),
            Runtime.getRuntime().availableProcessors(),
            5L, TimeUnit.SECONDS, ArrayBlockingQueue(10),
            ThreadPoolExecutor.CallerRunsPolicy()
        )
        // Idle core threads end after 5 seconds, so an unused pool holds no threads.
        threadExecutor.allowCoreThreadTimeOut(true)
    }

    fun submit(runnable: Runnable): Future<*> {
        return threadExecutor.submit(runnable)
    }

    fun postMain(runnable : Runnable) {
        mMainHandler.post(runnable)
    }

    /**
     * Drops only runnables still pending on the main queue; one already running is unaffected.
     */
    fun removeFromMain(runnable: Runnable) {
        mMainHandler.removeCallbacks(runnable)
    }
}
