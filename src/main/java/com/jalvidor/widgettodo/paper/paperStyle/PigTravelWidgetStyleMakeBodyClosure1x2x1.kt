/*
 * Wraps the configuration's title composable in a lambda so it can serve as the widget body.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import com.jalvidor.widgettodo.paper.WidgetConfiguration

internal fun PigTravelWidgetStyleMakeBodyClosure1x2x1(configuration: WidgetConfiguration): @Composable () -> Unit = {
    configuration.title()
}
