/*
 * Picks a float spring spec for a MultiFabState transition based on the segment's target state.
 */
package com.jalvidor.widgettodo.components

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal object MultiFloatingActionButtonMultiFloatingActionButtonShrinkAnimClosure1x2 {
    @Composable
    operator fun invoke(animateFloat: Transition.Segment<MutableState<MultiFabState>>): FiniteAnimationSpec<Float> {
        return if (animateFloat.targetState.value == MultiFabState.Expanded) {
            // When moving to Expanded, damping below 1 overshoots and then settles slowly.
            spring(dampingRatio = 0.58f, stiffness = 200f)
        } else {
            // Any other target gets a stiff, non-bouncy spring, so it settles fast.
            spring(stiffness = 1500f)
        }
    }
}
