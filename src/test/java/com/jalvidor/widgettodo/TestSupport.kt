package com.jalvidor.widgettodo

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.jalvidor.widgettodo.model.MemoOrder
import com.jalvidor.widgettodo.model.WidgetMemoManager
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import kotlinx.coroutines.job
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import widgetmemo.standin.MakerServer

// Runs the main looper until the view model's writes (main thread -> Room's threads -> main thread) are done.
fun settle() {
    val job = WidgetMemoViewModel.viewModelScope.coroutineContext.job
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (job.children.none { it.isActive }) return
        Thread.sleep(10)
    }
    error("view model writes did not finish")
}

// The app's state lives in Kotlin objects, which outlive one Robolectric test: set them back to what a new process has
private fun resetProcessState() {
    settle()
    WidgetMemoManager.database.close()
    WidgetMemoManager.currentOrder = MemoOrder()
    WidgetMemoViewModel.hasloadData = false
    WidgetMemoViewModel._widgetmemos.clear()
    WidgetMemoViewModel._widgetmemoSets.clear()
}

// The app started again in a new process, on the same files
fun restartApp(): WidgetMemoApplication {
    resetProcessState()
    return ApplicationProvider.getApplicationContext<WidgetMemoApplication>().apply { onCreate() }
}

// The maker's server stand-in on loopback, once per test process; the app's base URL setting points at it
val makerServer: MakerServer by lazy { MakerServer().start().also { System.setProperty("widgetmemo.server", it.url) } }

// After each test, so that the next test's WidgetMemoApplication starts as on a new install
class FreshProcessRule : ExternalResource() {
    override fun before() {
        makerServer
    }

    override fun after() = resetProcessState()
}
