/*
 * Defines a paper style with a cream background, in which list items and tracker cells show dog
 * images for their checked and unchecked states. Its body stacks a 40 dp dog header image above a
 * rounded, outlined frame, and the frame holds a stretched grid image with the memo content
 * layered on top. makeBody draws only this frame and calls configuration.content() to fill it. A
 * preview composable at the end builds an empty list memo with this style's appearance and renders
 * it through MemoView.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ImageDateTrackerStyle
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.paper.MemoView

class MissYouPaperStyle : PaperStyle {
    override val appearance: Appearance = Appearance(backgroundColor = "#F9F7EC")
    override val itemStyle: ImageItemStyle = ImageItemStyle(
        uncheckImage = R.drawable.miss_you_dog_normal,
        checkImage = R.drawable.miss_you_dog_check
    )
    /**
     * Success uses the same check image as a checked list item and failure uses the unchecked one,
     * so a tracked day matches a ticked item.
     */
    override val trackerStyle: ImageDateTrackerStyle = ImageDateTrackerStyle(
        successImage = R.drawable.miss_you_dog_check,
        failedImage = R.drawable.miss_you_dog_normal,
        padding = 8.0
    )
    override val trackGridStyle: TrackGridStyle = TrackGridStyle(border = false)

    @Composable
    override fun makeBody(configuration: Configuration) {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.miss_you_dog),
                    contentDescription = null,
                    modifier = Modifier.height(40.dp)
                )

                // The Column measures this Box after the header, so its fillMaxSize children take
                // only the height left below the 40 dp image, inset by 10 dp.
                Box(modifier = Modifier.padding(10.dp)) {
                    // Clip comes before background so the white fill gets the rounded corners. The
                    // border reuses the same 10 dp shape so the outline follows them. This image
                    // is declared first, so it sits beneath the content Box.
                    Image(
                        painter = painterResource(id = R.drawable.grid_background),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color.White)
                            .border(1.dp, Color.Black, RoundedCornerShape(10.dp)),
                        contentScale = ContentScale.FillBounds,
                    )
                    // The content layer is clipped to the same rounded shape so anything drawn
                    // near the corners stays inside the outline. The 5 dp horizontal padding keeps
                    // it off the border.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(10.dp))
                            .padding(horizontal = 5.dp)
                    ) {
                        configuration.content()
                    }
                }
            }
        }
    }
}

@Composable
fun MissYouDogPreview() {
    // Every part of the memo is empty, and only the appearance comes from this style.
    val memo = Memo(
        MemoType.List,
        listNote = ListNote(),
        habit = HabitMemo(),
        textMemo = TextMemo(),
        appearance = MissYouPaperStyle().appearance
    )
    MemoView(memo)
}
