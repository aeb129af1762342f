/*
 * Tests the storage layer through the shared WidgetMemoViewModel and WidgetMemoManager. Each test
 * makes changes, lets the writes settle, restarts the app and checks what was read back: the
 * database and default set made on the first start, the order and content of memos, the trash,
 * sets, and the one-time migration of legacy JSON files. FreshProcessRule runs around every test,
 * so each one starts with the state it sets up itself.
 */
package com.jalvidor.widgettodo

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalvidor.widgettodo.model.ListItem
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoSet
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.WidgetMemoManager
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DataLayerTest {
    @get:Rule
    val fresh = FreshProcessRule()

    private val app = ApplicationProvider.getApplicationContext<WidgetMemoApplication>()
    private val vm = WidgetMemoViewModel

    /**
     * A list memo whose items are built from the given strings, each unchecked.
     */
    private fun listMemo(title: String, vararg items: String) =
        Memo(type = MemoType.List, listNote = ListNote(title = title, items = items.map { ListItem(things = it) }))

    @Test
    fun startCreatesDatabaseDefaultSetAndChannelAndCountsTheOpen() {
        settle()
        // The Room-style database file that the first start creates under this name.
        assertTrue(app.getDatabasePath("widget-memo-db").exists())
        assertEquals(listOf(app.getString(R.string.default_set)), vm.widgetmemoSets.map { it.title })
        // The default set is the only set that is held in memory and also stored.
        assertEquals(listOf(vm.defaultMemoSet().id), runBlocking { WidgetMemoManager.loadMemoSets(app) }.map { it.id })
        val channel = app.getSystemService(NotificationManager::class.java)!!
            .getNotificationChannel("widgetmemo_notification_channel_id")
        assertNotNull(channel)
        // The first start counts one open, and each restart adds another, giving 2 below.
        assertEquals(1, AppUsageTracker.getOpenCount(app))
        assertEquals(2, AppUsageTracker.getOpenCount(restartApp()))
    }

    @Test
    fun memoWritesSurviveARestart() {
        val a = listMemo("A", "milk")
        val b = listMemo("B")
        val c = listMemo("C")
        vm.addMemo(a)
        vm.addMemo(b)
        // Memos added plainly go to the end, and beforeMemo puts C ahead of B, giving A, C, B.
        // Moving A to B's place then gives the asserted C, B, A.
        vm.addMemo(c, beforeMemo = b.id)
        settle()
        vm.updateMemo(a.copy(listNote = a.listNote.copy(items = listOf(ListItem(things = "bread", finished = true)))))
        vm.reorder(vm.widgetmemos.first { it.id == a.id }, vm.widgetmemos.first { it.id == b.id })
        settle()
        assertEquals(listOf("C", "B", "A"), vm.widgetmemos.map { it.title })

        vm.delete(vm.widgetmemos.first { it.id == c.id })
        settle()
        restartApp()

        assertEquals(listOf("B", "A"), vm.widgetmemos.map { it.title })
        assertEquals("bread", vm.widgetmemos.last().listNote.items.single().things)
        assertTrue(vm.widgetmemos.last().listNote.items.single().finished)
        // Deleted memos go to the trash as pairs: the memo, with a second value that must be
        // present.
        val trash = runBlocking { WidgetMemoManager.getDeletedMemos() }
        assertEquals(listOf(c.id), trash.map { it.first.id })
        assertNotNull(trash.single().second)
    }

    @Test
    fun memoSetWritesSurviveARestartAndDeletingASetTrashesItsMemos() {
        val work = MemoSet(title = "工作")
        val home = MemoSet(title = "家")
        vm.addMemoSet(work)
        vm.addMemoSet(home)
        vm.addMemo(listMemo("in work").copy(setID = work.id))
        vm.addMemo(listMemo("in home").copy(setID = home.id))
        settle()
        vm.updateMemoSet(home.copy(title = "家里"))
        // Deleting a set sends its memos to the trash rather than moving them to another set.
        vm.deleteSet(work.id)
        settle()
        restartApp()

        // The default set stays first, ahead of the sets the user added.
        assertEquals(listOf(app.getString(R.string.default_set), "家里"), vm.widgetmemoSets.map { it.title })
        assertEquals(listOf("in home"), vm.widgetmemos.map { it.title })
        assertEquals(listOf("in work"), runBlocking { WidgetMemoManager.getDeletedMemos() }.map { it.first.title })
    }

    @Test
    fun legacyJsonFilesAreBackedUpMigratedAndRemoved() {
        val set = MemoSet(title = "旧分组")
        val memos = listOf(listMemo("old one", "a").copy(setID = set.id), listMemo("old two").copy(setID = set.id))
        // Files in the legacy JSON format, under the names that the start-up migration looks for.
        val memoFile = File(app.filesDir, "com.widgettodo.json").apply { writeText(Json.encodeToString(memos)) }
        val setFile = File(app.filesDir, "com.widgettodo.memosets.json").apply { writeText(Json.encodeToString(listOf(set))) }

        restartApp()

        assertFalse(memoFile.exists())
        assertFalse(setFile.exists())
        assertEquals(listOf("old one", "old two"), vm.widgetmemos.map { it.title })
        assertTrue(vm.widgetmemoSets.any { it.id == set.id && it.title == "旧分组" })
        // The migration leaves exactly one backup, a zip file that holds both legacy files.
        val backup = File(app.filesDir, "backups").listFiles()!!.single()
        val entries = ZipFile(backup).use { zip -> zip.entries().toList().map { it.name } }
        assertTrue(entries.containsAll(listOf("com.widgettodo.json", "com.widgettodo.memosets.json")))
        // The migrated memos now come from the database, with the same ids in the same order.
        assertEquals(memos.map { it.id }, runBlocking { WidgetMemoManager.loadMemos(app) }.map { it.id })
    }
}
