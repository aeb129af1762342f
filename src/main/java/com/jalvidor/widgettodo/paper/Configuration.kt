/*
 * Groups a memo with two composable slot lambdas and a date-picker click callback.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import com.jalvidor.widgettodo.model.Memo

/**
 * Every property is a var, so slots can be swapped after construction; onDatePickerClick defaults
 * to a no-op.
 */
class Configuration(
    var memo: Memo,
    var title: @Composable () -> Unit,
    var content: @Composable () -> Unit,
    var onDatePickerClick: () -> Unit = {}
)
