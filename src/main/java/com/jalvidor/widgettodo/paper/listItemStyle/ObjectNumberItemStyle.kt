/*
 * Draws one numbered to-do row as a horizontal layout: a "n ." label, the item's text over a
 * background picture, and a 16dp tap target showing whether the item is finished. The background
 * is picked by cycling the row index through six drawables. Both the hidden text and the check
 * state read `memo.listNote.items[index]`, so `configuration.index` must be a valid position in
 * that list. Tapping the check image only forwards to `configuration.clickAction()`; the image
 * changes only when the item's `finished` value changes.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.ListItemConfiguration
import com.jalvidor.widgettodo.paper.ListItemStyle

final class ObjectNumberItemStyle : ListItemStyle {
    @Composable
    override fun makeBody(configuration: ListItemConfiguration) {
        // Items are vertically centred, so the number, text block and check image line up on one
        // axis whatever the text block's height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 5.dp,
                    vertical = 0.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val index = configuration.index
            val memo = configuration.memo
            // Rebuilt on every recomposition; only its size and order matter for the modulo pick
            // below.
            val images = arrayListOf(
                R.drawable.object_item_background_1,
                R.drawable.object_item_background_2,
                R.drawable.object_item_background_3,
                R.drawable.object_item_background_4,
                R.drawable.object_item_background_5,
                R.drawable.object_item_background_6,
            )

            // Shows the zero-based index as one-based, so index 0 prints "1 .".
            Text(text = "${index + 1} .")
            Spacer(Modifier.width(6.dp))
            // With `fill = false` the weight caps this box at the width left after the label,
            // spacers and check image, without forcing it to take all of that width.
            Box(
                modifier = Modifier.weight(weight = 1f, fill = false),
                contentAlignment = Alignment.CenterStart
            ) {
                // Six backgrounds repeat in order: index 7 gives 7 % 6 = 1, which is
                // `object_item_background_2`.
                Image(
                    painter = painterResource(
                        id = images[configuration.index % images.size],
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                // Invisible copy of the item text, drawn beneath the visible item text
                val displayText = memo.listNote.items[index].things
                val fontFamily = fontFamily(memo)
                Text(
                    text = displayText,
                    modifier = Modifier,
                    color = Color.Transparent,
                    fontSize = 18.sp,
                    fontFamily = fontFamily
                )
                // Placed last in the box, so it is drawn above both the background and the
                // transparent copy.
                configuration.itemText()
            }
            Spacer(Modifier.width(6.dp))
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .align(alignment = Alignment.CenterVertically)
                    .clickable(
                        onClick = { configuration.clickAction() }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // When `finished` is true the checked image is shown; otherwise the unchecked one
                // is.
                val type = memo.listNote.items[index].finished
                Image(
                    painter = painterResource(
                        id = if (type) R.drawable.object_check else R.drawable.object_uncheck,
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }

        }
    }

}
