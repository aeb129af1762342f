/*
 * Draws a ruled-paper note body: a fixed-height header holding the title, and below it a padded
 * area where, for text memos, gray horizontal rules sit behind the memo content. The body box
 * writes its laid-out size into remembered state, and that size sets how many rules are drawn, so
 * the rules settle only after a layout pass triggers recomposition. The class also supplies the
 * title size, an appearance colour string and a circle tracker style.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize

import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackerItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.CircleColorTrackerStyle

class PlainCirclePaperStyle : PaperStyle {

    override val titleSize = 24.sp

    override val appearance: Appearance
        get() = Appearance("#F5CC50")

    /**
     * A new tracker style object is built on every read, since this is a getter rather than a
     * stored value.
     */
    override val trackerStyle: TrackerItemStyle
        get() = CircleColorTrackerStyle()

    @Composable
    override fun makeBody(configuration: Configuration) {

        // Starts at zero, so the first composition draws a single rule until layout reports the
        // real height.
        var size by remember {
            mutableStateOf(Size.Zero)
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                Modifier.height(46.dp),
                contentAlignment = Alignment.Center,
            ) {
                configuration.memo.let { memo ->
                }
                configuration.title()
            }

            // Children of this Box overlap, so the rules composed first sit beneath the content
            // composed last.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 10.dp)
                    .padding(bottom = 12.dp)
                    .onGloballyPositioned {
                        // Writing this state recomposes the body with the new height whenever the
                        // box is placed or resized.
                        size = it.size.toSize()
                    },
            ) {
                // Rules are drawn only for text memos or when the type is unset; other types get a
                // blank area.
                if (configuration.memo.type == MemoType.Text || configuration.memo.type == null) {
                    // For example, a measured height of 300 and a line height of 30 give a count
                    // of 10, and the inclusive range below then draws 11 rows.
                    val lineHeight = lineHeightFrom(
                        configuration.memo.appearance.fontSize, configuration.memo.appearance.fontName
                    )
                    // 字体度量为 0（字体未加载）时不画横线，否则行数无穷大
                    val count = if (lineHeight > 0f) (size.height / lineHeight).toInt() else 0
                    // Ruled lines filling the measured body height
                    Column(
                        Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        (0..count).forEach {
                            Column(
                                Modifier
                                    .fillMaxWidth()
                                    .height(lineHeight.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // The weighted spacer fills the row above the rule, pushing the
                                // 1dp line to the row's bottom edge.
                                Spacer(Modifier.weight(1f))
                                Box(
                                    Modifier
                                        .fillMaxWidth()
                                        .height(1.dp)
                                        .background(Color.Gray)
                                )
                            }
                        }
                    }
                }
                // Content is composed after the rules for every memo type, so it always draws on
                // top.
                configuration.content()
            }
        }
    }
}
