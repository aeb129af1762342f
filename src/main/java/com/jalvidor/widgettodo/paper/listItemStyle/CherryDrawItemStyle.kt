/*
 * Draws one to-do list row: the item's text on the left, a 16dp check box on the right and a thin
 * gray divider underneath. The text is dimmed and the check box image changes when the item is
 * finished. Tapping the box runs a click handler built from the same configuration.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.ListItemConfiguration
import com.jalvidor.widgettodo.paper.ListItemStyle

/**
 * Has no state of its own, so everything shown comes from the configuration passed to makeBody.
 */
class CherryDrawItemStyle : ListItemStyle {
    @Composable
    override fun makeBody(configuration: ListItemConfiguration) {
        // Read once here so the text alpha and the check box image always agree within one
        // composition.
        val finished = configuration.finished
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The row aligns its children to the top, but the check box overrides this and centers
            // itself vertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight with fill = false lets the text box shrink to its content while never
                // taking more than the width left after the spacer and check box, so long text
                // wraps instead of pushing the box off the row.
                Box(
                    modifier = Modifier
                        .weight(1f, false)
                        .alpha(if (finished) 0.5f else 1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The configuration supplies the text composable, and this style only
                    // positions and dims it.
                    configuration.itemText()
                }
                Spacer(modifier = Modifier.width(6.dp))
                // Check box toggling the item's finished state
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .zIndex(100f)
                        .align(Alignment.CenterVertically)
                        .clickable(onClick = CherryDrawItemStyleMakeBodyClosure1x1x2(configuration)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The image fills the 16dp box and has a null contentDescription, so it has no
                    // spoken label of its own.
                    Image(
                        painter = painterResource(
                            id = if (finished)
                                R.drawable.square_check
                            else
                                R.drawable.square
                        ),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
            // Leaves a 2dp gap between the row and the divider.
            Spacer(modifier = Modifier.height(2.dp))
            // Draws a 1dp gray line inset 10dp on each side; the empty content means only the
            // background is drawn.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 0.dp)
                    .height(1.dp)
                    .background(Color.Gray),
                contentAlignment = Alignment.TopStart,
            ) {
            }
        }

    }
}
