/*
 * Holds one shared lambda per widget item style, each kept in its own nested object so every
 * composition reuses the same instance instead of building a new one. Two of them draw drawables
 * through Glance: one splits a row between two stretched copies of the same line image, and the
 * other stretches a single image over its parent. The rest are keyed composable lambdas that
 * either skip their group or wrap an empty body in optional trace events. The trace calls take the
 * same key as the lambda they belong to.
 */
package com.jalvidor.widgettodo.paper.widgetItemStyle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxSize
import com.jalvidor.widgettodo.R

object ComposableSingletons {
    object BearFrameWidgetItemStyleKt {
        /**
         * composableLambdaInstance ties this block to the given key, and false creates it
         * untracked; the object initializer runs once, on first access, so later callers get this
         * same instance. For change flags i = 2, 2 and 0b1011 is 0b0010, so the group is skipped
         * if the composer is skipping; for i = 3 the result is 0b0011, so the body runs.
         */
        internal val lambda_1: ((Composer, Int) -> Unit) =
            composableLambdaInstance(771938905, false)
            { composer: Composer, i: Int ->
                // Skip only when the change flags allow it and the composer is skipping
                if ((i and 0b1011) != 0b0010 || !composer.skipping) {
                    // Opens a trace section only while tracing is active, passing this lambda's
                    // key, the incoming flags i, -1 for the second flag word, and a label that
                    // names the style and its source location.
                    if (isTraceInProgress()) traceEventStart(
                        771938905,
                        i,
                        -1,
                        "com.jalvidor.widgettodo.paper.widgetItemStyle.ComposableSingletons\$" +
                                "BearFrameWidgetItemStyleKt" +
                                ".lambda-1.<anonymous> (BearFrameWidgetItemStyle.kt:40)"
                    )
                    // Closes the section opened above under the same check; the body between them
                    // emits no UI, so without tracing this branch does nothing.
                    if (isTraceInProgress()) traceEventEnd()
                } else composer.skipToGroupEnd()
            } as (Composer, Int) -> Unit
    }

    object BrownDrawWidgetItemStyleKt {
        /**
         * Runs in a RowScope so defaultWeight is available: each of the two images takes an equal
         * share of the row's width. FillBounds stretches each one to its box without keeping the
         * aspect ratio. A null contentDescription marks the images as decorative.
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Image(
                provider = ImageProvider(R.drawable.brown_broken_line),
                contentDescription = null,
                modifier = GlanceModifier.defaultWeight(),
                contentScale = ContentScale.FillBounds,
            )
            Image(
                provider = ImageProvider(R.drawable.brown_broken_line),
                contentDescription = null,
                modifier = GlanceModifier.defaultWeight(),
                contentScale = ContentScale.FillBounds,
            )
        }
    }

    object CherryDrawWidgetItemStyleKt {
        /**
         * Same skip and trace pattern as the bear frame lambda, keyed and labelled for the cherry
         * style; the trace key must stay equal to the lambda key so the sections match up.
         */
        internal val lambda_1: ((Composer, Int) -> Unit) =
            composableLambdaInstance(38358930, false)
            { composer: Composer, i: Int ->
                // Skip only when the change flags allow it and the composer is skipping
                if ((i and 0b1011) != 0b0010 || !composer.skipping) {
                    if (isTraceInProgress()) traceEventStart(
                        38358930,
                        i,
                        -1,
                        "com.jalvidor.widgettodo.paper.widgetItemStyle.ComposableSingletons\$" +
                                "CherryDrawWidgetItemStyleKt" +
                                ".lambda-1.<anonymous> (CherryDrawWidgetItemStyle.kt:44)"
                    )
                    if (isTraceInProgress()) traceEventEnd()
                } else composer.skipToGroupEnd()
            } as (Composer, Int) -> Unit
    }

    object CrownTitleWidgetItemStyleKt {
        /**
         * Crown title variant of the same pattern, with its own key; its body is also empty
         * between the trace calls.
         */
        internal val lambda_1: ((Composer, Int) -> Unit) =
            composableLambdaInstance(624568599, false)
            { composer: Composer, i: Int ->
                // Skip only when the change flags allow it and the composer is skipping
                if ((i and 0b1011) != 0b0010 || !composer.skipping) {
                    if (isTraceInProgress()) traceEventStart(
                        624568599,
                        i,
                        -1,
                        "com.jalvidor.widgettodo.paper.widgetItemStyle.ComposableSingletons\$" +
                                "CrownTitleWidgetItemStyleKt" +
                                ".lambda-1.<anonymous> (CrownTitleWidgetItemStyle.kt:45)"
                    )
                    if (isTraceInProgress()) traceEventEnd()
                } else composer.skipToGroupEnd()
            } as (Composer, Int) -> Unit
    }

    object CupDashWidgetItemStyleKt {
        /**
         * No RowScope receiver, so a single image fills the whole parent through fillMaxSize and
         * is stretched by FillBounds to match both dimensions.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Image(
                provider = ImageProvider(R.drawable.cup_dash_line),
                contentDescription = null, modifier = GlanceModifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
        }
    }

    object PlainGrayWIdgetItemStyleKt {
        /**
         * Plain gray variant; the object name's casing is kept as written, and the trace label
         * must use the same spelling.
         */
        internal val lambda_1: ((Composer, Int) -> Unit) =
            composableLambdaInstance(-1514361159, false)
            { composer: Composer, i: Int ->
                // Skip only when the change flags allow it and the composer is skipping
                if ((i and 0b1011) != 0b0010 || !composer.skipping) {
                    if (isTraceInProgress()) traceEventStart(
                        -1514361159,
                        i,
                        -1,
                        "com.jalvidor.widgettodo.paper.widgetItemStyle.ComposableSingletons\$" +
                                "PlainGrayWIdgetItemStyleKt" +
                                ".lambda-1.<anonymous> (PlainGrayWIdgetItemStyle.kt:40)"
                    )
                    if (isTraceInProgress()) traceEventEnd()
                } else composer.skipToGroupEnd()
            } as (Composer, Int) -> Unit
    }

    object PlainSquareWidgetItemStyleKt {
        /**
         * Plain square variant of the keyed pattern; if its key changes, the traceEventStart key
         * should change with it.
         */
        internal val lambda_1: ((Composer, Int) -> Unit) =
            composableLambdaInstance(6010076, false)
            { composer: Composer, i: Int ->
                // Skip only when the change flags allow it and the composer is skipping
                if ((i and 0b1011) != 0b0010 || !composer.skipping) {
                    if (isTraceInProgress()) traceEventStart(
                        6010076,
                        i,
                        -1,
                        "com.jalvidor.widgettodo.paper.widgetItemStyle.ComposableSingletons\$" +
                                "PlainSquareWidgetItemStyleKt" +
                                ".lambda-1.<anonymous> (PlainSquareWidgetItemStyle.kt:45)"
                    )
                    if (isTraceInProgress()) traceEventEnd()
                } else composer.skipToGroupEnd()
            } as (Composer, Int) -> Unit
    }
}
