/*
 * Fills the screen with a Surface in the theme's background colour. It passes the activity and
 * widget id on to the next composable layer, which is called as a function.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ListWidgetConfigurationOnCreateClosure1x1(
    private val configuration: ListWidgetConfiguration,
    private val appWidgetId: Int
) {
    @Composable
    operator fun invoke() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background,
            content = { ListWidgetConfigurationOnCreateClosure1x1x1(configuration, appWidgetId)() }
        )
    }
}
