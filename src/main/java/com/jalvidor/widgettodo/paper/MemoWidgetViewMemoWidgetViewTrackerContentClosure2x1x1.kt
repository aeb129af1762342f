/*
 * Renders a memo's habit as a week-by-week tracker grid in a Glance widget. A background grid is
 * drawn first, then a column holding a weekday header and rows of seven cells. Each cell is either
 * a styled tracker item that reports its id through trackerMemoClick or an empty filler. When the
 * memo has no habit, nothing is drawn.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.text.Text
import com.jalvidor.widgettodo.components.GridWidgetView
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.TrackerItem
import com.jalvidor.widgettodo.paper.paperStyle.WeekDaysWidgetView
import java.util.UUID

@OptIn(ExperimentalGlanceApi::class)
internal class MemoWidgetViewMemoWidgetViewTrackerContentClosure2x1x1(
    private val memo: Memo,
    private val gridStyle: TrackGridStyle,
    private val paperStyle: WidgetPaperStyle,
    private val trackerMemoClick: (UUID) -> Unit,
) {

    @Composable
    operator fun invoke() {
        memo.habit?.run {
            // The extra row accounts for the weekday header, so the grid lines match the header
            // plus the showCount() / 7 week rows; any part of showCount() beyond full weeks is
            // dropped.
            GridWidgetView(
                row = showCount() / 7 + 1,
                color = gridStyle.color,
                border = gridStyle.border,
            )
            Column(
                modifier = GlanceModifier.fillMaxHeight()
            ) {
                Box(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .defaultWeight(),
                    contentAlignment = Alignment.Center
                ) {
                    WeekDaysWidgetView(
                        modifier = GlanceModifier.fillMaxWidth(),
                        color = gridStyle.weekDaysColor,
                        weekDays = gridStyle.weekDays
                    )
                }
                // showCount, startIndex and items are resolved against the habit receiver.
                for (i in 0 until showCount() / 7) {
                    Row(
                        modifier = GlanceModifier
                            .defaultWeight()
                            .fillMaxWidth()
                    ) {
                        for (j in 0 until 7) {
                            // Cells are numbered left to right across the weeks, and n minus
                            // startIndex() gives the item index.
                            val n = i * 7 + j
                            // Example: with startIndex() 3 and 10 items, cells 3 through 12 hold
                            // items, while cells 0 to 2 and 13 onward stay empty.
                            if (n in startIndex() until items.size + startIndex()) {
                                val item: TrackerItem = items[n - startIndex()]
                                // The item id string serves as the click key, so each cell gets
                                // its own action.
                                paperStyle.trackerStyle.makeBody(
                                    TrackerWidgetItemConfiguration(memo, item),
                                    GlanceModifier
                                        .clickable(item.id.toString()) { trackerMemoClick(item.id) }
                                        .defaultWeight()
                                        .fillMaxHeight()
                                )
                            } else {
                                // The filler takes the same default weight as the item cells, so
                                // all seven columns keep equal width.
                                Box(
                                    modifier = GlanceModifier
                                        .defaultWeight()
                                ) {
                                    Text(text = "")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
