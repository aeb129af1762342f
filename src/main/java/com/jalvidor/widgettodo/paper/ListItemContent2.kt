/*
 * Function form of ListItemContent: renders the item composable for index.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable

@Composable
fun ListItemContent2(itemIndex: @Composable (Int) -> Unit, index: Int) {
    itemIndex(index)
}
