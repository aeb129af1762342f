/*
 * Renders the multi_delete string, formatted with the count of selected memo ids, as a Text.
 */
package com.jalvidor.widgettodo

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.UUID

// Label showing how many memos are selected for deletion
internal class HomePageViewHomePageViewClosure4x8(
    private val context: Context,
    private val selectedMemo: SnapshotStateList<UUID>,
) {

    @Composable
    operator fun invoke() {
        // Reading the snapshot list's size recomposes this when ids are added or removed.
        Text(text = context.getString(R.string.multi_delete, selectedMemo.size))
    }
}
