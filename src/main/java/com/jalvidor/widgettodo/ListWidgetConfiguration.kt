/*
 * Lets the user pick which memo a home-screen widget shows. onCreate reads the widget id from the
 * launching intent and quits if it is missing, then shows the picker UI built by the closure
 * classes. onMemoSelected writes the memo id into that widget's Glance state, redraws it, and
 * returns RESULT_OK.
 */
package com.jalvidor.widgettodo

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.lifecycle.lifecycleScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.jalvidor.widgettodo.ui.theme.WidgetTodoTheme
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.paper.widgetMemoIDKey
import kotlinx.coroutines.launch

// 桌面小组件的配置页：选择小组件要显示的便签
class ListWidgetConfiguration : ComponentActivity() {

    /**
     * Stays INVALID until onCreate reads the extra; onMemoSelected needs the real id both to find
     * the Glance id and to build the result intent.
     */
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 用户直接返回时不添加小组件
        setResult(RESULT_CANCELED)

        // A missing intent, missing extras or missing key all fall back to INVALID, so the single
        // check below covers every case.
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        WidgetMemoViewModel.loadMemoIfNeeded(this)
        setContent {
            WidgetTodoTheme {
                ListWidgetConfigurationOnCreateClosure1x1(this, appWidgetId)()
            }
        }
    }

    // 保存选择的便签，刷新小组件并返回
    fun onMemoSelected(memo: Memo) {
        val context = this
        // The Glance calls are suspend functions, so they run in a coroutine; setResult and finish
        // come only after the state write and redraw finish.
        lifecycleScope.launch {
            val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId)
            // The id is kept as a string under widgetMemoIDKey, so whatever reads it must compare
            // by string.
            updateAppWidgetState(context, glanceId) { prefs ->
                prefs[widgetMemoIDKey] = memo.id.toString()
            }
            MemoWidget().update(context, glanceId)

            val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_OK, resultValue)
            finish()
        }
    }
}

@Composable
fun Greeting(name: String) {
    ListWidgetConfiguration()
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview2() {
    WidgetTodoTheme {
    }
}
