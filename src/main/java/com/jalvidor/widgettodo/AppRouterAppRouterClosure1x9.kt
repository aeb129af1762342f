/*
 * Composable destination body that shows TrashPage for the given view model and passes it a
 * PopBackStackAction, so the page can pop the navigation stack.
 */
package com.jalvidor.widgettodo

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalvidor.widgettodo.model.WidgetMemoViewModel

internal class AppRouterAppRouterClosure1x9(
    private val viewModel: WidgetMemoViewModel,
    private val navController: NavHostController,
) {
    /**
     * Neither the animation scope nor the back-stack entry is read here.
     */
    @Composable
    operator fun invoke(
        p1: AnimatedVisibilityScope,
        p2: NavBackStackEntry
    ) {
        TrashPage(viewModel, PopBackStackAction(navController))
    }
}
