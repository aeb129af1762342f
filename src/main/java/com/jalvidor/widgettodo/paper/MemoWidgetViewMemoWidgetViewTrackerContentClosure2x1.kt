/*
 * A callable object that fills the whole widget area with a Glance Box and renders the 2x1x1
 * closure inside it, passing all four constructor values through unchanged.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import com.jalvidor.widgettodo.model.Memo
import java.util.UUID

internal class MemoWidgetViewMemoWidgetViewTrackerContentClosure2x1(
    private val memo: Memo,
    private val gridStyle: TrackGridStyle,
    private val paperStyle: WidgetPaperStyle,
    private val trackerMemoClick: (UUID) -> Unit,
) {
    /**
     * The invoke operator lets callers render an instance as closure(); each call builds a fresh
     * inner closure object.
     */
    @Composable
    operator fun invoke() {
        Box(
            modifier =
                GlanceModifier
                    .fillMaxSize(),
            content = { MemoWidgetViewMemoWidgetViewTrackerContentClosure2x1x1(memo, gridStyle, paperStyle, trackerMemoClick)() },
        )
    }
}
