/*
 * Tests the daily auto-update path. scheduleDailyTask arms one wake-up alarm aimed at
 * DailyTaskReceiver. The receiver starts DailyTaskService and re-arms the alarm, and the service
 * renews the list memos that are due on the current weekday. WeeklyTaskWorker must renew them in
 * the same way. Each test writes memos through the shared WidgetMemoViewModel, runs one path, then
 * restarts the app so its assertions read what was stored.
 */
package com.jalvidor.widgettodo

import android.app.AlarmManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.jalvidor.widgettodo.appearance.saveDateToPreferences
import com.jalvidor.widgettodo.model.AutoUpdateSettings
import com.jalvidor.widgettodo.model.ListItem
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.tool.DailyTaskReceiver
import com.jalvidor.widgettodo.tool.DailyTaskService
import com.jalvidor.widgettodo.tool.WeeklyTaskWorker
import com.jalvidor.widgettodo.tool.scheduleDailyTask
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(AndroidJUnit4::class)
class AutoUpdateTest {
    @get:Rule
    val fresh = FreshProcessRule()

    private val app = ApplicationProvider.getApplicationContext<WidgetMemoApplication>()
    /**
     * Robolectric's AlarmManager shadow, which records every alarm the app sets so the tests can
     * read its type, time and target.
     */
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val vm = WidgetMemoViewModel
    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this is 0 to 6 with Sunday as 0; a
     * Wednesday gives 4 - 1 = 3.
     */
    private val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1

    /**
     * Runs before each test, so every schedule call may set an exact alarm.
     */
    @Before
    fun userAllowsExactAlarms() = ShadowAlarmManager.setCanScheduleExactAlarms(true)

    /**
     * Reads the earliest scheduled alarm and checks that it is an RTC_WAKEUP alarm whose intent
     * targets DailyTaskReceiver. It must also fall within the coming 24 hours, meaning the next
     * occurrence of the chosen time, today or tomorrow.
     */
    private fun nextAlarm(): Calendar {
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        val target = shadowOf(alarm.operation).savedIntent.component!!.className
        assertEquals(DailyTaskReceiver::class.java.name, target)
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertTrue(at.timeInMillis > System.currentTimeMillis())
        assertTrue(at.timeInMillis <= System.currentTimeMillis() + 24 * 3600_000L)
        return at
    }

    @Test
    fun theDailyAlarmIsSetAtTheSavedTimeOrElseAtThree() {
        scheduleDailyTask(app)
        // Nothing is saved in the preferences yet, so the alarm falls at 03:00.
        nextAlarm().let { assertEquals(listOf(3, 0), listOf(it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE))) }

        saveDateToPreferences(app, Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 7); set(Calendar.MINUTE, 30) }.time)
        scheduleDailyTask(app)
        // Scheduling again replaces the earlier alarm rather than adding a second one.
        assertEquals(1, alarms.scheduledAlarms.size)
        nextAlarm().let { assertEquals(listOf(7, 30), listOf(it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE))) }
    }

    /**
     * A list memo with one checked item, auto update on for a single weekday and deleteOldData
     * off, so renewing it must keep a copy of the old data.
     */
    private fun checkedMemo(title: String, day: Int) = Memo(
        type = MemoType.List,
        listNote = ListNote(title = title, items = listOf(ListItem(things = "run", finished = true))),
        autoUpdate = AutoUpdateSettings(enabled = true, reminderDay = listOf(day), deleteOldData = false),
    )

    // A memo due today is renewed (its items unchecked), its old data kept before it; a memo due another day stays
    private fun assertRenewed(due: Memo, notDue: Memo) {
        // Restarting makes the assertions read what was stored rather than what is held in memory.
        restartApp()
        // The two memos keep their relative order, due before notDue, as they were added.
        assertEquals(listOf(due.id, notDue.id), vm.widgetmemos.filter { it.id == due.id || it.id == notDue.id }.map { it.id })
        assertFalse(vm.widgetmemos.first { it.id == due.id }.listNote.items.single().finished)
        assertTrue(vm.widgetmemos.first { it.id == notDue.id }.listNote.items.single().finished)
        // The kept copy is the only other memo titled "due". It still has its item checked, has
        // auto update switched off and sits before the renewed memo.
        val old = vm.widgetmemos.single { it.title == "due" && it.id != due.id }
        assertTrue(old.listNote.items.single().finished)
        assertFalse(old.autoUpdate.enabled)
        assertTrue(vm.widgetmemos.indexOf(old) < vm.widgetmemos.indexOfFirst { it.id == due.id })
    }

    @Test
    fun theAlarmStartsTheServiceWhichRenewsTheMemosDueTodayAndArmsTheNextAlarm() {
        val due = checkedMemo("due", today)
        // The modulo wraps Saturday (6) round to Sunday (0), so this memo is never due today.
        val notDue = checkedMemo("not due", (today + 1) % 7)
        vm.addMemo(due)
        vm.addMemo(notDue)
        settle()

        // Calls the receiver directly, as the alarm would when it fires.
        DailyTaskReceiver().onReceive(app, Intent(app, DailyTaskReceiver::class.java))
        val started = shadowOf(app).nextStartedService
        assertEquals(DailyTaskService::class.java.name, started.component!!.className)
        // Delivering the alarm also arms the next one, which nextAlarm checks.
        nextAlarm()
        // Runs the started service with flags 0 and start id 1, the way the system would start it
        // from the receiver's intent.
        Robolectric.buildService(DailyTaskService::class.java, started).create().startCommand(0, 1)
        settle()

        assertRenewed(due, notDue)
    }

    @Test
    fun theWorkManagerWorkerRenewsTheSameWay() {
        val due = checkedMemo("due", today)
        val notDue = checkedMemo("not due", (today + 1) % 7)
        vm.addMemo(due)
        vm.addMemo(notDue)
        settle()

        // The worker is run directly with doWork; it must report success before the renewal is
        // checked.
        val result = TestListenableWorkerBuilder<WeeklyTaskWorker>(app).build().doWork()
        assertEquals(ListenableWorker.Result.success(), result)
        settle()

        assertRenewed(due, notDue)
    }
}
