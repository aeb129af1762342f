/*
 * Renders one list row as a tappable status icon, a 6dp gap, then the item's text with a thin
 * underline. The row reads only the finished flag and itemText from the configuration, and hands
 * the configuration to the icon's click handler; finished both swaps the icon drawable and dims
 * the text.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
 * Holds no state; each makeBody call builds the row only from the configuration it receives.
 */
class CrownTitleItemStyle : ListItemStyle {

    @Composable
    override fun makeBody(configuration: ListItemConfiguration) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // zIndex(100f) draws the icon above its Row siblings, and it is centered vertically
            // even though the Row aligns children to Top.
            Box(modifier = Modifier.size(16.dp)
                .zIndex(100f)
                .align(Alignment.CenterVertically)
                .clickable(onClick = CrownTitleItemStyleMakeBodyClosure1x1(configuration)
                )) {
                // finished true shows crow_flower and false shows crow_flower_uncheck; with a null
                // contentDescription, accessibility services read no label.
                Image(
                    painter = painterResource(if (configuration.finished) R.drawable.crow_flower
                    else R.drawable.crow_flower_uncheck),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
            Spacer(Modifier.width(6.dp))
            // Weight with fill=false lets this box shrink to the text's width without exceeding
            // the space left after the icon and spacer. The underline's fillMaxWidth therefore
            // matches the text width, and BottomStart keeps it on the text's bottom edge.
            Box(Modifier.weight(1f, fill = false), contentAlignment = Alignment.BottomStart) {
                // Finished items draw at 0.5 alpha, others at full opacity.
                Box(modifier = Modifier.alpha(if (configuration.finished) 0.5f else 1f) ) {
                    configuration.itemText()
                }
                // 1dp underline drawn under the item text
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFFAE3E3))
                ) {}
            }
        }
    }

}
