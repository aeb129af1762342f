package com.jalvidor.widgettodo

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.jalvidor.widgettodo.model.MemoOrder
import com.jalvidor.widgettodo.model.WidgetMemoManager
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.job
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import widgetmemo.standin.MakerServer

// Runs the main looper until the view model's writes (main thread -> Room's threads -> main thread) are done.
fun settle() {
    val job = WidgetMemoViewModel.viewModelScope.coroutineContext.job
    // At most 500 rounds of about 10 ms, about 5 s.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        // The looper runs first, so the main-thread steps of a write finish before the check.
        if (job.children.none { it.isActive }) return
        Thread.sleep(10)
    }
    error("view model writes did not finish")
}

// Runs the app until the condition holds. The main looper's clock (Glance's frames and session timeouts) moves on with
// the wall clock: ahead of it, Glance would give up before its work on other threads is done.
fun runUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out: $what" }
        // The looper clock moves 10 ms for each 10 ms slept, keeping pace with the wall clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}

// The view model's states as the first test found them, right after a new install's start
private val startStates: Map<MutableState<Any?>, Any?> by lazy {
    @Suppress("UNCHECKED_CAST")
    WidgetMemoViewModel::class.java.declaredFields.filter { MutableState::class.java.isAssignableFrom(it.type) }
        .map { field -> field.isAccessible = true; field.get(WidgetMemoViewModel) as MutableState<Any?> }
        .associateWith { it.value }
}

// The app's state lives in Kotlin objects, which outlive one Robolectric test: set them back to what a new process has
private fun resetProcessState() {
    settle()
    WidgetMemoManager.database.close()
    WidgetMemoManager.currentOrder = MemoOrder()
    WidgetMemoViewModel.hasloadData = false
    WidgetMemoViewModel._widgetmemos.clear()
    WidgetMemoViewModel._widgetmemoSets.clear()
    // These writes go through the global write observer of the rule still in place.
    startStates.forEach { (state, value) -> state.value = value }
}

// The app started again in a new process, on the same files
fun restartApp(): WidgetMemoApplication {
    resetProcessState()
    // The same Application instance runs onCreate() again on the reset objects.
    return ApplicationProvider.getApplicationContext<WidgetMemoApplication>().apply { onCreate() }
}

// The maker's server stand-in on loopback, once per test process; the app's base URL setting points at it
val makerServer: MakerServer by lazy { MakerServer().start().also { System.setProperty("widgetmemo.server", it.url) } }

// A user who agreed to the privacy terms before (else the first screen is the privacy sheet)
class Consented : ExternalResource() {
    override fun before() {
        ApplicationProvider.getApplicationContext<WidgetMemoApplication>().getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
            .edit().putBoolean("Privacy_Confirm_Key", true).commit()
    }
}

// After each test, so that the next test's WidgetMemoApplication starts as on a new install.
// Compose applies state written outside a composition through its global snapshot manager, which is bound to the
// first test's main looper (Robolectric makes a new one for each test): the rule applies such writes itself.
class FreshProcessRule : ExternalResource() {
    private var watcher: ObserverHandle? = null

    override fun before() {
        // Started before the app reads the server setting from the system property.
        makerServer
        startStates
        // Robolectric doesn't run the androidx.startup provider that starts WorkManager (Glance's widget sessions run on it)
        WorkManagerTestInitHelper.initializeTestWorkManager(
            ApplicationProvider.getApplicationContext(), Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        val posted = AtomicBoolean()
        watcher = Snapshot.registerGlobalWriteObserver {
            // One post for any number of writes. The flag is cleared before applying, so writes
            // made while applying post again.
            if (posted.compareAndSet(false, true)) {
                Handler(Looper.getMainLooper()).post { posted.set(false); Snapshot.sendApplyNotifications() }
            }
        }
        // Applies writes made before the observer existed.
        Snapshot.sendApplyNotifications()
    }

    override fun after() {
        resetProcessState()
        // Each test's rule registers its own observer; before() always sets it.
        watcher!!.dispose()
    }
}
