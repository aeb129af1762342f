/*
 * Composable destination body that ignores both of its arguments and shows WebView with an empty
 * string and an AppRouterAppRouterClosure1x6x1 built from navController.
 */
package com.jalvidor.widgettodo

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class AppRouterAppRouterClosure1x6(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        p1: AnimatedVisibilityScope,
        p2: NavBackStackEntry
    ) {
        WebView("", AppRouterAppRouterClosure1x6x1(navController))
    }
}
