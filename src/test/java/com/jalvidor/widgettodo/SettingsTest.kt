/*
 * Robolectric tests that drive MainActivity through a Compose test rule and the HomeUser helper to
 * check the settings sheet and the first start. SettingsTest runs with consent already stored and
 * covers the toggles, logout, and the backup export and import. SettingsFirstStartTest starts with
 * no consent and covers the privacy notice, the demo memos and the policy link. Each test follows
 * the same pattern: it seeds prefs or the WidgetMemoViewModel object, acts through the UI or
 * shadows, and asserts on prefs, the view model and shadows. It then often calls restartApp and
 * asserts again, which shows the state was persisted rather than only held in memory.
 */
package com.jalvidor.widgettodo

import android.app.Activity
import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalvidor.widgettodo.instruction.PrivacyAndPermissionScreenPrivacyAndPermissionScreenClosure1x2x1
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.ListItem
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoSet
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.model.WidgetMemoManager
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.io.File
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

// lets the app's work on other threads and Glance's sessions (main thread, delays between frames) go on
private fun MainRule.waitFor(condition: () -> Boolean) = runUntil("condition") { waitForIdle(); condition() }

// The settings sheet (all but WebDAV), opened from the home screen by a user who has consented
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    /**
     * The rule is only built here and takes effect through the chain below, so the activity
     * launches inside the rules that wrap it.
     */
    private val compose = createAndroidComposeRule<MainActivity>()
    private val folder = TemporaryFolder()
    private val user = HomeUser(compose)
    private val app = user.app
    /**
     * This is the object itself, not an instance, so its state is shared process-wide and tests
     * read its flows directly.
     */
    private val vm = WidgetMemoViewModel

    /**
     * FreshProcessRule is set up first and torn down last. The folder and Consented are set up
     * next, and compose comes last, so MainActivity starts only after consent is in place.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshProcessRule()).around(folder).around(Consented()).around(compose)

    // (Glance keeps its sessions by widget id for the whole test process: an id no other test uses)
    private val widgetId = 8016

    /**
     * Nodes are fetched in tree order, so the indexes used below follow the sheet's layout order.
     * Only switches that also match user.onScreen are counted.
     */
    private fun switches() = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch) and user.onScreen)
        .fetchSemanticsNodes()

    /**
     * Takes the first Text entry of each switch; a switch with no text would make first() throw.
     */
    private fun switchLabels() = switches().map { it.config[SemanticsProperties.Text].first().text }

    /**
     * Gives the same order as switchLabels, so a label and its state share an index.
     */
    private fun switchStates() = switches().map { it.config[SemanticsProperties.ToggleableState] }

    // the backup row reacts to taps (it has no click action): export or import
    private fun backup(choice: String) {
        // Opens the sheet only when its title is not shown, so calling backup again does not try
        // to reopen it.
        if (!user.isShown(user.text(R.string.settings))) user.openSettings()
        // Copies of the text inside a dialog are excluded, so the tap hits the row on the sheet.
        // The row is scrolled to first because it may sit below the fold.
        compose.onNode(hasText(user.text(R.string.backup)) and !hasAnyAncestor(isDialog())).performScrollTo().performClick()
        compose.waitForIdle()
        // The choice is matched only inside a dialog and only where it has a click action.
        compose.onNode(hasClickAction() and hasText(choice) and hasAnyAncestor(isDialog())).performClick()
        compose.waitForIdle()
    }

    // the user picks this file in the system's file picker the import opens
    private fun importFile(file: File) {
        backup("导入")
        // The import starts the picker for a result. receiveResult then delivers the file's URI as
        // if the user had chosen it.
        val activity = shadowOf(compose.activity)
        val request = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("application/zip", request.intent.type)
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Waiting for idle lets the choice's effects settle before the caller asserts on them.
     */
    private fun confirmInDialog(label: String) {
        compose.onNode(hasClickAction() and hasText(label) and hasAnyAncestor(isDialog())).performClick()
        compose.waitForIdle()
    }

    @Test
    fun theSheetShowsItsTogglesAndWidgetTextScaleIsKeptAndRedrawsTheWidgets() {
        // a memo widget placed on the home screen: the launcher binds it and sends its receiver the update
        val receiver = ComponentName(app, MemoWidgetGlanceWidgetReceiver::class.java)
        // The shadow manager gets the receiver installed as a provider and the widget id bound to
        // it, which is what the launcher would do.
        val widgets = shadowOf(AppWidgetManager.getInstance(app)).apply {
            val info = AppWidgetProviderInfo().apply { provider = receiver }
            addInstalledProvider(info)
            addBoundWidget(widgetId, info)
            // each update of the widget gives a new view (not the old one's views updated in place)
            setAlwaysRecreateViewsDuringUpdate(true)
        }
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        // A view exists for the id only once the first update has rendered.
        compose.waitFor { widgets.getViewFor(widgetId) != null }
        // The first render is kept so that a later redraw can be told apart by identity.
        val drawn = widgets.getViewFor(widgetId)
        user.openSettings()
        assertEquals(
            listOf(R.string.list_scroll, R.string.list_reorder, R.string.widget_scale_text, R.string.widget_system_font).map { user.text(it) },
            switchLabels()
        )
        // By default only the reorder switch is on.
        assertEquals(listOf(ToggleableState.Off, ToggleableState.On, ToggleableState.Off, ToggleableState.Off), switchStates())

        // Index 2 is the widget_scale_text switch, following the label order checked above.
        user.click(switches()[2])
        assertEquals(ToggleableState.On, switchStates()[2])
        assertTrue(vm.widgetScaleText.value)
        assertTrue(user.prefs().getBoolean("SETTINGS_WIDGET_SCALE_TEXT", false))
        // Because views are always recreated, a redraw yields a new object. A different reference
        // (!==) proves the toggle redrew the widget.
        compose.waitFor { widgets.getViewFor(widgetId) !== drawn }

        // After the restart, the view model reads the stored preference back.
        restartApp()
        assertTrue(vm.widgetScaleText.value)
    }

    @Test
    fun logoutClearsThePhoneTheUserIdAndPremiumOnlyOnceConfirmed() {
        // the app as a paying user who bound a phone left it
        user.prefs().edit().putString("BIND_PHONE_NUMBER", "13800000009").putString("USERID", "user-9")
            .putBoolean("PRO_ACCOUNT", true).putBoolean("PREMIUM_BINDPHONE_REMINDER", true).commit()
        // The restart makes the app load the prefs written just above.
        restartApp()
        user.openSettings()
        assertTrue(user.isShown("13800000009"))
        val logout = "退出登录"

        user.clickSetting(logout)
        // Cancelling must leave the user id and premium state untouched.
        confirmInDialog(user.text(R.string.cancel))
        assertEquals("user-9", user.prefs().getString("USERID", null))
        assertTrue(vm.isProAccount.value)

        user.clickSetting(logout)
        confirmInDialog(user.text(R.string.confirm))
        assertNull(user.prefs().getString("USERID", null))
        // The phone number is set to an empty string rather than removed, whereas USERID is
        // removed.
        assertEquals("", user.prefs().getString("BIND_PHONE_NUMBER", null))
        // The default is true, so only an explicitly stored false passes.
        assertFalse(user.prefs().getBoolean("PRO_ACCOUNT", true))
        assertTrue(user.isShown(user.text(R.string.bind_phone)))
        assertFalse(user.isShown(logout))

        restartApp()
        assertFalse(vm.isProAccount.value)
        assertNull(vm.userID.value)
        assertEquals("", vm.bindPhoneNumber.value)
    }

    @Test
    fun exportSharesAZipOfMemosSetsAndImagesThatAnAppWithoutMemosImportsBack() {
        // what a user made: a set, a list with a background picture, a text and a tracker
        val work = MemoSet("Work").also { vm.addMemoSet(it) }
        // This writes an 8x8 JPEG at filesDir/images/bg.jpg. The list's appearance names it "bg",
        // without the extension.
        val picture = File(app.filesDir, "images/bg.jpg").apply {
            parentFile!!.mkdirs()
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val memos = listOf(
            Memo(type = MemoType.List, setID = work.id, appearance = Appearance(image = "bg"),
                listNote = ListNote("Shopping", items = listOf(ListItem(things = "milk"), ListItem(things = "eggs", finished = true)))),
            Memo(type = MemoType.Text, setID = vm.defaultMemoSet().id, listNote = ListNote("Diary"), textMemo = TextMemo(text = "Dear diary")),
            Memo(type = MemoType.Tracker, setID = vm.defaultMemoSet().id),
        ).onEach { vm.addMemo(it) }
        // Lets the adds finish before the sets are snapshotted.
        settle()
        // The snapshot holds the default set and Work.
        val sets = vm.widgetmemoSets.toList()

        backup("导出")
        // The chooser is started asynchronously, so the test waits until some activity has been
        // started.
        compose.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("application/zip", share.type)
        // Without the read-grant flag, the receiving app could not open the content URI.
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val zipUri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${app.packageName}.fileprovider", zipUri.authority)
        // file_paths.xml serves the app's files under "files"
        val zipFile = File(app.filesDir, zipUri.path!!.removePrefix("/files/"))
        // generateSequence stops when nextEntry returns null, reading each entry into a map from
        // name to bytes.
        val entries = ZipInputStream(zipFile.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes() }
        }
        // Exactly three entries are expected: the memos JSON, the sets JSON, and the image under
        // its path relative to filesDir.
        assertEquals(setOf("com.widgettodo.json", "com.widgettodo.memosets.json", "images/bg.jpg"), entries.keys)
        assertEquals(memos, Json.decodeFromString<List<Memo>>(entries.getValue("com.widgettodo.json").decodeToString()))
        assertEquals(sets, Json.decodeFromString<List<MemoSet>>(entries.getValue("com.widgettodo.memosets.json").decodeToString()))
        assertArrayEquals(picture.readBytes(), entries.getValue("images/bg.jpg"))

        // the zip is kept elsewhere; the app is installed anew (no memos, only its own default set)
        val kept = zipFile.copyTo(File(folder.root, "backup.zip"))
        // Room's clearAllTables refuses to run on the main thread, hence the IO dispatcher.
        runBlocking(Dispatchers.IO) { WidgetMemoManager.database.clearAllTables() }
        File(app.filesDir, "images").deleteRecursively()
        restartApp()
        compose.waitForIdle()
        assertTrue(vm.widgetmemos.isEmpty())
        // single() asserts that the fresh install has exactly one set, its own default.
        val newDefaultSet = vm.widgetmemoSets.single()

        importFile(kept)
        // The import reports its outcome through a toast, so the test waits for one to appear.
        compose.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("数据导入成功", ShadowToast.getTextOfLatestToast())
        assertEquals(memos.map { it.id }.toSet(), vm.widgetmemos.map { it.id }.toSet())
        // Sorting by createAt puts the imported sets before the new default set. This means the
        // imported sets keep their own earlier timestamps and sit alongside the new default rather
        // than replacing it.
        assertEquals(sets + newDefaultSet, vm.widgetmemoSets.sortedBy { it.createAt })
        // The picture is restored byte for byte at its original path.
        assertArrayEquals(entries.getValue("images/bg.jpg"), picture.readBytes())

        // kept in Room: the app started again shows the same
        restartApp()
        assertEquals(memos.map { it.id }.toSet(), vm.widgetmemos.map { it.id }.toSet())
        // The list memo, with its items and background, must be equal field for field after the
        // restart.
        assertEquals(memos.first(), vm.widgetmemos.single { it.id == memos.first().id })
        assertEquals(sets + newDefaultSet, vm.widgetmemoSets.sortedBy { it.createAt })
    }

    @Test
    fun aFileThatIsNoBackupShowsTheImportErrorAndChangesNothing() {
        // These are the two memos that exist before the import; they are compared to the view
        // model's list afterwards.
        val memos = user.memos("A", "B")
        // A plain text file, not a zip, so it cannot be read as a backup.
        val notes = folder.newFile("notes.txt").apply { writeText("milk, eggs, bread") }

        importFile(notes)
        compose.waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The toast text doubles as the failure message. Only its prefix is checked.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("导入失败"))
        assertEquals(memos, vm.widgetmemos.toList())
        restartApp()
        assertEquals(memos.map { it.id }, vm.widgetmemos.map { it.id })
        // Only the default set remains, so the failed import added no sets.
        assertEquals(listOf(user.text(R.string.default_set)), vm.widgetmemoSets.map { it.title })
    }
}

// The first start (and the demo memos): the privacy consent sheet over the home screen, no consent stored yet
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsFirstStartTest {
    // the app's coroutines resume on the main thread, as in the app (the rule's default dispatcher would resume the demo
    // import's toast on the importing thread)
    @OptIn(ExperimentalTestApi::class)
    private val compose = createAndroidComposeRule(MainActivity::class.java, Dispatchers.Main)
    private val user = HomeUser(compose)
    private val vm = WidgetMemoViewModel

    /**
     * Without a Consented rule, no consent is stored when the activity starts.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshProcessRule()).around(compose)

    /**
     * The notice title is used to tell whether the consent sheet is on screen.
     */
    private val notice = "用户须知"

    @Test
    fun agreeingStoresTheConsentFetchesTheSettingsAndOffersTheDemoMemosWhichImport() {
        compose.waitForIdle()
        assertTrue(user.isShown(notice))
        // the served settings are asked for only once the user agreed
        assertNull(vm.activityUrl.value)

        user.click("同意")
        assertTrue(user.prefs().getBoolean("Privacy_Confirm_Key", false))
        assertFalse(user.isShown(notice))
        // (the served settings are stored in prefs last, off the main thread)
        compose.waitFor { user.prefs().contains("ACTIVITY_URL") }
        // Once the prefs key exists, the view model must already hold the URL.
        assertNotNull(vm.activityUrl.value)
        assertTrue(vm.isPromotionActive())

        // The demo offer is a platform AlertDialog rather than a Compose node, so it is reached
        // through ShadowAlertDialog.
        val offer = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(user.text(R.string.import_demo_title), shadowOf(offer).title)
        // The positive button accepts the demo import.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        compose.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(user.prefs().getBoolean("DEMO_MEMO_SHOW", false))
        assertEquals(user.text(R.string.import_demo_success), ShadowToast.getTextOfLatestToast())
        // The demo import yields at least one memo of each of the three types.
        assertEquals(setOf(MemoType.List, MemoType.Text, MemoType.Tracker), vm.widgetmemos.map { it.type }.toSet())
        assertTrue(vm.widgetmemos.all { it.isDemo })
        // single() fails unless all the demo memos share one set.
        val demoSet = vm.widgetmemos.map { it.setID }.distinct().single()
        assertEquals(listOf(user.text(R.string.default_set), "示例"), vm.widgetmemoSets.map { it.title })
        // The demo set comes second, after the default set.
        assertEquals(demoSet, vm.widgetmemoSets[1].id)
        compose.waitForIdle()
        assertEquals(3, user.cards().size)

        // kept: started again, the app has them and asks no more
        val demo = vm.widgetmemos.toList()
        restartApp()
        // Recreating the activity after restartApp rebuilds the screen from the restored state.
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
        assertEquals(demo.map { it.id }.toSet(), vm.widgetmemos.map { it.id }.toSet())
        assertFalse(user.isShown(notice))
    }

    /**
     * A depth-first walk of the view tree is needed because the WebView is an Android View, not a
     * Compose node.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePrivacyLinkOpensThePrivacyPolicyInTheAppsWebView() {
        compose.waitForIdle()
        // tap the link's words in the notice
        val link = user.text(R.string.privacy)
        // Matches the paragraph that contains the link words but is not exactly them, which is the
        // notice text rather than a lone link.
        val notice = compose.onNode(hasText(link, substring = true) and !hasText(link) and user.onScreen)
        val text = notice.fetchSemanticsNode().config[SemanticsProperties.Text].single().text
        val layout = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
        // The GetTextLayoutResult action fills the list with the paragraph's text layout.
        notice.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        // The test boxes the character one past the link's start. For example, if the link begins
        // at index 10, it taps the center of character 11, which lands inside the link span.
        val word = layout.single().getBoundingBox(text.indexOf(link) + 1)
        notice.performTouchInput { click(word.center) }
        compose.waitForIdle()

        // Exactly one WebView must be in the window.
        val page = webViews(compose.activity.window.decorView).single()
        assertEquals("https://docs.example/privacy", shadowOf(page).lastLoadedUrl)
        // Opening the policy must not start an outside activity.
        assertNull(shadowOf(user.app).nextStartedActivity)

        // its back arrow returns to the notice, and back from there leaves the app
        compose.onNode(hasClickAction() and user.onScreen).performClick()
        compose.waitForIdle()
        assertTrue(webViews(compose.activity.window.decorView).isEmpty())
        assertTrue(user.isShown(this.notice))
        // Back from the notice must finish the activity.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun theNoticesGoHomeActionStartsTheLauncherFromTheAppsContext() {
        // The closure is invoked directly, outside any composition. The launcher intent is then
        // checked through the application's shadow, which shows it was started from the app's
        // context.
        PrivacyAndPermissionScreenPrivacyAndPermissionScreenClosure1x2x1()
        assertTrue(shadowOf(user.app).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }
}
