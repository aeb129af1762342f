package com.jalvidor.widgettodo.model

import java.time.ZoneId
import java.util.Date
import kotlin.math.ceil
import kotlinx.serialization.Serializable

@Serializable
data class HabitMemo(
    @Serializable(with = DateSerializer::class)
    val date: Date = Date(),
    val title: String = "打卡",
    val items: List<TrackerItem> = trackItemsFromToday(),
    val styleID: Int = 1,
) {
    // Weekday offset of the first item, with Monday as 0
    fun startIndex(): Int {
        return items.first().date.toInstant()
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
            .dayOfWeek.value - 1
    }

    // Number of cells needed to fill whole weeks
    fun showCount(): Int {
        val count = startIndex() + items.count()
        return (ceil((count / 7.0)) * 7).toInt()
    }
}
