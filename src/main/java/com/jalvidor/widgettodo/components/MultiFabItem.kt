/*
 * Plain data for one labelled icon item, with a white icon and label on a translucent black label
 * background by default. MultiFabState has two values.
 */
package com.jalvidor.widgettodo.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class MultiFabItem(
    val icon: ImageVector,
    val label: String,
    val srcIconColor: Color = Color.White,
    val labelTextColor: Color = Color.White,
    val labelBackgroundColor: Color = Color.Black.copy(alpha = 0.6f),
    val fabBackgroundColor: Color = Color.Unspecified
)

enum class MultiFabState {
    Collapsed, Expanded
}
