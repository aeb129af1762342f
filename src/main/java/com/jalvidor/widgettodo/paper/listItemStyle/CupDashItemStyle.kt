/*
 * Draws one to-do list row in Compose: a tappable circle marker, the item's text beside it, and a
 * thin dashed rule underneath. The marker image and the text opacity both depend on
 * configuration.finished. A finished item therefore shows the filled circle and half-transparent
 * text. Tapping the marker runs CupDashItemStyleMakeBodyClosure1x1x1, built from the same
 * configuration. The text content itself comes from configuration.itemText().
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.ListItemConfiguration
import com.jalvidor.widgettodo.paper.ListItemStyle

class CupDashItemStyle: ListItemStyle {
    @Composable
    override fun makeBody(configuration: ListItemConfiguration) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Read once so the marker image and the text alpha use the same value within a
                // single composition.
                val finished = configuration.finished
                // The 16 dp marker is the row's only clickable area, and zIndex(100f) draws it
                // above the text box.
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .zIndex(100f)
                        .align(Alignment.CenterVertically)
                        .clickable(onClick = CupDashItemStyleMakeBodyClosure1x1x1(configuration)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Image(
                        modifier = Modifier.fillMaxSize(),
                        contentDescription = null,
                        painter = painterResource(
                            id = if (finished) R.drawable.cup_circle_fill else R.drawable.cup_circle
                        ),
                    )
                }
                Spacer(modifier = Modifier.width(6.dp))
                // weight(1f, false) limits the text to the width left after the marker and spacer,
                // without forcing it to fill that width when the text is short.
                Box(
                    modifier = Modifier
                        .weight(1f, false)
                        .alpha(if (finished) 0.5f else 1.0f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    configuration.itemText()
                }
            }
            Spacer(modifier = Modifier.height(2.dp))
            // The 20 dp start padding moves the rule inward, close to where the text begins, which
            // is 22 dp in (16 dp marker plus the 6 dp spacer).
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp)
                    .height(2.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // FillBounds stretches the line drawable to the full width and the 2 dp height,
                // ignoring its aspect ratio.
                Image(
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = null,
                    painter = painterResource(id = R.drawable.cup_dash_line),
                    contentScale = ContentScale.FillBounds,
                )
            }
        }
    }
}
