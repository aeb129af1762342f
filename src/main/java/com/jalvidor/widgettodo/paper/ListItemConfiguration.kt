/*
 * Carries one list row's state: its position, finished flag, memo, text slot and click handler.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import com.jalvidor.widgettodo.model.Memo

/**
 * Unlike Configuration, clickAction has no default, so every caller must supply one.
 */
class ListItemConfiguration(
    var index: Int,
    var finished: Boolean,
    var memo: Memo,
    var itemText: @Composable () -> Unit,
    var clickAction: () -> Unit
)
