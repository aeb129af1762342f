/*
 * Holds reusable Glance composable lambdas that layer drawables and thin black bars into widget
 * backgrounds. In the smile-face set, background runs the dash-line and border-with-cartoon
 * lambdas as Box contents, and each lambda reads its sibling fields only when invoked. The
 * rich-date set adds row and column lambdas that draw 2dp border bars at opposite edges.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.RowScope
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R

// 不能叫 ComposableSingletons：嵌套对象会和 Compose 编译器生成的 ComposableSingletons$XxxKt 类重名
object ComposableSingletonsPaper {

    /**
     * Stretches the dash-line drawable to fill its box; background places it inside 5dp padding.
     */
    object SmileFaceWidgetStyleKt {
        internal val dashLine: @Composable () -> Unit = {
            androidx.glance.Image(ImageProvider(R.drawable.smile_face_dash_line), null, GlanceModifier, ContentScale.FillBounds)
        }
        internal val cartoon: @Composable () -> Unit = {
            androidx.glance.Image(ImageProvider(R.drawable.smile_face_cartoon), null, GlanceModifier, ContentScale.Fit)
        }
        /**
         * Both children stack in the caller's Box, so the border image, emitted second, draws over
         * the cartoon, which sits in a 60dp-wide box pushed 30dp down.
         */
        internal val borderWithCartoon: @Composable () -> Unit = {
            androidx.glance.layout.Box(GlanceModifier.width(60.dp).padding(top = 30.dp), content = cartoon)
            androidx.glance.Image(ImageProvider(R.drawable.smile_facea_border), null, GlanceModifier, ContentScale.FillBounds)
        }
        /**
         * Stacks three layers, later ones on top: the full background image, the dash line inset
         * 5dp, and the bordered cartoon inset 10dp at the center of the end edge.
         */
        internal val background: @Composable () -> Unit = {
            androidx.glance.Image(ImageProvider(R.drawable.smile_face_background), null, GlanceModifier, ContentScale.FillBounds)
            androidx.glance.layout.Box(GlanceModifier.padding(5.dp), content = dashLine)
            androidx.glance.layout.Box(GlanceModifier.padding(10.dp), Alignment.CenterEnd, borderWithCartoon)
        }
    }

    /**
     * A weighted Spacer between each pair of 2dp black bars takes the remaining space, pushing the
     * bars to opposite sides of the row or column.
     */
    object RichDateWidgetStyleKt {
        internal val leftLineContent: @Composable () -> Unit = ComposableSingletonsRichDateWidgetStyleKtClosure
        internal val rightLineContent: @Composable () -> Unit = ComposableSingletonsRichDateWidgetStyleKtClosure2
        // Left and right border lines
        internal val sideBorders: @Composable RowScope.() -> Unit = {
            Box(GlanceModifier.fillMaxHeight().width(2.dp).background(Color.Black), content = leftLineContent)
            Spacer(GlanceModifier.defaultWeight())
            Box(GlanceModifier.fillMaxHeight().width(2.dp).background(Color.Black), content = rightLineContent)
        }
        /**
         * With empty contents, the top and bottom bars show only their black background.
         */
        internal val topLineContent: @Composable () -> Unit = {
        }
        internal val bottomLineContent: @Composable () -> Unit = {
        }
        // Top and bottom border lines
        internal val topBottomBorders: @Composable ColumnScope.() -> Unit = {
            Box(GlanceModifier.fillMaxWidth().height(2.dp).background(Color.Black), content = topLineContent)
            Spacer(GlanceModifier.defaultWeight())
            Box(GlanceModifier.fillMaxWidth().height(2.dp).background(Color.Black), content = bottomLineContent)
        }
    }
}
