/*
 * Renders the configuration's title composable when the instance is invoked as a function.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable

import com.jalvidor.widgettodo.paper.WidgetConfiguration

internal class DogTravelWidgetStyleMakeBodyClosure1x2x1(
    private val configuration: WidgetConfiguration
) {

    @Composable
    operator fun invoke() {
        configuration.title()
    }
}
