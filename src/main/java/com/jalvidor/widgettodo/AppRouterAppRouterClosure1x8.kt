package com.jalvidor.widgettodo

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object AppRouterAppRouterClosure1x8 :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return p1.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(700)
        )
    }
}
