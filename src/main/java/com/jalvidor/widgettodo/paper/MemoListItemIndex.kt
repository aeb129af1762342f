/*
 * Draws an item's number by calling the supplied itemIndex renderer with that index.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable

@Composable
internal fun MemoListItemIndex(itemIndex: @Composable (Int) -> Unit, index: Int) = itemIndex(index)
