/*
 * Draws a paper in regular Jetpack Compose rather than Glance. It has a full-bleed background
 * image and a title bar made of a left ornament, a title plate and a right ornament. Below the
 * title bar, a padded area holds the caller's content. The class also gives the framework
 * number-style list items, star tracker items and a 16sp title size. The preview function at the
 * end renders a memo with an empty ListNote through MemoView.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ObjectNumberItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.StarTrackItemStyle
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.paper.MemoView

class ObjectNumberPaperStyle : PaperStyle {
    override val itemStyle: ObjectNumberItemStyle = ObjectNumberItemStyle()
    override val trackerStyle: StarTrackItemStyle = StarTrackItemStyle()
    override val titleSize: TextUnit = 16.sp

    @Composable
    override fun makeBody(configuration: Configuration) {
        // Children of a Box draw in order, so the background image comes first and sits behind
        // every other layer.
        Box(modifier = Modifier.fillMaxSize()) {

            Image(
                painter = painterResource(id = R.drawable.object_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                configuration.memo

                // The 10dp horizontal padding matches the content box below, so the title bar and
                // the content share the same side margins.
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.object_decorate_left),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp)
                    )

                    // weight(1f, false) gives the title box the width left after the two 40dp
                    // ornaments. With fill off, it may measure narrower than that share. Its
                    // height is fixed at 30dp.
                    Box(
                        modifier = Modifier
                            .weight(1f, false)
                            .height(30.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.object_title_background),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )

                        // The title is composed after its background image, so it renders on top
                        // of the plate, centered by contentAlignment.
                        configuration.title()
                    }


                    Image(
                        painter = painterResource(id = R.drawable.object_decorate_right),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                    )

                }

                // fillMaxSize takes the height the Column has left below the title row. The two
                // padding calls then inset the content by 10dp on each side and 12dp at the
                // bottom.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 10.dp)
                        .padding(bottom = 12.dp)
                ) {
                    configuration.content()
                }
            }
        }
    }


}

/**
 * Builds a Memo with a default ListNote and hands it to MemoView for display.
 */
@Composable
fun ObjectNumberPaperStylePreview() {
    val memo = Memo(
        listNote = ListNote()
    )
    MemoView(memo)
}
