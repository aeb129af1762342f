/*
 * Returns the float animation spec for a Transition over a MutableState<MultiFabState>.
 */
package com.jalvidor.widgettodo.components

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal object MultiFloatingActionButtonMultiFloatingActionButtonAlphaAnimClosure2 {
    @Composable
    operator fun invoke(animateFloat: Transition.Segment<MutableState<MultiFabState>>): FiniteAnimationSpec<Float> {
        // The segment is never read, so transitions in either direction use the same 200 ms tween.
        return tween(
            durationMillis = 200,
        )
    }
}
