/*
 * Provides helpers for the memo editor: accessors that read and write Compose state holders, a
 * tinted icon button, a reminder scheduler, a view-tree walk that hides date picker header views,
 * and a composable that renders a memo into a bitmap. The reminder path puts the IDs and time into
 * a broadcast intent for AlarmReceiver, derives a request code from the item, and checks the
 * exact-alarm permission on Android 12 and later before scheduling. The capture path hosts a
 * ComposeView, waits for a posted frame, draws it into a square bitmap, and then continues on the
 * IO dispatcher.
 */
package com.jalvidor.widgettodo

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.jalvidor.widgettodo.appearance.ColorPickerType
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Returns the inner holder rather than the Memo, so callers can both observe and replace the memo
 * being edited.
 */
internal fun readMemoState(state: MutableState<MutableState<Memo>>): MutableState<Memo> = state.value

internal fun readColorPickerType(state: MutableState<ColorPickerType>): ColorPickerType = state.value

internal fun writeColorPickerType(state: MutableState<ColorPickerType>, type: ColorPickerType) {
    state.value = type
}

internal fun readFlag(state: MutableState<Boolean>): Boolean = state.value

internal fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * RTC_WAKEUP means triggerTime is wall-clock milliseconds since the epoch, and the device wakes to
 * deliver the alarm even in Doze idle mode.
 */
fun scheduleExactAlarm(alarmManager: AlarmManager, pendingIntent: PendingIntent, triggerTime: Long) {
    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
}

@Composable
fun ActionButton(@DrawableRes image: Int, tint: Color = Color.Black, onClick: () -> Unit) {
    // The 36 dp clickable box gives a larger touch area than the centered 18 dp icon. The icon has
    // no content description, so accessibility services get no label for it.
    Box(
        modifier = Modifier
            .size(36.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(image),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(tint)
        )
    }
}

fun setReminderAlarm(context: Context, memoID: UUID, itemID: UUID, date: Date) {
    val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java) as AlarmManager
    val intent = Intent(context, AlarmReceiver::class.java).apply {
        putExtra("widgetmemo_notification_memo_id", memoID.toString())
        putExtra("widgetmemo_notification_memo_list_item_id", itemID.toString())
        putExtra("widgetmemo_notification_memo_list_item_date", date.time)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    // The request code comes from itemID, so a repeat call for the same item matches the existing
    // PendingIntent. FLAG_UPDATE_CURRENT then refreshes its extras, and AlarmManager replaces the
    // earlier alarm instead of adding a second one.
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        itemID.hashCode(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val time = date.time

    // From Android 12, exact alarms need the user's permission. Without it, the settings screen
    // opens instead and no alarm is set on this call, so scheduling only happens on a later call
    // after the grant.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if (alarmManager.canScheduleExactAlarms()) {
            scheduleExactAlarm(alarmManager, pendingIntent, time)
        } else {
            val alarmIntent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ContextCompat.startActivity(context, alarmIntent, null)
        }
    } else {
        scheduleExactAlarm(alarmManager, pendingIntent, time)
    }
}

@Composable
fun editor() {
    // This runs on every composition of editor(), so each composition starts over with a fresh
    // Memo and empty callbacks.
    WidgetMemoViewModel.onEditorMemo.value = Memo()
    MemoEditorScreen(WidgetMemoViewModel, {}, {})
}

private fun hideDatePickerHeaderTraverse(view: View) {
    // 根据 ID 隐藏
    val idName = try {
        // Views with generated IDs have no resource entry, so getResourceEntryName throws for
        // them. The catch treats such views as unnamed: they stay visible and their children are
        // still walked.
        if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else null
    } catch (e: Exception) {
        null
    }
    
    // This is a substring match, so any ID name containing one of these fragments is hidden,
    // whatever package defines it.
    if (idName != null && (
        idName.contains("date_picker_header") ||
        idName.contains("mtrl_picker_header") ||
        idName.contains("mtrl_calendar_year_selector_frame") ||
        idName.contains("mtrl_picker_title_text")
    )) {
        view.visibility = View.GONE
    }

    // Recurses into every child, even the children of a view that was just hidden.
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            hideDatePickerHeaderTraverse(view.getChildAt(i))
        }
    }
}

internal fun hideDatePickerHeader(root: View) {
    hideDatePickerHeaderTraverse(root)
}

@Composable
internal fun captureMemoToImage(
    memo: Memo,
    context: Context,
    onComplete: (android.net.Uri) -> Unit
) {
    val density = LocalDensity.current
    val viewSizeDp = 320.dp
    // Example: at density 2.0, 320 dp is 640 px, which gives a 640×640 ARGB_8888 bitmap of about
    // 1.6 MB.
    val viewSizePx = with(density) { viewSizeDp.toPx() }.toInt()

    AndroidView(
        modifier = Modifier.size(viewSizePx.dp, viewSizePx.dp),
        factory = { ctx ->
            ComposeView(ctx).apply {
                setContent {
                    MemoEditorViewCaptureMemoToImageClosure1x1x1(memo)()
                }
            }
        },
        update = { view ->
            // Draw the view into a bitmap once it has been laid out
            view.post {
                val bitmap = Bitmap.createBitmap(viewSizePx, viewSizePx, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                view.draw(canvas)

                // Only the follow-up work leaves the main thread. Drawing into the bitmap stays
                // inside the posted runnable on the UI thread.
                CoroutineScope(Dispatchers.IO).launch {
                    MemoEditorViewCaptureMemoToImageClosure2x1x1(context, bitmap, onComplete)(this)
                }
            }
        }
    )
}

fun handleOperation(
    type: OperationType,
    context: Context,
    coroutineScope: kotlinx.coroutines.CoroutineScope
) {
}
