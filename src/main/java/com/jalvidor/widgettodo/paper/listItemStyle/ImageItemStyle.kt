/*
 * Draws one to-do row as a Row: the item's text on the left, then a 16dp clickable image that
 * shows one of two drawables depending on whether the item is finished. When the item is finished,
 * the text fades to half opacity and a thin black line is laid over it. The row reads everything
 * from the passed ListItemConfiguration and keeps no state of its own.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.ListItemConfiguration
import com.jalvidor.widgettodo.paper.ListItemStyle

/**
 * Both values are drawable resource ids handed to painterResource, so each must name an image
 * resource.
 */
class ImageItemStyle(
    val uncheckImage: Int,
    val checkImage: Int
) : ListItemStyle {
    @Composable
    override fun makeBody(configuration: ListItemConfiguration) {
        val memo = configuration.memo
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f, false) lets the text shrink in long rows but not grow past its own width,
            // so the overlay line is no wider than the text.
            Box(
                modifier = Modifier
                    .weight(1f, false)
                    .alpha(if (configuration.finished) 0.5f else 1f),
                contentAlignment = Alignment.CenterStart,
            ) {
                configuration.itemText()
                if (configuration.finished) {
                    // Transparent text with a 1dp black background acts as a strike-through line
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The line's width comes from the item's string measured at 18sp in the
                        // memo's font, so configuration.index must be a valid position in
                        // memo.listNote.items.
                        Text(
                            modifier = Modifier
                                .background(Color.Black)
                                .height(1.dp),
                            fontSize = 18.sp,
                            fontFamily = memo.fontFamily(),
                            text = memo.listNote.items[configuration.index].things,
                            color = Color.Transparent
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(6.dp))
            // The whole 16dp box is the tap target, and it is centred on its own even though the
            // row aligns its children to the top.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically)
                    .clickable {
                        configuration.clickAction()
                    }) {
                Image(
                    painter = painterResource(
                        id = if (configuration.finished) {
                            checkImage
                        } else {
                            uncheckImage
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
