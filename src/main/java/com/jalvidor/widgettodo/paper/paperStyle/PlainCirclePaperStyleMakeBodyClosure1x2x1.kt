/*
 * Callback that writes a laid-out element's measured size into a shared MutableState, so whoever
 * reads that state gets the latest size.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

internal class PlainCirclePaperStyleMakeBodyClosure1x2x1(
    private val size: MutableState<Size>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Integer pixels become floats, so 120x48 becomes 120.0x48.0, and each call replaces the
        // previous value.
        size.value = coordinates.size.toSize()
    }
}
