/*
 * Defines a widget paper style that pairs its own item, tracker and grid styles with a layered
 * body. makeBody stacks a light blue fill, a shadow image, a frame image, a header column, and
 * then the configuration's title and content. Each later layer paints over the earlier ones.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.DrawCatWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ImageDateTrackerWidgetStyle

class DrawCatWidgetStyle : WidgetPaperStyle {
  override val itemStyle: DrawCatWidgetItemStyle = DrawCatWidgetItemStyle()

  /**
   * successImage and failedImage use this style's check and uncheck drawables, and 8.0 is passed
   * positionally after them.
   */
  override val trackerStyle: ImageDateTrackerWidgetStyle =
      ImageDateTrackerWidgetStyle(
          successImage = R.drawable.drawcat_check,
          failedImage = R.drawable.drawcat_uncheck,
          8.0,
      )

  /**
   * The grid color is white at 65% alpha, so the blue background shows through it.
   */
  override val trackGridStyle: TrackGridStyle =
      TrackGridStyle(
          color = Color.White.copy(alpha = 0.65f),
          weekDaysColor = Color(0xFF3D8AB0),
      )

  @Composable
  override fun makeBody(configuration: WidgetConfiguration) {
    // Box children overlap, with later ones drawn on top. The shadow is inset 15dp left, 5dp right
    // and 10dp top and bottom. The frame is inset 10dp on both sides, 10dp top and 5dp bottom. As
    // a result, the shadow shows only as a 5dp strip past the frame's right edge.
    Box(
        modifier = GlanceModifier.fillMaxSize().background(Color(0xFFBDD4ED)),
        contentAlignment = Alignment.TopCenter
    ) {
      // 相框阴影
      Image(
          provider = ImageProvider(R.drawable.drawcat_shadow),
          contentDescription = null,
          modifier =
              GlanceModifier.fillMaxSize()
                  .padding(start = 15.dp)
                  .padding(end = 5.dp)
                  .padding(vertical = 10.dp),
          contentScale = ContentScale.FillBounds
      )

      // 相框
      Image(
          provider = ImageProvider(R.drawable.drawcat_background),
          contentDescription = null,
          modifier =
              GlanceModifier.fillMaxSize()
                  .padding(horizontal = 10.dp)
                  .padding(bottom = 5.dp)
                  .padding(top = 10.dp),
          contentScale = ContentScale.FillBounds
      )

      // The header column spans the full height and is drawn above the frame, and headerColumn
      // receives this column's scope.
      Column(
          modifier = GlanceModifier.fillMaxHeight(),
          horizontalAlignment = Alignment.CenterHorizontally,
      ) { ComposableSingletonsDrawCatWidgetStyleKt.headerColumn(this) }

      // This box matches the frame's side and bottom insets but starts 5dp lower, at 15dp from the
      // top instead of 10dp.
      Box(
          modifier =
              GlanceModifier.fillMaxSize()
                  .padding(horizontal = 10.dp)
                  .padding(bottom = 5.dp)
                  .padding(top = 15.dp)
      ) {

        Column(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
          // The 3dp spacer pushes the title slightly below the content box's top edge.
          Spacer(modifier = GlanceModifier.height(3.dp))

          // Title and content are slots supplied by the configuration and are composed in that
          // order.
          configuration.title()

          // With the outer box's insets added, the content sits 20dp from each side and 25dp from
          // the bottom of the widget.
          Box(
              modifier = GlanceModifier.fillMaxSize().padding(bottom = 20.dp).padding(horizontal = 10.dp)
          ) { configuration.content() }
        }
      }
    }
  }
}
