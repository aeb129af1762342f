/*
 * Renders a reminder-time card and wraps the platform date and time dialogs it opens.
 * AlarmTimePicker keeps the user's choice in remembered state and falls back to the passed-in date
 * for display and as the starting value of each dialog. It reports the outcome through selectTime:
 * (false, null) on Cancel and (true, chosen time) on Confirm. On Android 13 and later, Confirm
 * first checks the notification permission through MainActivity.activity and requests it instead
 * of reporting when it is missing. Premium flags from WidgetMemoViewModel choose between an unlock
 * button with a click-catching overlay and a plain hint.
 */
package com.jalvidor.widgettodo.appearance

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.jalvidor.widgettodo.MainActivity
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledText
import com.jalvidor.widgettodo.appstyle.StyledTextButton
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * date is only the initial and fallback value; nothing here writes to it, so callers receive edits
 * only through selectTime. Both the unlock button and the overlay call buyPremium.
 */
@Composable
fun AlarmTimePicker(
    date: Date? = null,
    selectTime: (Boolean, Date?) -> Unit,
    buyPremium: () -> Unit
) {
    val context = LocalContext.current
    // Starts at null, so until a dialog callback writes to it the shown value and the dialog seeds
    // come from date. The MutableState object itself, not just its delegated value, is kept so it
    // can be handed to the dialog callback objects.
    val selectedTimeState = remember {
        mutableStateOf<Date?>(null)
    }
    val selectedTime by selectedTimeState

    // Built again on each recomposition with the device locale. The pattern has no year, so 7
    // March 14:05 shows as "03/07 14:05".
    val dateFormat = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
    // Example: with date set to 1 Jan 09:00 and nothing picked, time is 1 Jan 09:00 and shows
    // "01/01 09:00". Once selectedTimeState holds a value, that value wins.
    val time = selectedTime ?: date

    Box(modifier = Modifier) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(15.dp))
                .background(Color.White)
                .padding(12.dp)
                .fillMaxWidth()
        ) {
            // Locked mode means not pro and forced payment. The hint at 191 needs forceFunctionPay
            // to be false, so a non-pro user sees either this button plus the overlay or the hint,
            // never both. A pro user sees neither.
            if (!WidgetMemoViewModel.isProAccount.value && WidgetMemoViewModel.forceFunctionPay.value) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    StyledTextButton(
                        title = stringResource(id = R.string.unlock_reminder),
                        color = Color.White,
                        backgroundColor = Color.DarkGray.copy(alpha = 0.75f),
                        image = R.drawable.new_lock
                    ) {
                        buyPremium.invoke()
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weighted spacer takes the free width, which pushes Cancel and Confirm to the
                // right edge.
                Spacer(modifier = Modifier.weight(1f))
                StyledTextButton(
                    title = stringResource(id = R.string.cancel),
                    color = Color.White,
                    backgroundColor = Color.Gray,
                    action = {
                        selectTime(false, null)
                    }
                )
                Spacer(modifier = Modifier.width(8.dp))
                StyledTextButton(
                    title = stringResource(id = R.string.confirm),
                    color = Color.White,
                    backgroundColor = AppStyle.themeColor,
                    action = {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // On API 33+ POST_NOTIFICATIONS is a runtime permission, and the
                            // selection is reported only when it is already granted. The rationale
                            // branch and the fallback launch the same request, and in both cases
                            // this click does not call selectTime.
                            when {
                                ContextCompat.checkSelfPermission(
                                    MainActivity.activity,
                                    Manifest.permission.POST_NOTIFICATIONS
                                ) == PackageManager.PERMISSION_GRANTED -> {
                                    // Passes selectedTime, not time, so the value is null unless a
                                    // dialog has written to selectedTimeState.
                                    selectTime(true, selectedTime)
                                }
                                ActivityCompat.shouldShowRequestPermissionRationale(
                                    MainActivity.activity,
                                    Manifest.permission.POST_NOTIFICATIONS
                                ) -> {
                                    MainActivity.activity.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                }
                                else -> {
                                    MainActivity.activity.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                }
                            }
                        } else {
                            // Below API 33 there is no runtime notification grant, so Confirm
                            // reports directly.
                            selectTime(true, selectedTime)
                        }
                    }
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Selected time
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(AppStyle.decorateBackground)
                    .height(44.dp)
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyledText(text = stringResource(id = R.string.reminder_time), fontSize = 14f)
                Spacer(modifier = Modifier
                    .width(15.dp)
                    .weight(1f, false)
                )
                // The literal pattern is shown as a placeholder when there is neither a selection
                // nor a date.
                StyledText(text = time?.let { dateFormat.format(time) } ?: "MM/dd HH:mm", fontSize = 14f)
                Spacer(modifier = Modifier.width(8.dp))
                // Update Date
                StyledTextButton(
                    title = stringResource(id = R.string.date),
                    color = Color.White,
                    backgroundColor = AppStyle.themeColor,
                    action = {
                        val calendar = Calendar.getInstance()
                        time?.let {
                            // Seeds the dialog with the shown date; without it the dialog opens at
                            // today. Calendar.MONTH is zero-based, as is DatePickerDialog's month,
                            // so it passes through unchanged. The same calendar is then handed,
                            // with selectedTimeState, to the callback object.
                            calendar.time = it
                        }
                        showDatePicker(context,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH),
                            AlarmTimePickerAlarmTimePickerClosure1x1x3x1x2(calendar, selectedTimeState)
                        )
                    }
                )
                Spacer(modifier = Modifier.width(6.dp))
                // Update Time
                StyledTextButton(
                    title = stringResource(id = R.string.time),
                    color = Color.White,
                    backgroundColor = AppStyle.themeColor,
                    action = {
                        val calendar = Calendar.getInstance()
                        time?.let {
                            // Same seeding for the time dialog. HOUR_OF_DAY gives 0–23, which fits
                            // the 24-hour dialog, and the calendar keeps its date fields when it
                            // is passed to the callback object.
                            calendar.time = it
                        }
                        showTimePicker(context,
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE),
                            AlarmTimePickerAlarmTimePickerClosure1x1x3x2x2(calendar, selectedTimeState)
                        )
                    }
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            if (!WidgetMemoViewModel.isProAccount.value && !WidgetMemoViewModel.forceFunctionPay.value) {
                StyledText(
                    text = stringResource(id = R.string.notification_premium_hint),
                    fontSize = 14f, color = AppStyle.themeColor
                )
            }
        }
        // Declared after the Column, so it is drawn on top of it. matchParentSize makes it cover
        // the whole card, which blocks the buttons beneath, and its NoEffectClick handler calls
        // buyPremium for any tap.
        if (!WidgetMemoViewModel.isProAccount.value && WidgetMemoViewModel.forceFunctionPay.value) {
            Box(
                modifier = Modifier
                    .background(Color.Gray.copy(alpha = 0.25f))
                    .matchParentSize()
                    .NoEffectClick {
                        buyPremium.invoke()
                    }
            )
        }
    }
}

@Composable
fun TimePickerExample() {
}

/**
 * onTimeSelected runs only when the user sets a time; dismissing the dialog calls nothing. The
 * hour arrives as 0–23 because the dialog uses the 24-hour format.
 */
fun showTimePicker(context: Context, initialHour: Int, initialMinute: Int, onTimeSelected: (hour: Int, minute: Int) -> Unit) {
    val timePickerDialog = TimePickerDialog(
        context,
        { _, hour, minute -> onTimeSelected(hour, minute) },
        initialHour,
        initialMinute,
        true // 24 hour format
    )
    timePickerDialog.show()
}

/**
 * Month is zero-based both in and out (January = 0), matching Calendar.MONTH. Like the time
 * dialog, dismissing without setting a date calls nothing.
 */
fun showDatePicker(context: Context, year: Int, month: Int, day: Int, onDateSelected: (year: Int, month: Int, day: Int) -> Unit) {
    val datePickerDialog = DatePickerDialog(context, { _, y, m, d -> onDateSelected(y, m, d)}, year, month, day)
    datePickerDialog.show()
}

@Composable
fun TextActionButton(title: String, action: () -> Unit) {
    // clickable comes after padding, so taps register only on the area inside the 4dp padding. The
    // clip before background rounds both the tint and the ripple.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(Color.Black.copy(alpha = 0.1f))
            .padding(4.dp)
            .clickable { action() },
        contentAlignment = Alignment.Center
    ) {
        Text(text = title, color = Color.Black)
    }
}

fun openNotificationSettings(context: Context) {
    // EXTRA_APP_PACKAGE tells the system settings screen which app's notification page to open.
    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    }
    context.startActivity(intent)
}

fun areNotificationsEnabled(context: Context): Boolean {
    // Returns the app-level notification switch as reported by NotificationManagerCompat for this
    // context's package.
    val notificationManager = NotificationManagerCompat.from(context)
    return notificationManager.areNotificationsEnabled()
}

@Preview
@Composable
fun TimePickerPreview() {
    // The preview passes no date, so the card shows the placeholder text. The premium rows follow
    // whatever the WidgetMemoViewModel flags currently hold.
    AlarmTimePicker(
        selectTime = AlarmTimePickerTimePickerPreviewClosure,
        buyPremium = AlarmTimePickerTimePickerPreviewClosure2
    )
}
