/*
 * Drives the WebDAV sync sheet through its Compose UI against a local WebDavServer whose files
 * live in a TemporaryFolder, then checks what the sync left under the server's widgettodo-data
 * folder and in the view model. Each test seeds memos through WidgetMemoViewModel and opens the
 * sheet with openSyncSheet. It then calls sync, which fills the account fields, taps the sync
 * button, waits until the application scope has no active job and returns the state row's text.
 * The two-phone tests call switchPhone, which swaps the app's database directory with a folder in
 * the temporary root and restarts the app, so one process plays both phones against the same
 * server.
 */
package com.jalvidor.widgettodo

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalvidor.widgettodo.model.ListItem
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoOrder
import com.jalvidor.widgettodo.model.MemoSet
import com.jalvidor.widgettodo.model.SyncStatus
import com.jalvidor.widgettodo.model.WidgetMemoManager
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.tool.loadSyncStates
import java.io.File
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import widgetmemo.standin.WebDavServer

// WebDAV sync: the user's server is the WebDavServer stand-in on loopback; the user reaches the sync sheet from
// the home screen's settings, as a paying user who has consented to the privacy terms.
@RunWith(AndroidJUnit4::class)
class SyncTest {
    /**
     * The empty rule launches no activity: openSyncSheet launches MainActivity itself, after
     * paidAndConsented has written the preferences it reads.
     */
    private val compose = createEmptyComposeRule()
    /**
     * Holds the server's root (dav), the other phone's database copy and, between switches, this
     * phone's copy.
     */
    private val folder = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<WidgetMemoApplication>()
    /**
     * The view model is a single object shared by every test; FreshProcessRule sets its states
     * back after each one.
     */
    private val vm = WidgetMemoViewModel

    // A paying user who has consented
    private val paidAndConsented = object : ExternalResource() {
        override fun before() {
            // commit writes synchronously, so the flag is stored before any activity launched
            // later reads it.
            app.editor().putBoolean("Privacy_Confirm_Key", true).commit()
            // as the app does after payment (and its one reminder to bind a phone, shown then)
            vm.isProAccount.value = true
            app.editor().putBoolean("PRO_ACCOUNT", true).putBoolean("PREMIUM_BINDPHONE_REMINDER", true).commit()
        }
    }

    /**
     * Before steps run from the outer rule inward and after steps in reverse, so
     * FreshProcessRule's reset runs last, after the compose rule and the temporary folder are
     * done.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshProcessRule()).around(folder).around(paidAndConsented).around(compose)

    private lateinit var server: WebDavServer
    /**
     * The server serves folder/dav, so a sync to server.url writes here; a sync to a subfolder
     * address writes under that subfolder instead, as the notes test shows.
     */
    private val serverFiles get() = File(folder.root, "dav/widgettodo-data")

    @Before
    fun startServer() {
        // The user name and password must match sync's defaults; any other password gets a 401, as
        // the wrong-password test checks.
        server = WebDavServer(folder.newFolder("dav"), "memo", "secret").start()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * One ListItem per vararg string; with no strings the memo has a title and an empty list.
     */
    private fun listMemo(title: String, vararg items: String) =
        Memo(listNote = ListNote(title = title, items = items.map { ListItem(things = it) }))

    /**
     * Edits the view model's current copy, found by id, so fields set since the memo was made (by
     * a sync or a phone switch) are kept and only the title changes.
     */
    private fun edit(memo: Memo, title: String) =
        vm.updateMemo(vm.widgetmemos.first { it.id == memo.id }.let { it.copy(listNote = it.listNote.copy(title = title)) })

    private fun titles() = vm.widgetmemos.map { it.title }.toSet()

    private fun string(id: Int) = app.getString(id)

    /**
     * The failed text is matched as a substring because a failed row carries more after it (the
     * wrong-password row ends in 401); excluding clickable nodes keeps buttons with these labels
     * out.
     */
    private val stateRows = (hasText(string(R.string.sync_success)) or hasText(string(R.string.sync_failed), substring = true) or
        hasText(string(R.string.syncing))) and !hasClickAction()

    // Home screen -> settings -> 数据同步与备份
    private fun openSyncSheet(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithContentDescription(string(R.string.settings)).performClick()
        // The entry can sit below the visible part of the settings sheet, so it is scrolled into
        // view before the click.
        compose.onNode(hasText(string(R.string.data_sync_and_backup)) and hasClickAction()).performScrollTo().performClick()
        compose.waitForIdle()
        return scenario
    }

    // the sync and the saving of its states run in the application's scope
    private fun appIdle() = WidgetMemoApplication.applicationScope.coroutineContext.job.children.none { it.isActive }

    /**
     * Text fields expose their label as text, so this finds the field by label; hasSetTextAction
     * keeps plain labels elsewhere out.
     */
    private fun field(label: Int) = compose.onNode(hasSetTextAction() and hasText(string(label)))

    // Enters the account, taps 同步数据, waits until the sync and its states are done; returns the newest state row
    private fun sync(password: String = "secret", address: String = server.url): String {
        // Replacement rather than typing, because after a restart the sheet already shows the
        // saved address and typing would append to it.
        field(R.string.server_address).performTextReplacement(address)
        field(R.string.user_name).performTextReplacement("memo")
        field(R.string.password).performTextReplacement(password)
        compose.onNode(hasText(string(R.string.sync_data)) and hasClickAction()).performClick()
        // Each poll runs compose and the main looper to idle, then checks the application scope;
        // the wait fails after 10 seconds.
        compose.waitUntil(10_000) { compose.waitForIdle(); appIdle() }
        // The sync can change memos through the view model, so its writes are run to completion
        // before anything is asserted.
        settle()
        // The first matching row in semantics order is taken as the newest; joinToString joins all
        // text pieces the node holds.
        return compose.onAllNodes(stateRows).onFirst().fetchSemanticsNode().config[SemanticsProperties.Text].joinToString()
    }

    // The same user's other phone: the app's database is swapped for the other phone's (none yet: a new install)
    private val otherPhone by lazy { folder.newFolder("other-phone") }

    /**
     * Calling it twice swaps back: each call parks the current database files in other-phone and
     * brings in what was parked there. On the first call other-phone is the empty folder, so the
     * app starts as a new install.
     */
    private fun switchPhone() {
        // Pending view model writes reach the database before it is closed and its files copied.
        settle()
        WidgetMemoManager.database.close()
        // The whole directory is copied, so files kept beside the database move with it.
        val databases = app.getDatabasePath("widget-memo-db").parentFile!!
        val thisPhone = File(folder.root, "this-phone").also { databases.copyRecursively(it) }
        databases.deleteRecursively()
        otherPhone.copyRecursively(databases)
        otherPhone.deleteRecursively()
        // This phone's copy takes the other-phone name, ready for the next switch.
        thisPhone.renameTo(otherPhone)
        // The app reloads from the swapped files; the isEmpty check after the first switch relies
        // on this.
        restartApp()
    }

    /**
     * Paths are relative to the server's widgettodo-data folder; the folder for a subfolder
     * address is not read by this.
     */
    private inline fun <reified T> serverJson(path: String): T = Json.decodeFromString(File(serverFiles, path).readText())

    @Test
    fun syncUploadsABackupAndTheDataAndListsASuccessfulState() {
        val memo = listMemo("买菜", "牛奶")
        vm.addMemo(memo)
        settle()

        openSyncSheet().use { assertEquals(string(R.string.sync_success), sync()) }

        // single() fails unless the sync made exactly one backup; its name is a date and time,
        // e.g. 20200101_000010.
        val backup = File(serverFiles, "backup").listFiles()!!.single()
        assertTrue(backup.name.matches(Regex("\\d{8}_\\d{6}")))
        // The backup holds the memo exactly as added, every field included.
        assertEquals(memo, Json.decodeFromString<List<Memo>>(File(backup, "com.widgettodo.json").readText()).single())
        assertEquals(vm.widgetmemoSets.toList(), Json.decodeFromString<List<MemoSet>>(File(backup, "com.widgettodo.memosets.json").readText()))
        assertEquals(listOf(memo.id), Json.decodeFromString<MemoOrder>(File(backup, "order.json").readText()).memoIds)
        // Besides the dated backup, the sync keeps a current copy of the same data under data/.
        assertEquals(listOf(memo), serverJson<List<Memo>>("data/com.widgettodo.json"))
        assertEquals(vm.widgetmemoSets.map { it.id }, serverJson<List<MemoSet>>("data/com.widgettodo.memosets.json").map { it.id })
        assertEquals(listOf(memo.id), serverJson<MemoOrder>("data/order.json").memoIds)

        // the account and the state are kept: the sheet shows them after a restart
        restartApp()
        openSyncSheet().use {
            // The state rows appear only once the saved states have loaded, so the check waits for
            // them.
            compose.waitUntil(10_000) { compose.onAllNodes(stateRows).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(stateRows).onFirst().assert(hasText(string(R.string.sync_success)))
            // The password field is not checked; only the address and user name are asserted as
            // kept.
            field(R.string.server_address).assert(hasText(server.url))
            field(R.string.user_name).assert(hasText("memo"))
        }
    }

    @Test
    fun anotherPhoneSyncingFromTheServerGetsTheMemos() {
        vm.addMemo(listMemo("买菜", "牛奶"))
        vm.addMemo(listMemo("工作", "周报"))
        settle()
        openSyncSheet().use { sync() }

        switchPhone()
        // Proves the swap: the second phone starts with no memos.
        assertTrue(vm.widgetmemos.isEmpty())
        openSyncSheet().use { assertEquals(string(R.string.sync_success), sync()) }
        assertEquals(setOf("买菜", "工作"), titles())

        // After the restart the titles can only come from Room, so the pulled memos were stored
        // and not only held in memory.
        restartApp()
        assertEquals(setOf("买菜", "工作"), titles())
        assertEquals("牛奶", vm.widgetmemos.first { it.title == "买菜" }.listNote.items.single().things)
    }

    @Test
    fun ofTwoEditsOnTwoPhonesTheNewerWinsAndADeletionReachesTheOtherPhone() {
        val m = listMemo("M")
        val n = listMemo("N")
        val d = listMemo("D")
        listOf(m, n, d).forEach { vm.addMemo(it) }
        settle()
        openSyncSheet().use { sync() }
        // A's edit of M comes after A's first sync and is not uploaded yet.
        edit(m, "M by A")
        settle()

        // the other phone: gets the memos, edits M after A did and N, deletes D, syncs
        switchPhone()
        openSyncSheet().use {
            // B first pulls M, N and D as they were at A's first sync.
            sync()
            // B edits M after A did, so B's title is the newer edit of M.
            edit(m, "M by B")
            edit(n, "N by B")
            vm.delete(vm.widgetmemos.first { it.id == d.id })
            settle()
            assertEquals(string(R.string.sync_success), sync())
        }

        // back on A: N edited after B did, then sync: B's M, A's N, D gone, here and on the server
        switchPhone()
        // A edits N after B did, so A's title is the newer edit of N; A's M is older than B's.
        edit(n, "N by A")
        settle()
        openSyncSheet().use { assertEquals(string(R.string.sync_success), sync()) }
        assertEquals(setOf("M by B", "N by A"), titles())
        val order = serverJson<MemoOrder>("data/order.json")
        // The server's memo file may still contain D; only the ids in order.json's deletedMemoIds
        // mark what is gone, so those are filtered out first.
        assertEquals(setOf("M by B", "N by A"), serverJson<List<Memo>>("data/com.widgettodo.json").filter { it.id !in order.deletedMemoIds }.map { it.title }.toSet())
        restartApp()
        assertEquals(setOf("M by B", "N by A"), titles())
    }

    @Test
    fun aWrongPasswordShowsAFailedStateAndTouchesNothing() {
        vm.addMemo(listMemo("买菜"))
        settle()

        openSyncSheet().use {
            val row = sync(password = "wrong")
            // The failed row carries the server's answer; 401 is HTTP's Unauthorized status. The
            // row is passed as the failure message.
            assertTrue(row, row.startsWith(string(R.string.sync_failed)) && row.endsWith("401"))
        }

        // A rejected login creates nothing on the server, not even the widgettodo-data folder.
        assertFalse(serverFiles.exists())
        restartApp()
        // The ERROR state is read from storage after the restart, so the failed state is saved
        // too.
        assertEquals(SyncStatus.ERROR, runBlocking { loadSyncStates(app) }.first().status)
        assertEquals(setOf("买菜"), titles())
    }

    @Test
    fun aSyncKeepsTheNewestTwentyBackups() {
        // Twenty folders, 20200101_000010 to 20200101_000029; fixed width digits make string order
        // the same as time order.
        val old = (10..29).map { "20200101_0000$it" }
        old.forEach { File(serverFiles, "backup/$it").mkdirs() }

        openSyncSheet().use { assertEquals(string(R.string.sync_success), sync()) }

        // After the sync there were 21 folders: the 20 old ones and the new backup, named by the
        // current time, which sorts last.
        val kept = File(serverFiles, "backup").list()!!.sorted()
        assertEquals(20, kept.size)
        // Only the oldest, 20200101_000010, is removed: the other 19 remain and the new backup is
        // the last entry.
        assertEquals(old.drop(1), kept.dropLast(1))
    }

    @Test
    fun aSyncIntoAFolderOfTheServerKeepsTheNewestTwentyBackupsToo() {
        val old = (10..29).map { "20200101_0000$it" }
        old.forEach { File(folder.root, "dav/notes/widgettodo-data/backup/$it").mkdirs() }

        // With a subfolder address the data folder is created inside that subfolder of the server.
        openSyncSheet().use { assertEquals(string(R.string.sync_success), sync(address = "${server.url}/notes")) }

        val kept = File(folder.root, "dav/notes/widgettodo-data/backup").list()!!.sorted()
        assertEquals(old.drop(1), kept.dropLast(1))
    }

    @Test
    fun aServerCopyThatCantBeReadFailsTheSyncAndIsNotOverwritten() {
        vm.addMemo(listMemo("买菜"))
        settle()
        openSyncSheet().use {
            sync()
            // another phone's upload broke off halfway
            val memos = File(serverFiles, "data/com.widgettodo.json")
            // Cutting the file to half its length leaves JSON that no longer parses.
            memos.writeText(memos.readText().let { it.take(it.length / 2) })
            val half = memos.readText()

            val row = sync()
            assertTrue(row, row.startsWith(string(R.string.sync_failed)))
            // The broken copy is left as it was, byte for byte.
            assertEquals(half, memos.readText())
        }
    }
}
