/*
 * Builds three composable lambdas once, as fields of a singleton object. Each wraps a closure
 * object through composableLambdaInstance, with a fixed key and false as the second argument.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.glance.layout.RowScope

object `ComposableSingletons$WaveGridWidgetStyleKt` {
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        -1234166063,
        false,
        ComposableSingletonsWaveGridWidgetStyleKtClosure
    ) as (Composer, Int) -> Unit
    /**
     * Unlike the other two, this lambda's type takes a RowScope as its first argument, so a caller
     * must supply one.
     */
    internal val lambda_2: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
        -1792748957,
        false,
        ComposableSingletonsWaveGridWidgetStyleKtClosure2
    ) as (RowScope, Composer, Int) -> Unit
    internal val lambda_3: (Composer, Int) -> Unit = composableLambdaInstance(
        1632828487,
        false,
        ComposableSingletonsWaveGridWidgetStyleKtClosure3
    ) as (Composer, Int) -> Unit
}
