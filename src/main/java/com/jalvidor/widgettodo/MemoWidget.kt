/*
 * Shows one memo in a home-screen widget and saves edits made there. The memo is picked in this
 * order: the id stored in this widget's preferences state, then the memo open in the editor (whose
 * id is then stored for this widget), then the last memo in WidgetMemoViewModel's shared list.
 * Edits go back to that shared list, and then every instance of this widget is redrawn.
 */
package com.jalvidor.widgettodo

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.paper.MemoWidgetView
import com.jalvidor.widgettodo.paper.widgetMemoIDKey
import com.jalvidor.widgettodo.paper.widgetMemoUpdateNameKey
import kotlinx.coroutines.launch

class MemoWidget : GlanceAppWidget() {

    override val sizeMode=SizeMode.Exact
    /**
     * Preferences-backed state keeps a separate memo id binding for each widget instance.
     */
    override val stateDefinition = PreferencesGlanceStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            Content()
        }
    }

    @Composable
    fun Content() {
        val id = LocalGlanceId.current
        val widgetMemoID = currentState<Preferences>()[widgetMemoIDKey]

        val newName=currentState<Preferences>()[widgetMemoUpdateNameKey]
        val context = LocalContext.current
        val memo = mutableStateOf<Memo?>(null)
        val coroutineScope= rememberCoroutineScope()
        if(widgetMemoID!=null)
            // The id is stored as a string, so ids are compared by toString; if no memo matches,
            // memo stays null and the fallback below applies.
            memo.value = WidgetMemoViewModel.widgetmemos.find { it.id.toString() == widgetMemoID }
        else
            WidgetMemoViewModel.onEditorMemo.value?.let {
                    memo.value=it
                    // Bind this widget instance to the memo currently open in the editor
                    coroutineScope.launch { updateAppWidgetState(context, id) { prefs ->
                    prefs[widgetMemoIDKey]=it.id.toString()
                }}

            }
        // For example, a widget whose stored memo is gone shows the last of the remaining memos,
        // and an empty list leaves memo null, so a blank Memo() is shown.
        if(memo.value==null&&WidgetMemoViewModel.widgetmemos.isNotEmpty()) {
            memo.value = WidgetMemoViewModel.widgetmemos.last()
        }


        Box(
            modifier = GlanceModifier.fillMaxSize()
        ) {
            MemoWidgetView(memo.value ?: Memo()) {
                memo.value = it
                WidgetMemoViewModel.updateMemo(it)
                coroutineScope.launch {
                    // All instances are redrawn so other widgets showing the same memo pick up the
                    // edit.
                    MemoWidget().updateAll(context)
                }
            }
        }
    }
}
