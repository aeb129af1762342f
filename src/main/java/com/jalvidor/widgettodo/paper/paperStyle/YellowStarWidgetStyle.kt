/*
 * Draws a Glance widget page as one full-size column with three parts. A 60dp header row places
 * star, sun and moon images around the configuration's title. A weighted content area holds the
 * configuration's content. An 18dp footer row shows a small star and the memo note's date. The
 * style also supplies its own item style and a 20sp title size.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontStyle
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.YellowStartWidgetItemStyle
import java.text.SimpleDateFormat

class YellowStarWidgetStyle : WidgetPaperStyle {
  override val itemStyle = YellowStartWidgetItemStyle()

  override val titleSize: TextUnit = 20.sp

  /**
   * The pattern is built without an explicit locale, so it formats with the device's default
   * locale and time zone; the suppression silences the lint warning about that.
   */
  @SuppressLint("SimpleDateFormat")
  @Composable
  override fun makeBody(configuration: WidgetConfiguration) {
    Column(
      modifier = GlanceModifier.fillMaxSize(),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Row(
        modifier = GlanceModifier.height(60.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Spacer(modifier = GlanceModifier.width(20.dp))
        Image(
          provider = ImageProvider(R.drawable.yellow_star_sun),
          contentDescription = null,
          modifier = GlanceModifier.width(60.dp)
        )
        Image(
          provider = ImageProvider(R.drawable.yellow_star_3),
          contentDescription = null,
          modifier = GlanceModifier.padding(bottom = 20.dp).height(30.dp)
        )
        // With defaultWeight, the title box takes whatever width the fixed-size images and spacers
        // leave over.
        Box(modifier = GlanceModifier.fillMaxWidth().defaultWeight()) {
          configuration.title()
        }
        Spacer(modifier = GlanceModifier.width(30.dp))
        Image(
          provider = ImageProvider(R.drawable.yellow_star_4),
          contentDescription = null,
          modifier = GlanceModifier.height(20.dp).width(20.dp)
        )
        Spacer(modifier = GlanceModifier.width(10.dp))
        Image(
          provider = ImageProvider(R.drawable.yellow_star_moon),
          contentDescription = null,
          modifier = GlanceModifier.height(30.dp).width(30.dp).padding(top = 10.dp)
        )
        Spacer(modifier = GlanceModifier.width(20.dp))
      }
      // Read once here so the footer can show the date of the memo's note.
      val memo = configuration.memo
      // The weight gives the content the height left after the 60dp header and the 18dp footer,
      // which keeps the footer at the bottom.
      Box(modifier = GlanceModifier.fillMaxSize().padding(horizontal = 10.dp).defaultWeight()) {
        configuration.content()
      }
      Row(
        modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 12.dp).height(18.dp)
      ) {

        Image(
          provider = ImageProvider(R.drawable.yellow_star),
          contentDescription = null,
          modifier = GlanceModifier.width(12.dp)
        )
        Spacer(modifier = GlanceModifier.width(4.dp))
        // This empty weighted box is a flexible gap that pushes the date text to the row's right
        // end.
        Box(modifier = GlanceModifier.fillMaxWidth().defaultWeight()) {
        }

        // The pattern puts a hyphen between year and month and a slash before the day, and it is
        // formatted again each time the body is composed.
        val dateStr = SimpleDateFormat("yyyy-MM/dd").format(memo.listNote.date)
        Text(dateStr, style = TextStyle(fontSize = 12.sp, fontStyle = FontStyle.Italic))
      }
    }
  }
}
