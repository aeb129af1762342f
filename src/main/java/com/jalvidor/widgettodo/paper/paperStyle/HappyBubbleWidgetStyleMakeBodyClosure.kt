/*
 * Lays out a Glance widget body as two full-size siblings: a row filled from the image size, then
 * a box holding a centered column of a top row, a weighted middle box and a bottom box, each
 * filled from the configuration.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding

import com.jalvidor.widgettodo.paper.WidgetConfiguration

@Suppress("FunctionName", "LambdaToAnonymous", "ClassName")
internal class HappyBubbleWidgetStyleMakeBodyClosure(
    private val imageSize: Dp,
    private val configuration: WidgetConfiguration,
) {
	/**
	 * Both children are emitted on every call, and their call order sets their order in the
	 * caller's layout.
	 */
	@Composable
	operator fun invoke() {
		// Passes the row's scope as this to the object built from imageSize.
		Row(
			modifier = GlanceModifier.fillMaxSize().padding(10.dp),
			content = { HappyBubbleWidgetStyleMakeBodyClosure1x1(imageSize)(this) },
		)
		// The 15dp here plus the column's 5dp puts its content 20dp from each edge.
		Box(
			modifier = GlanceModifier.fillMaxSize().padding(15.dp),
			content = {
				Column(
					modifier = GlanceModifier.padding(5.dp).fillMaxSize(),
					horizontalAlignment = Alignment.CenterHorizontally,
					content = {
						Row(
							modifier = GlanceModifier.padding(horizontal = imageSize),
							verticalAlignment = Alignment.CenterVertically,
							content = { HappyBubbleWidgetStyleMakeBodyClosure1x2x1x1(configuration)(this) },
						)
						// Takes the space left between the top row and the bottom box
						Box(
							modifier = GlanceModifier.defaultWeight(),
							content = { HappyBubbleWidgetStyleMakeBodyClosure1x2x1x2(configuration)() },
						)
						Box(
							modifier = GlanceModifier,
							contentAlignment = Alignment.Center,
							content = { HappyBubbleWidgetStyleMakeBodyClosure1x2x1x3(configuration)() },
						)
					},
				)
			},
		)
	}
}
