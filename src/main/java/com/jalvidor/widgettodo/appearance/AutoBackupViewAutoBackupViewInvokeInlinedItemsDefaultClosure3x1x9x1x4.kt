/*
 * Renders one lazy-list row by looking up its sync state and drawing it with SyncStateItem.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.jalvidor.widgettodo.model.SyncState

class AutoBackupViewAutoBackupViewInvokeInlinedItemsDefaultClosure3x1x9x1x4(private val items: List<SyncState>) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // index must lie in 0 until items.size, or the lookup throws.
        SyncStateItem(items[index])
    }
}
