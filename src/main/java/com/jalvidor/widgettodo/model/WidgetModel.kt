/*
 * Helpers around memos and dates: clamped sublists, month string resources, same-month and
 * same-day tests, lists of TrackerItem per day, rendering a memo's title and list items to bitmaps
 * saved under their ids, and font lookup. updateImage saves the title under the memo id and each
 * list item under its id plus an "_done" variant. clearImage deletes those item files under the
 * same names. Fonts come from the fonts map and fall back to Typeface.DEFAULT. The JvmName
 * wrappers at the end expose the extension functions as plain functions.
 */
package com.jalvidor.widgettodo.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.res.ResourcesCompat
import com.godaddy.android.colorpicker.HsvColor
import com.godaddy.android.colorpicker.toColorInt
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.WidgetMemoApplication
import com.jalvidor.widgettodo.appearance.fonts
import com.jalvidor.widgettodo.deleteImageFromStorage
import com.jalvidor.widgettodo.paper.paperStyle.PlainCirclePaperStyle
import com.jalvidor.widgettodo.paper.paperStyleIDs
import com.jalvidor.widgettodo.saveToInternalStorage
import com.jalvidor.widgettodo.textToBitmap
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Clamps instead of throwing: from is clamped to [0,size] and to to [from,size]. For size 5,
 * (3,10) gives subList(3,5), and (7,2) gives (5,5), which is empty.
 */
fun <T> List<T>.safeSubList(fromIndex: Int, toIndex: Int): List<T> {
    val safeFromIndex = fromIndex.coerceIn(0, size)
    val safeToIndex = toIndex.coerceIn(safeFromIndex, size)
    return this.subList(safeFromIndex, safeToIndex)
}

/**
 * The "M" pattern gives 1 to 12, and subtracting one indexes the twelve month string resource ids.
 */
fun getChineseMonthAbbreviation(date: Date): Int {
    val monthFormat = SimpleDateFormat("M", Locale.CHINA)
    val monthNumber = monthFormat.format(date).toInt()
    val monthAbbreviations = listOf(
        R.string.JAN,
        R.string.FEB,
        R.string.MAR,
        R.string.APR,
        R.string.MAY,
        R.string.JUN,
        R.string.JUL,
        R.string.AUG,
        R.string.SEPT,
        R.string.OCT,
        R.string.NOV,
        R.string.DEC
    )
    return monthAbbreviations.get(monthNumber - 1)
}

/**
 * 检查两个Date是否在同一月(年月相同)
 * @param date1 第一个Date
 * @param date2 第二个Date
 * @return 如果两个日期在同一月返回true，否则返回false
 */
fun areDatesInSameMonth(date1: Date, date2: Date): Boolean {
    val calendar1 = Calendar.getInstance()
    calendar1.time = date1

    val calendar2 = Calendar.getInstance()
    calendar2.time = date2

    return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
            calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
}

/**
 * Compares year and day-of-year in the default calendar and time zone, so any two times on the
 * same local date match.
 */
fun isSameDay(date1: Date, date2: Date): Boolean {
    val calendar1 = Calendar.getInstance()
    val calendar2 = Calendar.getInstance()
    calendar1.time = date1
    calendar2.time = date2

    return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
            calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
}

/**
 * 生成从指定日期开始的连续日期列表
 * @param startDate 起始日期
 * @param days 需要生成的天数，默认为31天
 * @return 包含指定天数连续日期的List
 */
fun trackItems(
    startDate: Date = Date(),
    days: Long = 31,
): List<TrackerItem> {
    // 将Date转换为LocalDate
    val localDate = startDate.toInstant()
        .atZone(ZoneId.systemDefault())
        .toLocalDate()

    // 生成日期列表
    return (0 until days.toInt()).map { dayOffset ->
        TrackerItem().copy(date =
            // 添加dayOffset天得到新日期
            Date.from(localDate.plusDays(dayOffset.toLong())
            .atStartOfDay(ZoneId.systemDefault())
            .toInstant())
        )
    }
}

/**
 * Starts from the first day of the current month and makes one item per day at local midnight, for
 * example 28 items in a non-leap February.
 */
fun trackItemsFromToday(
): List<TrackerItem> {
    val today = LocalDate.now()
    val numberOfDaysInMonth = today.lengthOfMonth()
    val firstDayOfMonth = today.with(TemporalAdjusters.firstDayOfMonth())
    return (0 until numberOfDaysInMonth).map { dayOffset ->
        TrackerItem().copy(
            date =
            // 添加dayOffset天得到新日期
            Date.from(
                firstDayOfMonth.plusDays(dayOffset.toLong())
                    .atStartOfDay(ZoneId.systemDefault())
                    .toInstant()
            )
        )
    }
}


fun Memo.clearImage(context: Context) {
    // Removes the normal and "_done" image of each list item; the title image stored under the
    // memo id is not touched here.
    for (item in listNote.items) {
        deleteImageFromStorage(item.id.toString())
        deleteImageFromStorage(item.id.toString() + "_done")
    }
}
fun Memo.updateImage(context: Context) {
    try {
        // Text size scales with screen density: at density 2.75 the title is 24 × 2.75 = 66 px and
        // items 49.5 px.
        val scale = context.resources.displayMetrics.density
        val paperStyle = paperStyleIDs.get(styleID) ?: PlainCirclePaperStyle()
        // The content color is the default; a paper style title color overrides it after
        // conversion from HSV.
        var titleColor: Int = Color.parseColor(appearance.contentColor)
        paperStyle.titleColor?.let {
            titleColor = HsvColor.from(it).toColorInt()
        }

        // An empty title writes no bitmap and leaves any earlier title file in place.
        if (title.length > 0) {
            val bitmap = textToBitmap(
                title,
                24 * scale, titleColor,
                typeface()
            )
            try {
                bitmap?.apply {
                    saveToInternalStorage(this, id.toString())
                }
            } finally {
                // Recycling in finally frees the bitmap's memory even when saving throws.
                bitmap?.recycle()
            }
        }
        // Per-item images are rendered only for list memos.
        if (type == MemoType.List) {
            listNote.items.forEach {
                if (it.things.length > 0) {
                    var bitmap: Bitmap? = null
                    var bitmap_done: Bitmap? = null
                    try {
                        bitmap = textToBitmap(
                            it.things,
                            18 * scale, Color.parseColor(appearance.contentColor),
                            typeface()
                        )
                        // A second render with the extra argument 128 is saved under the "_done"
                        // suffix beside the normal one.
                        bitmap_done = textToBitmap(
                            it.things,
                            18 * scale, Color.parseColor(appearance.contentColor),
                            typeface(), 128
                        )
                        bitmap?.apply {
                            saveToInternalStorage(this, it.id.toString())
                        }
                        bitmap_done?.apply {
                            saveToInternalStorage(this, it.id.toString() + "_done")
                        }

                    } finally {
                        bitmap?.recycle()
                        bitmap_done?.recycle()
                    }

                } else {
                    // Items with empty text have their old images deleted so earlier text does not
                    // remain on disk.
                    deleteImageFromStorage(it.id.toString())
                    deleteImageFromStorage(it.id.toString() + "_done")
                }
            }
        }
    } finally {
        // The collection request runs after all rendering, whether or not an exception occurred.
        System.gc()
    }
}

/**
 * Resolves the memo's appearance.fontName through the fonts map; a missing name keeps
 * Typeface.DEFAULT.
 */
fun Memo.typeface() : Typeface {
    var typeface = Typeface.DEFAULT
    fonts.get(appearance.fontName)?.apply {
        typeface = ResourcesCompat.getFont(WidgetMemoApplication.appContext, this)
    }
    return typeface
}

fun Memo.fontFamily() : FontFamily {
    val typeface = typeface()
    return FontFamily(typeface)
}

/**
 * Uses the same lookup as Memo.typeface but takes a name, for callers without a memo.
 */
fun typeface(name: String) : Typeface {
    var typeface = Typeface.DEFAULT
    fonts.get(name)?.apply {
        typeface = ResourcesCompat.getFont(WidgetMemoApplication.appContext, this)
    }
    return typeface
}

fun fontFamily(name: String): FontFamily {
    val typeface = typeface(name)
    return FontFamily(typeface)
}

/**
 * An extension receiver becomes the first JVM parameter, so these wrappers would clash with the
 * extension functions of the same signature without distinct JVM names.
 */
@JvmName("updateImageOf")
fun updateImage(memo: Memo, context: Context) = memo.updateImage(context)

@JvmName("clearImageOf")
fun clearImage(memo: Memo, context: Context) = memo.clearImage(context)

@JvmName("fontFamilyOf")
fun fontFamily(memo: Memo): FontFamily = memo.fontFamily()
