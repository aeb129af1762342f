/*
 * Draws one to-do list row in Compose as a check image beside the item's text, with the image and
 * optional tint picked by the item's finished flag. Tapping the 16dp image calls the
 * configuration's click action. The text is drawn by a separate view that gets the row scope, the
 * configuration and this whole style object.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.ListItemConfiguration
import com.jalvidor.widgettodo.paper.ListItemStyle

/**
 * Every property is a plain var read during composition, and both default images are drawable
 * resource ids.
 */
class ImageCheckItemStyle(
    var normalImage: Int = R.drawable.circle,
    var checkImage: Int = R.drawable.circle_checked,
    var normalColor: Color? = null,
    var checkColor: Color? = null,
    var lineColor: Long = 0xffe1c1a9,
    var deleteLine: Long = 0xff000000,
    var leftCheck: Boolean = true,
) : ListItemStyle {
    @Composable
    override fun makeBody(configuration: ListItemConfiguration) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This is built inside the Row's scope so the box can use align: the image is centered
            // vertically, while the Row's Top alignment applies to the text.
            val checkView = @Composable {
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            configuration.clickAction()
                        }
                ) {
                    // A null contentDescription marks the image as decorative for accessibility
                    // services.
                    Image(
                        painter = painterResource(
                            id = if (configuration.finished) checkImage else normalImage
                        ),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        colorFilter = if (configuration.finished) checkColor?.let {
                            ColorFilter.tint(it)
                        } else normalColor?.let {
                            ColorFilter.tint(it)
                        }
                    )
                }
            }
            val textView = @Composable {
                // Here `this` is the RowScope receiver, handed on so the text view can use
                // row-specific modifiers.
                ImageCheckItemStyleTextView(this, configuration, this@ImageCheckItemStyle).Content()
            }
            // The check image sits on the side chosen by leftCheck
            if (leftCheck) {
                checkView()
                // The same 6dp gap separates image and text in either order.
                Spacer(modifier = Modifier.width(6.dp))
                textView()
            } else {
                textView()
                Spacer(modifier = Modifier.width(6.dp))
                checkView()
            }
        }
    }
}
