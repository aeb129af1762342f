/*
 * Animates a ScrollState to a target offset, then clears the shared isAnimating flag.
 */
package com.jalvidor.widgettodo.components

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class PaperFlipViewPaperFlipViewClosure2x1(
    private val scrollState: ScrollState,
    private val target: Int,
    private val isAnimating: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.animateScrollTo(target)
        // Reached only once the scroll finishes; a cancelled scroll leaves the flag set.
        isAnimating.value = false
    }
}
