/*
 * Shared background thread pool plus a main-looper Handler for posting and cancelling UI-thread
 * work.
 */
package com.jalvidor.widgettodo.premium

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ExecutorManager {
    /**
     * The pool has as many threads as there are CPUs, and even core threads die after five idle
     * seconds. Once 10 tasks are queued and every thread is busy, CallerRunsPolicy runs the task
     * on the submitting thread.
     */
    private var threadExecutor: ThreadPoolExecutor =
        ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors(),
            Runtime.getRuntime().availableProcessors(),
            5, TimeUnit.SECONDS, ArrayBlockingQueue(10), ThreadPoolExecutor.CallerRunsPolicy()
        ).also { it.allowCoreThreadTimeOut(true) }

    private var mMainHandler = Handler(Looper.getMainLooper())

    private const val TAG = "NIRVANA_EXECUTOR"

    fun submit(runnable: Runnable): Future<*> {
        return threadExecutor.submit(runnable)
    }

    fun postMain(runnable: Runnable) {
        mMainHandler.post(runnable)
    }

    fun removeFromMain(runnable: Runnable) {
        // This only cancels runs still pending from postMain with this same Runnable instance.
        mMainHandler.removeCallbacks(runnable)
    }

}
