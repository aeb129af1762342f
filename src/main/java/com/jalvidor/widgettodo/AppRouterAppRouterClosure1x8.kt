/*
 * Supplies a stateless exit transition for navigation back-stack content. Each call builds a new
 * slide that moves the outgoing content toward the right over 700 milliseconds.
 */
package com.jalvidor.widgettodo

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object AppRouterAppRouterClosure1x8 :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // This uses the same tween(700) as AppRouterAppRouterClosure1x7, so both slides last
        // equally long. With Right, the content leaves past the right edge.
        return transitionScope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(700)
        )
    }
}
