/*
 * Renders the configuration's content composable when the instance is invoked as a function.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable

import com.jalvidor.widgettodo.paper.WidgetConfiguration

internal class DogTravelWidgetStyleMakeBodyClosure1x2x2(
    private val configuration: WidgetConfiguration
) {

    @Composable
    operator fun invoke() {
        configuration.content()
    }
}
