package com.jalvidor.widgettodo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object AppRouterAppRouterClosure1x8 :
    Function1<AnimatedContentScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(p1: AnimatedContentScope<NavBackStackEntry>): ExitTransition {
        return p1.slideOutOfContainer(
            AnimatedContentScope.SlideDirection.Right,
            animationSpec = tween(700)
        )
    }
}
