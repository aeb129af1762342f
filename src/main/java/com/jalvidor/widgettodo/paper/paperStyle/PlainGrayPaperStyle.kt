/*
 * Lays out a paper as a full-size column with a title slot above a content slot, both filled by
 * composables taken from the Configuration passed to makeBody. The item and tracker styles are
 * exposed as properties, and makeBody itself does not use them.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.PlainGrayItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.StarTrackItemStyle

class PlainGrayPaperStyle : PaperStyle {
    override val titleSize: TextUnit = 24.sp


    override val itemStyle: PlainGrayItemStyle = PlainGrayItemStyle()

    override val trackerStyle: StarTrackItemStyle = StarTrackItemStyle()

    @Composable
    override fun makeBody(configuration: Configuration) {

        // Top arrangement places the title first, and the content box below it takes the height
        // that remains.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 标题
            Box(
                modifier = Modifier.height(50.dp),
                contentAlignment = Alignment.Center
            ) {
                // The title is centred in a slot held to 50dp tall, so a taller title gets no more
                // room.
                configuration.title()
            }

            // 内容
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 10.dp)
                    .padding(bottom = 12.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The content starts at the top left, inset 10dp on each side and 12dp at the
                // bottom, with no top inset.
                configuration.content()
            }
        }
    }

}
