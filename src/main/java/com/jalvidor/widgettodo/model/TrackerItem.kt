/*
 * One dated check-in cell of a tracker memo; toNextState returns a copy with only the state
 * advanced, keeping the id and date unchanged.
 */
package com.jalvidor.widgettodo.model

import java.util.Date
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class TrackerItem(
    @Serializable(with = UUIDSerializer::class)
    val id: UUID = UUID.randomUUID(),
    @Serializable(with = DateSerializer::class)
    val date: Date = Date(),
    var state: TrackerState = TrackerState.Normal,
) {
    // 点击打卡格子：未打卡 → 完成 → 未完成 → 未打卡
    fun toNextState(): TrackerItem = copy(
        state = when (state) {
            TrackerState.Normal -> TrackerState.Success
            TrackerState.Success -> TrackerState.Failed
            TrackerState.Failed -> TrackerState.Normal
        }
    )
}
