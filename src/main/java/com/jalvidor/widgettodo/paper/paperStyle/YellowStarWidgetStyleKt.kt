/*
 * Holds one composable lambda, built once with a fixed key, whose body does nothing except record
 * a trace event around empty content.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object `ComposableSingletons$YellowStarWidgetStyleKt` {
    // Empty composable content; only emits trace markers.
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        1855568514,
        false
    ) { composer: Composer, restartGroup: Int ->
        if ((restartGroup and 0b1011) != 0b0010 || !composer.skipping) {
            // Both trace calls are guarded by isTraceInProgress, so no event is recorded when
            // tracing is off.
            if (isTraceInProgress()) {
                traceEventStart(
                    1855568514,
                    restartGroup,
                    -1,
                    "com.jalvidor.widgettodo.paper.paperStyle.ComposableSingletons\$YellowStarWidgetStyleKt.lambda-1.<anonymous> (YellowStarWidgetStyle.kt:51)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached only when restartGroup and 0b1011 equals 0b0010 and the composer is
            // skipping, for example restartGroup 6 (0110 and 1011 = 0010).
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit
}
