/*
 * Posts the reminder notification when an alarm broadcast arrives. It reads the memo and list item
 * ids from the intent extras and looks them up in WidgetMemoViewModel.widgetmemos right after
 * loadMemoIfNeeded(context). It drops the broadcast when either one is gone or the item has no
 * alarmTime. A tap on the notification opens MainActivity carrying the memo id.
 */
package com.jalvidor.widgettodo

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.paper.widgetExtraMemoID

// 事项提醒：setReminderAlarm 设定的闹钟到点后，在 widgetmemo_notification_channel_id 发一条通知，点击打开对应便签
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without the memo id extra is ignored. The item id may be null, and a null
        // never equals an item's id string, so it also ends in the early return below.
        val memoID = intent.getStringExtra("widgetmemo_notification_memo_id") ?: return
        val itemID = intent.getStringExtra("widgetmemo_notification_memo_list_item_id")

        WidgetMemoViewModel.loadMemoIfNeeded(context)
        val memo = WidgetMemoViewModel.widgetmemos.firstOrNull { it.id.toString() == memoID }
        val item = memo?.listNote?.items?.firstOrNull { it.id.toString() == itemID }
        // 提醒已取消或事项已删除：闹钟还在，但不再通知
        if (item?.alarmTime == null) return

        // 点击通知打开主界面并定位到这条便签
        val openIntent = Intent(context, MainActivity::class.java).apply {
            putExtra(widgetExtraMemoID, memoID)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // The request code is memoID.hashCode(), so reminders for one memo share one
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
        val contentIntent = PendingIntent.getActivity(
            context,
            memoID.hashCode(),
            openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val title = memo?.title?.takeIf { it.isNotBlank() } ?: context.getString(R.string.app_name)
        val notification = NotificationCompat.Builder(context, "widgetmemo_notification_channel_id")
            .setSmallIcon(R.drawable.noti_icon)
            .setContentTitle(title)
            .setContentText(item?.things ?: "")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()

        val manager = NotificationManagerCompat.from(context)
        if (manager.areNotificationsEnabled()) {
            // The id comes from the item id, so each item keeps its own notification and a repeat
            // for the same item replaces it. Nothing is posted while notifications are disabled.
            manager.notify((itemID ?: memoID).hashCode(), notification)
        }
    }
}
