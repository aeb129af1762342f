/*
 * Turns an icon resource id and a label resource id into a MultiFabItem, resolving both within
 * composition and passing fixed colors: black twice, then white twice.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.jalvidor.widgettodo.components.MultiFabItem

// Builds a fab item from an icon resource and a label resource
internal object HomePageViewExpandFbItemListFabItemClosure {

    /**
     * Must run inside composition, since both resource lookups are composable calls.
     */
    @Composable
    operator fun invoke(
        iconResId: Int,
        labelResId: Int,
    ): MultiFabItem {
        val item = MultiFabItem(
            ImageVector.vectorResource(iconResId),
            stringResource(labelResId),
            Color.Black,
            Color.Black,
            Color.White,
            Color.White,
        )
        return item
    }
}
