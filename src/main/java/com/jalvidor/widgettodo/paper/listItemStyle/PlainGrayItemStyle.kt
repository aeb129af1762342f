/*
 * Draws one list-memo row in a plain gray look: a square checkbox image, a small gap, then the
 * item text laid over a light gray rounded bar. The ListItemConfiguration passed to makeBody
 * drives the row: finished picks the filled or empty square, clickAction fires on a checkbox tap,
 * and itemText is the composable that draws the text.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.ListItemConfiguration
import com.jalvidor.widgettodo.paper.ListItemStyle

// 灰色方块勾选框 + 浅灰圆角底条（PlainGrayWidgetItemStyle 的 App 版本）
class PlainGrayItemStyle : ListItemStyle {

    @Composable
    override fun makeBody(configuration: ListItemConfiguration) {
        // The horizontal 10dp padding insets both the checkbox and the bar from the row edges, and
        // vertical centering lines up the 16dp square with the 18dp bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only this 16dp box is clickable, so taps on the text area do not toggle the item.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .clickable(onClick = configuration.clickAction),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(
                        if (configuration.finished) R.drawable.square_fill else R.drawable.square_empty
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
            }

            Spacer(modifier = Modifier.width(6.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                // This bar comes before the text in the same Box, so it paints behind it. Its
                // empty content makes it purely decorative, and CenterStart centers it vertically
                // against the text.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFF9F9F9), RoundedCornerShape(6.dp))
                        .height(18.dp)
                ) {}
                configuration.itemText()
            }
        }
    }
}
