/*
 * Draws one tracker day as a clickable square cell. The cell shows a circle drawable chosen by the
 * item's state, with the day of the month centred on top. Each style holds an ordered array of
 * drawables indexed by state, and a preset builds a bordered variant. A shared day formatter and a
 * helper that hosts an ImageView inside Compose complete the code.
 */
package com.jalvidor.widgettodo.paper.trackerStyle

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.paper.TrackerItemConfiguration
import com.jalvidor.widgettodo.paper.TrackerItemStyle
import java.text.SimpleDateFormat

/**
 * Order in images is Normal, Success, Failed at indices 0, 1 and 2. An array with fewer than three
 * entries throws when a state past its end is drawn.
 */
class CircleColorTrackerStyle(
    var images: Array<Int> = arrayOf(
        R.drawable.circle_green,
        R.drawable.circle_red,
        R.drawable.circle_black
    ),
    var textColor: Color = Color.White
) :
    TrackerItemStyle {
    companion object {
        /**
         * Keeps the same state order, using bordered circles and gray day text.
         */
        fun borderCircle(): CircleColorTrackerStyle {
            return CircleColorTrackerStyle(
                arrayOf(
                    R.drawable.circle_border_white,
                    R.drawable.circle_border_yellow,
                    R.drawable.circle_border_red
                ), Color.Gray
            )
        }
    }

    @Composable
    override fun makeBody(configuration: TrackerItemConfiguration) {
        // Clickable comes before padding, so the 6dp margin also takes taps; aspectRatio(1.0f)
        // keeps the filled cell square.
        Box(
            modifier = Modifier
                .clickable { configuration.clickAction() }
                .padding(6.dp)
                .fillMaxSize()
                .aspectRatio(1.0f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(
                    when (configuration.item.state) {
                        TrackerState.Normal -> {
                            images[0]
                        }

                        TrackerState.Success -> {
                            images[1]
                        }

                        TrackerState.Failed -> {
                            images[2]
                        }
                    }
                ),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            // Drawn after the Image, so the day number lies over the circle; the Box alignment
            // centres both.
            Text(
                text = simpleDayFormat.format(configuration.item.date).toString(),
                color = textColor
            )
        }
    }

}

/**
 * The "dd" pattern gives two digits, so the 5th shows as "05".
 */
val simpleDayFormat = SimpleDateFormat("dd")

@Composable
fun AppImage(
    modifier: Modifier = Modifier,
    @DrawableRes resource: Int,
    colorFilter: ColorFilter? = null
) {
    // The factory builds the ImageView once. Update reapplies the resource and filter on
    // recomposition, so a null filter clears an earlier tint.
    AndroidView(
        factory = { ctx ->
            ImageView(ctx).apply {
                setImageResource(resource)
                setColorFilter(colorFilter?.asAndroidColorFilter())
            }
        },
        modifier = modifier,
        update = {
            it.setImageResource(resource)
            it.setColorFilter(colorFilter?.asAndroidColorFilter())
        }
    )
}
