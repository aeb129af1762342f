package com.jalvidor.widgettodo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object AppRouterAppRouterClosure1x7 :
    Function1<AnimatedContentScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(p1: AnimatedContentScope<NavBackStackEntry>): EnterTransition {
        return p1.slideIntoContainer(
            AnimatedContentScope.SlideDirection.Left,
            animationSpec = tween(700)
        )
    }
}
