/*
 * Stores a composable's measured size in shared state each time layout coordinates are reported.
 * The integer pixel size is converted to a float Size, so readers of the state always see the
 * latest measurement and recompose when it changes.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

/*-------------------------------------------------------------------*/
/* 其他功能                                                           */
/*-------------------------------------------------------------------*/

internal class MemoViewMemoViewClosure5x2x1x1(
    private val size: MutableState<Size>,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        // 获取组件大小
        size.value = coordinates.size.toSize()
    }
}
