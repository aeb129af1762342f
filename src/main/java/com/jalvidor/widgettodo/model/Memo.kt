/*
 * Serializable memo whose type chooses which part supplies its display date. The copy helpers keep
 * id, type and appearance. memoWithStyle clears content but keeps the text alignment.
 * memoWithStyleAndData keeps the items but unchecks them and keeps only the habit's title.
 */
package com.jalvidor.widgettodo.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class Memo(
    val type: MemoType = MemoType.List,
    @Serializable(with = UUIDSerializer::class)
    val id: UUID = UUID.randomUUID(),
    val styleID: Int = 1,
    val appearance: Appearance = Appearance(),
    val listNote: ListNote = ListNote(),
    val habit: HabitMemo? = HabitMemo(),
    val textMemo: TextMemo? = TextMemo(),
    val autoUpdate: AutoUpdateSettings = AutoUpdateSettings(),
    @Serializable(with = UUIDSerializer::class)
    val setID: UUID? = null,
    @Serializable(with = DateSerializer::class)
    val createAt: Date = Date(),
    @Serializable(with = DateSerializer::class)
    val updateAt: Date = Date(),
    @Serializable(with = DateSerializer::class)
    val insertDate: Date = Date(),
    val hidePaperStyle: Boolean = false,
    val isDemo: Boolean = false,
) {
    // 每种便签的标题都存在 listNote 里
    val title: String get() = listNote.title

    // 便签纸上显示的日期
    fun dateDesc(): String = when (type) {
        // Tracker and Text fall back to createAt when their part is null. The formats use
        // Locale.CHINA, so month and weekday names do not follow the device locale.
        MemoType.Tracker -> SimpleDateFormat("yyyy年M月", Locale.CHINA).format(habit?.date ?: createAt)
        MemoType.Text -> SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(textMemo?.date ?: createAt)
        MemoType.List -> SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(listNote.date)
    }

    fun memoWithStyleID(styleID: Int): Memo = copy(styleID = styleID)

    fun memoWithAppearance(appearance: Appearance): Memo = copy(appearance = appearance)

    // 只保留样式（同一个 id，小组件继续显示它），内容清空
    fun memoWithStyle(): Memo = copy(
        listNote = ListNote(),
        habit = HabitMemo(),
        textMemo = TextMemo(textAlign = textMemo?.textAlign ?: MemoTextAlign.Left),
        updateAt = Date(),
    )

    // 保留样式和内容，重新开始：事项取消勾选，打卡换成本月；renewDate 时日期改为今天（定时更新）
    fun memoWithStyleAndData(renewDate: Boolean = false): Memo {
        // One timestamp serves both the renewed dates and updateAt, so they match exactly.
        val now = Date()
        // A null habit becomes a fresh HabitMemo with the default title. A null textMemo stays
        // null.
        return copy(
            listNote = listNote.copy(
                date = if (renewDate) now else listNote.date,
                items = listNote.items.map { it.copy(finished = false) },
            ),
            habit = HabitMemo(title = habit?.title ?: HabitMemo().title),
            textMemo = textMemo?.copy(date = if (renewDate) now else textMemo.date),
            updateAt = now,
        )
    }
}
