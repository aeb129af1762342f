/*
 * Supplies a stateless enter transition for navigation back-stack content. Each call builds a new
 * slide that moves the entering content toward the left over 700 milliseconds.
 */
package com.jalvidor.widgettodo

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object AppRouterAppRouterClosure1x7 :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // tween(700) sets the duration in milliseconds with default easing. With Left, the content
        // starts beyond the right edge and slides into place.
        return transitionScope.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(700)
        )
    }
}
