/*
 * Renders the auto update settings card and keeps the daily update time in shared preferences
 * through saveDateToPreferences and getDateFromPreferences. The view holds no copy of
 * AutoUpdateSettings. Every tap on the enable switch, a weekday or the delete-old switch builds a
 * copy and passes it to onChange, so the card only changes once the caller supplies the new
 * settings. The update time is handled separately: it is loaded into local state whenever visible
 * changes and edited through showTimePicker. Non-pro users see either a lock overlay or a premium
 * hint, depending on forceFunctionPay.
 */
package com.jalvidor.widgettodo.appearance

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledText
import com.jalvidor.widgettodo.appstyle.StyledTextButton
import com.jalvidor.widgettodo.model.AutoUpdateSettings
import com.jalvidor.widgettodo.model.AutoUpdateTimeKey
import com.jalvidor.widgettodo.model.MemoPreference
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// 每天自动更新的时间（只用到时和分）
fun saveDateToPreferences(context: Context, date: Date) {
    // The full epoch milliseconds, date included, are stored under AutoUpdateTimeKey in the
    // MemoPreference file, and apply writes them asynchronously.
    context.getSharedPreferences(MemoPreference, Context.MODE_PRIVATE).edit()
        .putLong(AutoUpdateTimeKey, date.time)
        .apply()
}

fun getDateFromPreferences(context: Context): Date? {
    // -1 marks a missing value, and any negative stored time also reads as null, so callers fall
    // back to their own default.
    val time = context.getSharedPreferences(MemoPreference, Context.MODE_PRIVATE).getLong(AutoUpdateTimeKey, -1L)
    return if (time < 0) null else Date(time)
}

@Composable
fun AutoUpdateView(
    settings: AutoUpdateSettings,
    visible: Boolean,
    onChange: (AutoUpdateSettings) -> Unit,
    onShowPremium: () -> Unit
) {
    val context = LocalContext.current
    // The time button reuses this one Calendar per composition to split the saved Date into hour
    // and minute.
    val calendar = remember { Calendar.getInstance() }
    // 面板每次打开时重新读取保存的时间，默认 03:00
    val updateTime = remember(visible) {
        // The state is keyed on visible, so both opening and closing the panel rebuild it from
        // preferences. The fallback keeps today's date and the current seconds, and only hour and
        // minute are set.
        mutableStateOf(getDateFromPreferences(context) ?: Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 3)
            set(Calendar.MINUTE, 0)
        }.time)
    }
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    val weekDays = listOf("日", "一", "二", "三", "四", "五", "六") // 0 = 周日
    // There are three cases. Pro accounts get neither lock nor hint; non-pro accounts with
    // forceFunctionPay true get the locked overlay; non-pro accounts with it false get the premium
    // hint at the bottom and a fully usable card.
    val locked = !WidgetMemoViewModel.isProAccount.value && WidgetMemoViewModel.forceFunctionPay.value

    Box(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .padding(bottom = 44.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (locked) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    StyledTextButton(
                        text = stringResource(id = R.string.unlock_autoupdate),
                        textColor = Color.White,
                        backgroundColor = Color.DarkGray.copy(alpha = 0.75f),
                        image = R.drawable.new_lock,
                        onClick = { onShowPremium() }
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
            // 开关
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                StyledText(text = stringResource(id = R.string.auto_update))
                Spacer(modifier = Modifier.weight(1f))
                // The switch image is drawn from settings.enabled; a tap sends the inverted flag
                // and relies on the caller to pass the result back.
                Image(
                    painter = painterResource(id = if (settings.enabled) R.drawable.new_switch_on else R.drawable.new_switch_off),
                    contentDescription = null,
                    modifier = Modifier.clickable { onChange(settings.copy(enabled = !settings.enabled)) }
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            StyledText(
                text = stringResource(id = R.string.auto_update_settings_hint),
                fontSize = 12f,
                color = AppStyle.textColor.copy(alpha = 0.6f)
            )
            Spacer(modifier = Modifier.height(12.dp))
            // 更新周期：选择星期几
            StyledText(text = stringResource(id = R.string.update_cycle), fontSize = 14f)
            Spacer(modifier = Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // day is the list index, so it lines up with the weekday labels.
                weekDays.forEachIndexed { day, title ->
                    val selected = settings.reminderDay.contains(day)
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(if (selected) AppStyle.themeColor else AppStyle.decorateBackground)
                            .clickable {
                                // For reminderDay [1, 3], tapping day 5 gives [1, 3, 5], and
                                // tapping day 3 after that gives [1, 5]. Sorting keeps the list
                                // ascending whatever order the taps came in.
                                val days = if (selected) settings.reminderDay - day else settings.reminderDay + day
                                onChange(settings.copy(reminderDay = days.sorted()))
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        StyledText(text = title, fontSize = 14f, color = if (selected) Color.White else AppStyle.textColor)
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // 更新时间
            Row(verticalAlignment = Alignment.CenterVertically) {
                StyledText(text = stringResource(id = R.string.auto_update_time_pre), fontSize = 14f)
                Spacer(modifier = Modifier.width(6.dp))
                // The calendar is set to the saved time just before hour and minute are read, so
                // the picker opens at the shown value. The callback receives that same calendar,
                // the context and updateTime.
                StyledTextButton(
                    text = timeFormat.format(updateTime.value),
                    textColor = Color.White,
                    backgroundColor = AppStyle.themeColor,
                    onClick = {
                        calendar.time = updateTime.value
                        showTimePicker(
                            context,
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE),
                            AutoUpdateViewAutoUpdateViewClosure2x1x5x1(calendar, context, updateTime)
                        )
                    }
                )
                Spacer(modifier = Modifier.width(6.dp))
                StyledText(text = stringResource(id = R.string.auto_update_time_aft), fontSize = 14f)
            }
            Spacer(modifier = Modifier.height(12.dp))
            // 删除旧数据，关闭时旧便签会另存一份
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                StyledText(text = stringResource(id = R.string.auto_update_delete_old), fontSize = 14f)
                Spacer(modifier = Modifier.weight(1f))
                // This follows the same pattern as the enable switch: it inverts deleteOldData and
                // hands the copy to onChange.
                Image(
                    painter = painterResource(id = if (settings.deleteOldData) R.drawable.new_switch_on else R.drawable.new_switch_off),
                    contentDescription = null,
                    modifier = Modifier.clickable { onChange(settings.copy(deleteOldData = !settings.deleteOldData)) }
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The hint appears only when the account is not pro and payment is not forced, the one
            // case where a non-pro user gets an unlocked card.
            if (!WidgetMemoViewModel.isProAccount.value && !WidgetMemoViewModel.forceFunctionPay.value) {
                StyledText(
                    text = stringResource(id = R.string.auto_update_premium_hint),
                    fontSize = 14f,
                    color = AppStyle.themeColor
                )
            }
        }
        if (locked) {
            // Because it is declared after the column inside the Box, the gray layer is drawn on
            // top, and matchParentSize makes it cover the whole card; a tap on it calls
            // onShowPremium.
            Box(
                modifier = Modifier
                    .background(Color.Gray.copy(alpha = 0.25f))
                    .matchParentSize()
                    .NoEffectClick { onShowPremium() }
            )
        }
    }
}

@Preview
@Composable
fun AutoUpdatePreview() {
    AutoUpdateView(
        AutoUpdateSettings(),
        true,
        AutoUpdateViewAutoUpdatePreviewClosure,
        AutoUpdateViewAutoUpdatePreviewClosure2
    )
}
