/*
 * Serializable settings that default to disabled, with no days chosen and old data set to be
 * deleted.
 */
package com.jalvidor.widgettodo.model

import kotlinx.serialization.Serializable

@Serializable
data class AutoUpdateSettings(
    val enabled: Boolean = false,
    // 0 = 周日, 1 = 周一 … 6 = 周六
    val reminderDay: List<Int> = emptyList(),
    val deleteOldData: Boolean = true,
)
