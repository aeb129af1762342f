/*
 * Draws one list row in reorder mode. The row holds a body drawn by the paper's item style over a
 * faint white backdrop, then a gray horizontal-lines icon, then a trailing gap. The row's shadow
 * grows while the row is being dragged. Size and look come only from the height, paper style and
 * list configuration given at construction.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R

internal class ReorderableItemContent(
    private val height: Float,
    private val paper: PaperStyle,
    private val listConfiguration: ListItemConfiguration
) {
    @Composable
    operator fun invoke(
        boxScope: BoxScope,
        isDragging: Boolean
    ) {
        // The elevation animates between 0 dp and 16 dp when isDragging changes, so the shadow
        // eases in and out instead of jumping. Reading elevation.value below updates the shadow on
        // each animation frame.
        val elevation = animateDpAsState(
            if (isDragging) 16.dp else 0.dp,
            label = "reorder"
        )
        // The height is a plain Float read as dp, so a value of 48F gives a row 48 dp tall.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(height.dp)
                .shadow(elevation.value),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weight(1F, false), the body gets the width left after the 14 dp icon and the
            // spacer. This keeps the icon from being pushed off the row's end.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1F, false)
                    .background(Color.White.copy(alpha = 0.1F)),
                contentAlignment = Alignment.CenterStart
            ) {
                // The body is drawn first so the overlay box below sits on top of it.
                paper.itemStyle.makeBody(configuration = listConfiguration)

                // Overlay that consumes clicks on the item body
                Box(
                    Modifier
                        .fillMaxSize()
                        .clickable(onClick = {})
                )
            }

            // A null content description means accessibility services treat the icon as
            // decorative.
            Image(
                painterResource(R.drawable.line_horizontal),
                null,
                Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(Color.Gray)
            )
            // Padding on a Spacer sets its size: 4 dp on each side gives an 8 dp gap after the
            // icon.
            Spacer(Modifier.padding(4.dp))
        }
    }
}
