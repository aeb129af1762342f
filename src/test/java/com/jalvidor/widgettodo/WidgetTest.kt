package com.jalvidor.widgettodo

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.jalvidor.widgettodo.model.ListItem
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetTest {
    private val app = ApplicationProvider.getApplicationContext<WidgetMemoApplication>()
    private val vm = WidgetMemoViewModel
    private val compose = createEmptyComposeRule()
    private val workManager = object : ExternalResource() {
        override fun before() {
            WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshProcessRule()).around(workManager).around(compose)

    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        error("timed out: $what")
    }

    private fun dump(v: View, depth: Int = 0) {
        val pad = "  ".repeat(depth)
        val extra = when (v) {
            is TextView -> " text='${v.text}'"
            is ImageView -> " img=${v.drawable} cd=${v.contentDescription}"
            else -> ""
        }
        println("$pad${v.javaClass.simpleName} id=${v.id} click=${v.hasOnClickListeners()} vis=${v.visibility} ${v.width}x${v.height}$extra")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    @Test
    fun probe() {
        val memo = Memo(type = MemoType.List, listNote = ListNote("Groceries", items = listOf(ListItem(things = "milk"), ListItem(things = "eggs"))))
        vm.addMemo(memo)
        settle()
        val info = AppWidgetProviderInfo().apply {
            provider = ComponentName(app, MemoWidgetGlanceWidgetReceiver::class.java)
            minWidth = 300; minHeight = 300
        }
        widgets.addBoundWidget(5, info)
        val scenario = ActivityScenario.launchActivityForResult<ListWidgetConfiguration>(
            Intent(app, ListWidgetConfiguration::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)
        )
        compose.onNodeWithText("Groceries").performClick()
        waitFor("result") { scenario.state == androidx.lifecycle.Lifecycle.State.DESTROYED }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        waitFor("widget view") { widgets.getViewFor(5) != null }
        val view = widgets.getViewFor(5)
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 800, 800)
        dump(view)
    }
}
