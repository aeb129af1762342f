/*
 * Drives the memo editor through MainActivity under Robolectric, as a user would. The editor's
 * buttons have no text or description, so helpers find them by where they sit on screen: the top
 * bar within 60dp of the top, the bottom bar in the last 50dp, and the memo card between 55dp and
 * 385dp. Each test creates a memo from the "+" menu or opens one from its card, then edits it. It
 * reads the live state from the view model's onEditorMemo and restarts the app to check what was
 * saved. Alarms, notifications, widgets and started activities are checked through Robolectric
 * shadows.
 */
package com.jalvidor.widgettodo

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pressKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalvidor.widgettodo.appearance.getDateFromPreferences
import com.jalvidor.widgettodo.model.ListItem
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoTextAlign
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.WidgetMemoManager
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.paper.paperStyleIDs
import com.jalvidor.widgettodo.paper.widgetMemoUpdateNameKey
import com.jalvidor.widgettodo.paper.widgetExtraMemoID
import com.jalvidor.widgettodo.tool.DailyTaskReceiver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

// The memo editor, opened as the app does it: from MainActivity's "+" menu or a memo's card on the home screen
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {
    private val app = ApplicationProvider.getApplicationContext<WidgetMemoApplication>()
    private val vm = WidgetMemoViewModel
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Holds the display metrics and their original height while keyboardUp has changed them, so
     * the rule can restore the height afterwards.
     */
    private var screenHeight: Pair<DisplayMetrics, Int>? = null

    // Before the launch: the privacy consent given on an earlier start. After the test: the display height keyboardUp() changed.
    private val installed = object : ExternalResource() {
        override fun before() {
            // commit writes the value synchronously, so it is in place before the next rule in the
            // chain launches the activity.
            app.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE).edit()
                .putBoolean("Privacy_Confirm_Key", true).commit()
        }

        override fun after() {
            // Only set when a test called keyboardUp; otherwise there is nothing to restore.
            screenHeight?.let { (metrics, height) -> metrics.heightPixels = height }
        }
    }

    /**
     * Outermost first: a fresh process, then the consent, then the activity launch. Teardown runs
     * in reverse, so the height is restored after the activity closes.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshProcessRule()).around(installed).around(compose)

    private fun text(id: Int) = app.getString(id)

    // ---- the editor's parts: its buttons are images without descriptions, so they are found by their place ----

    private fun px(dp: Int) = dp * compose.density.density

    /**
     * Matches on the semantics id, so a node that was fetched earlier, even one with no text, can
     * be acted on again.
     */
    private fun byId(node: SemanticsNode) = compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id })

    private fun click(node: SemanticsNode) {
        byId(node).performClick()
        // Waiting for idle lets the next lookup see the recomposed tree.
        compose.waitForIdle()
    }

    private val screenBottom get() = compose.activity.window.decorView.height.toFloat()

    // hidden bottom sheets stay composed below the screen: only what is on the screen counts
    private val onScreen = SemanticsMatcher("on the screen") { it.boundsInRoot.top < screenBottom && it.boundsInRoot.bottom > 0 }

    /**
     * The first node on screen whose text matches. Copies of the same label in hidden sheets below
     * the screen are ignored.
     */
    private fun shown(label: String) = compose.onNode(hasText(label) and onScreen)

    private fun clickText(id: Int) {
        shown(text(id)).performClick()
        compose.waitForIdle()
    }

    // (items a lazy row has not placed yet are in the tree with empty bounds)
    private fun clickables() = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.boundsInRoot.width > 0 }

    // the row of buttons above the memo, left to right: delete, auto update (or grid), add to screen, [reorder], more
    private fun topBar() = clickables().filter { it.boundsInRoot.bottom < px(60) }.sortedBy { it.boundsInRoot.left }

    // the row at the bottom, left to right: done, [align left / center / right], templates, appearance
    private fun bottomBar() = clickables()
        .filter { it.boundsInRoot.top > screenBottom - px(50) && it.boundsInRoot.bottom <= screenBottom }
        .sortedBy { it.boundsInRoot.left }

    /**
     * The card spans 55dp to 385dp from the top; at density 2 that is 110px to 770px.
     */
    private val inCard = SemanticsMatcher("in the memo card") { it.boundsInRoot.top in px(55)..px(385) }

    // the editable fields of the memo card, top to bottom: the title first
    private fun cardFields() = compose.onAllNodes(hasSetTextAction() and inCard).fetchSemanticsNodes()
        .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))

    /**
     * Index 0 is the title; the list items or the text body follow from index 1.
     */
    private fun cardField(index: Int) = byId(cardFields()[index])

    // the small (16dp) buttons of the list rows: each item's check box at the right, the focused item's alarm bell left of it
    private fun rowButtons() = clickables().filter { node ->
        node.boundsInRoot.top in px(55)..px(385) && node.boundsInRoot.width < px(20)
    }

    /**
     * The check boxes form the rightmost column of row buttons, within a 1px tolerance, ordered
     * top to bottom.
     */
    private fun checkBoxes() = rowButtons().let { buttons ->
        buttons.filter { it.boundsInRoot.left >= buttons.maxOf { b -> b.boundsInRoot.left } - 1 }.sortedBy { it.boundsInRoot.top }
    }

    /**
     * The leftmost small button. The assertion makes sure it is not a check box, which would mean
     * no bell is shown.
     */
    private fun alarmBell() = rowButtons().minBy { it.boundsInRoot.left }.also { bell -> assertTrue(checkBoxes().none { it.id == bell.id }) }

    /**
     * A node counts as inside a bottom sheet when any ancestor offers the Dismiss action.
     */
    private val inSheet = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss))

    // the cells of a horizontal picker (templates, grids) that are wholly on the screen, left to right
    private fun pickerCells(inASheet: Boolean) =
        compose.onAllNodes(hasClickAction() and hasParent(hasScrollToIndexAction()) and onScreen).fetchSemanticsNodes()
            .filter { cell -> inASheet == inSheet.matches(cell) && cell.boundsInRoot.left >= 0 && cell.boundsInRoot.right <= compose.activity.window.decorView.width }
            .sortedBy { it.boundsInRoot.left }

    /**
     * Asks again after every dismissal, since closing one sheet can bring another back on screen.
     * It stops once no sheet on screen can be dismissed.
     */
    private fun dismissSheets() {
        val open = SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss) and onScreen
        while (compose.onAllNodes(open).fetchSemanticsNodes().isNotEmpty()) {
            compose.onAllNodes(open)[0].performSemanticsAction(SemanticsActions.Dismiss)
            compose.waitForIdle()
        }
    }

    // the appearance panel (bottom bar, last button): colour wheels for the text and the background colour,
    // the transparency button after the background colours
    private fun colourWheels() = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and onScreen)
        .fetchSemanticsNodes().sortedBy { it.boundsInRoot.top }

    private fun transparencyButton(): SemanticsNode {
        // Index 1 is the background colour wheel; index 0 is the text colour wheel.
        val wheel = colourWheels()[1].boundsInRoot
        val colours = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollBy) and onScreen).fetchSemanticsNodes()
            .single { it.boundsInRoot.top == wheel.top }.boundsInRoot
        // The first clickable on the wheel's row that lies to the right of the scrolling colour
        // strip.
        return clickables().filter { it.boundsInRoot.top == wheel.top && it.boundsInRoot.left >= colours.right }.minBy { it.boundsInRoot.left }
    }

    /**
     * The floating "+" button: the one node with the Button role that has neither text nor a
     * content description.
     */
    private fun fab() = compose.onNode(
        SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text) and
            !SemanticsMatcher.keyIsDefined(SemanticsProperties.ContentDescription)
    )

    // "+" menu → list / text memo: the app adds the memo to the current set and opens the editor on it
    private fun newMemo(label: Int): Memo {
        compose.waitForIdle()
        fab().performClick()
        clickText(label)
        // The "+" menu leaves the newly added memo open in the editor, so it must be present here.
        return vm.onEditorMemo.value!!
    }

    /**
     * The editor's live, unsaved state; it fails at once if no memo is open.
     */
    private fun editing() = vm.onEditorMemo.value!!

    // The editor clears the focus whenever a layout pass finds no soft keyboard (KeyboardEventListener: the window's visible
    // frame is not 15% shorter than the screen). Robolectric has no soft keyboard, so it is shown as a device shows it while
    // the user types: the visible frame ends well above the display's bottom.
    private fun keyboardUp() {
        val metrics = compose.activity.resources.displayMetrics
        screenHeight = metrics to metrics.heightPixels
        // Doubling the display height makes the window's frame half the screen, well past the 15%
        // threshold. A 1000px decor view, for example, gives a 2000px display.
        metrics.heightPixels = compose.activity.window.decorView.height * 2
    }

    private fun pickTemplate(index: Int) {
        // Scrolls the template row so that the cell at this index is the first one wholly on
        // screen, then taps that first cell.
        compose.onNode(hasScrollToIndexAction() and onScreen).performScrollToIndex(index)
        compose.waitForIdle()
        click(pickerCells(inASheet = false).first())
    }

    private fun back() {
        // Goes through the activity's back dispatcher on the UI thread, as a hardware back press
        // would.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        settle()
    }

    private fun savedAfterRestart(id: UUID): Memo {
        // Restarting makes the assertion read the stored memo rather than the one held in memory.
        restartApp()
        return vm.widgetmemos.single { it.id == id }
    }

    // the settings the maker's server serves are in (updateSettings runs on resume)
    private fun settingsServed() = compose.waitUntil(10_000) { vm.activityUrl.value != null }

    private fun pickTime(hour: Int, minute: Int) {
        // The TimePickerDialog the editor has just opened; it is set to the given time and
        // confirmed.
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hour, minute)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        compose.waitForIdle()
    }

    // the reminder sheet of an item: its time, then confirm
    private fun setReminder(openFrom: SemanticsNode, hour: Int, minute: Int) {
        // The sheet opens from either the bell, for a new reminder, or the reminder label, for an
        // existing one.
        click(openFrom)
        clickText(R.string.time)
        pickTime(hour, minute)
        clickText(R.string.confirm)
    }

    /**
     * The label shows the item's alarmTime as month/day above hour:minute. The !! means the item
     * must already have a time.
     */
    private fun reminderLabel(item: Int) = shown(SimpleDateFormat("MM/dd\nHH:mm").format(editing().listNote.items[item].alarmTime!!))
        .fetchSemanticsNode()

    /**
     * The shadow is fetched again on every read, so it reflects notifications posted since the
     * last one.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /**
     * Keeps only the alarms whose intent targets the given receiver. The safe call skips intents
     * that have no component.
     */
    private fun alarmsFor(receiver: Class<*>) =
        alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.component?.className == receiver.name }

    // ---- list memo ----

    @Test
    fun aListMemoIsEditedCheckedReorderedThenSavedOnBackAndItsWidgetRefreshed() {
        // a memo widget on the home screen
        val widget = AppWidgetProviderInfo().apply { provider = ComponentName(app, MemoWidgetGlanceWidgetReceiver::class.java) }
        // Puts widget 7 of the memo widget provider on the home screen, so that saving has a
        // widget to refresh.
        shadowOf(AppWidgetManager.getInstance(app)).apply { addInstalledProvider(widget); addBoundWidget(7, widget) }
        val memo = newMemo(R.string.list_memo)

        // Field 0 is the title.
        cardField(0).performTextReplacement("Weekend")
        cardField(1).performTextInput("milk")
        // The IME action on an item adds a new empty item below it, which becomes the next field.
        cardField(1).performImeAction()
        compose.waitForIdle()
        cardField(2).performTextInput("eggs")
        cardField(2).performImeAction()
        compose.waitForIdle()
        cardField(3).performTextInput("bread")
        assertEquals(listOf("milk", "eggs", "bread"), editing().listNote.items.map { it.things })

        // check "milk": checked items go to the end
        click(checkBoxes().first())
        // Checking an item moves it behind the unchecked ones.
        assertEquals(listOf("eggs" to false, "bread" to false, "milk" to true),
            editing().listNote.items.map { it.things to it.finished })

        // reorder mode: long press "eggs" (beside its check box, on the drag handle) and drag it below "bread"
        click(topBar()[3])
        // Each row's bounds come from its check box, so the drag handle can be found beside it.
        val rows = checkBoxes().map { it.boundsInRoot }
        val rowHeight = rows[1].top - rows[0].top
        compose.onRoot().performTouchInput {
            // Presses 10dp to the right of the first check box, on the drag handle of "eggs".
            down(Offset(rows[0].right + px(10), rows[0].center.y))
            // Holding for 1000ms turns the press into a long press, which starts the drag.
            advanceEventTime(1000)
            // Twelve moves of a tenth of a row each add up to 1.2 rows. That carries "eggs" past
            // "bread", the next row.
            repeat(12) {
                moveBy(Offset(0f, rowHeight / 10))
                advanceEventTime(50)
            }
            up()
        }
        compose.waitForIdle()
        // A second tap on the same button leaves reorder mode.
        click(topBar()[3])
        assertEquals(listOf("bread", "eggs", "milk"), editing().listNote.items.map { it.things })
        // The stored memo still has only its starting item: edits stay in the editor until it
        // saves.
        assertEquals(1, vm.widgetmemos.single { it.id == memo.id }.listNote.items.size)

        // No view has been drawn for widget 7 yet, so the view checked later must come from the
        // save.
        assertNull(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(7))
        // back: the widget refresh runs in the editor's scope while its exit transition runs. The test clock would end
        // that transition at once (and cancel the refresh with the scope): it stands still until the widget is drawn.
        compose.mainClock.autoAdvance = false
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        settle()
        // Leaving the editor clears the memo that was pending for a widget.
        assertNull(vm.onWidgetMemo.value)
        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(7)
        runUntil("the widget drawn") { shadowOf(AppWidgetManager.getInstance(app)).getViewFor(7) != null }
        // The drawn widget's Glance state carries the update key.
        assertNotNull(runBlocking { getAppWidgetState(app, PreferencesGlanceStateDefinition, glanceId) }[widgetMemoUpdateNameKey])
        compose.mainClock.autoAdvance = true
        compose.waitForIdle()
        val saved = savedAfterRestart(memo.id)
        assertEquals("Weekend", saved.title)
        assertEquals(listOf("bread" to false, "eggs" to false, "milk" to true), saved.listNote.items.map { it.things to it.finished })
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun aListIsSavedWhenTheAppStopsHoldsAtMostTwentyItemsAndBackspaceRemovesAnEmptyItem() {
        // Twenty items, which is the maximum a list may hold.
        val full = Memo(type = MemoType.List, listNote = ListNote("Full", items = (1..20).map { ListItem(things = "item $it") }))
        vm.addMemo(full)
        settle()
        compose.onNodeWithText("Full").performClick()
        compose.waitForIdle()
        assertEquals(full.id, editing().id)
        // Keeps focus on the fields; without it the editor would clear the focus on the next
        // layout.
        keyboardUp()

        // Field 20 is the last item (item 20). Its IME action would add a 21st item, so the limit
        // hint appears instead.
        cardField(20).performImeAction()
        compose.waitForIdle()
        shown(text(R.string.max_item_hint)).assertIsDisplayed()
        assertEquals(20, editing().listNote.items.size)
        // Confirming closes the hint.
        clickText(R.string.confirm)

        // Field 3 holds "item 3". Once it is emptied, Backspace deletes the item: 20 items become
        // 19.
        cardField(3).performTextReplacement("")
        cardField(3).performKeyInput { pressKey(Key.Backspace) }
        compose.waitForIdle()
        assertEquals(19, editing().listNote.items.size)
        assertFalse(editing().listNote.items.any { it.things == "item 3" })

        // leaving the app (the activity stops) saves what is being edited
        compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        settle()
        assertEquals(19, savedAfterRestart(full.id).listNote.items.size)
    }

    // ---- text memo ----

    @Test
    fun aTextMemoTakesTextAlignmentAndAGridWithAnInsertedRow() {
        // Field 1 of a text memo is its body.
        val memo = newMemo(R.string.text_memo)
        cardField(1).performTextInput("Dear diary")
        assertEquals("Dear diary", editing().textMemo?.text)

        // Bottom bar index 3 is the align-right button: done, left, centre, right, then the rest.
        click(bottomBar()[3])
        assertEquals(MemoTextAlign.Right, editing().textMemo?.textAlign)

        // grid: the picker's first cell is "none", the next a 2 x 2 grid
        clickText(R.string.grid)
        click(pickerCells(inASheet = true)[1])
        dismissSheets()
        val grid = editing().textMemo?.richElement!!
        assertEquals(listOf(2, 2), listOf(grid.column, grid.row))

        // Tapping inside the text brings up the grid actions, including inserting a row.
        cardField(1).performClick()
        compose.waitForIdle()
        clickText(R.string.insert_row)
        // Inserting a row turns the 2 x 2 grid into 2 x 3.
        assertEquals(3, editing().textMemo?.richElement?.row)
        cardField(1).performTextInput("Mon")

        back()
        val saved = savedAfterRestart(memo.id)
        assertEquals("Dear diary", saved.textMemo?.text)
        assertEquals(MemoTextAlign.Right, saved.textMemo?.textAlign)
        // Two columns by three rows gives 6 cells.
        assertEquals(6, saved.textMemo?.richElement?.elements?.size)
        assertEquals("Mon", saved.textMemo?.richElement?.elements?.first()?.text)
    }

    // ---- templates, premium dialog, colours, transparency ----

    @Test
    fun theTemplatePickerSetsTheStyleAndLeavingWithAProStyleAsksForPremium() {
        // Waits until the served settings are in, so they cannot overwrite anything the test sets
        // or reads afterwards.
        settingsServed()
        val memo = newMemo(R.string.list_memo)
        // Template index i gives styleID i + 1: index 1 gives 2, index 3 gives 4.
        pickTemplate(1)
        assertEquals(2, editing().styleID)
        assertEquals(paperStyleIDs[2]!!.appearance, editing().appearance)

        pickTemplate(3)
        assertEquals(4, editing().styleID)
        back()
        // Leaving with style 4 brings up the premium dialog, and the stored memo keeps its
        // starting style 1.
        shown(text(R.string.premium_specific_style)).assertIsDisplayed()
        assertEquals(1, vm.widgetmemos.single { it.id == memo.id }.styleID)

        // upgrade: the premium sheet, the editor stays
        clickText(R.string.upgrade_to_premium)
        shown(text(R.string.permanent_member)).assertIsDisplayed()
        assertEquals(memo.id, editing().id)
        dismissSheets()

        // continue for free (the served forcePay is off): saved as it is
        click(bottomBar()[0])
        clickText(R.string.continue_to_use_free)
        settle()
        assertEquals(4, savedAfterRestart(memo.id).styleID)
    }

    @Test
    fun whenPaymentIsForcedTheDialogReplacesTheProStyleWithAFreeOne() {
        settingsServed()
        // Set only after the served settings are in, so the served value cannot replace it.
        vm.forcePay.value = true
        val memo = newMemo(R.string.list_memo)
        pickTemplate(3)
        back()
        // With payment forced there is no free option. The only way out is to drop the style and
        // save.
        shown(text(R.string.continue_to_use_free)).assertDoesNotExist()
        clickText(R.string.remove_premium_style_and_save)
        settle()
        val saved = savedAfterRestart(memo.id)
        // The saved memo falls back to the free style 1 and does not hide its paper style.
        assertEquals(1, saved.styleID)
        assertFalse(saved.hidePaperStyle)
    }

    @Test
    fun theColourPickerAndTransparencyChangeTheBackgroundKeptInTheMemosAppearance() {
        settingsServed()
        val memo = newMemo(R.string.list_memo)
        click(bottomBar().last())
        // Opens the background colour wheel, the second one from the top.
        click(colourWheels()[1])
        // a tap in the picker's colour field, below the sheet's top
        val sheet = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss) and onScreen).fetchSemanticsNode().boundsInRoot
        // A tap 80dp in from the sheet's left and 100dp below its top lands in the colour field.
        compose.onRoot().performTouchInput { click(Offset(sheet.left + px(80), sheet.top + px(100))) }
        compose.waitForIdle()
        val background = editing().appearance.backgroundColor
        assertNotEquals(memo.appearance.backgroundColor, background)
        // The colour is stored as "#" followed by eight lowercase hex digits.
        assertTrue(background, Regex("#[0-9a-f]{8}").matches(background))
        dismissSheets()

        // transparency, not locked while the served forceFunctionPay is off
        click(transparencyButton())
        shown(text(R.string.transparent_widget_premium_hint)).assertIsDisplayed()
        // Sets the slider to 40 out of 100, which the editor stores as an alpha of 0.4.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress) and onScreen)
            .performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }
        compose.waitForIdle()
        assertEquals(0.4f, editing().appearance.alpha, 0.01f)
        dismissSheets()

        back()
        val saved = savedAfterRestart(memo.id).appearance
        assertEquals(background, saved.backgroundColor)
        assertEquals(0.4f, saved.alpha, 0.01f)
    }

    // ---- what a free user gets locked when the served forceFunctionPay is on ----

    @Test
    fun withForceFunctionPayTheAlarmTransparencyAndAutoUpdateShowTheirPremiumLock() {
        settingsServed()
        // Set only after the served settings are in, so the served value cannot replace it.
        vm.forceFunctionPay.value = true
        newMemo(R.string.list_memo)
        keyboardUp()

        // Focuses the first item, because the bell appears only beside the focused item.
        cardField(1).performClick()
        compose.waitForIdle()
        click(alarmBell())
        clickText(R.string.unlock_reminder)
        shown(text(R.string.permanent_member)).assertIsDisplayed()
        dismissSheets()

        // appearance panel: the transparency button follows the background colours
        click(bottomBar().last())
        click(transparencyButton())
        // The slider's hint is absent: a lock button is shown in its place.
        shown(text(R.string.transparent_widget_premium_hint)).assertDoesNotExist()
        clickText(R.string.unlock_transparent_background)
        shown(text(R.string.permanent_member)).assertIsDisplayed()
        dismissSheets()

        clickText(R.string.auto_update)
        clickText(R.string.unlock_autoupdate)
        shown(text(R.string.permanent_member)).assertIsDisplayed()
        // Nothing was unlocked: alpha stays at 1 and auto update stays off.
        assertEquals(1f, editing().appearance.alpha)
        assertFalse(editing().autoUpdate.enabled)
    }

    // ---- reminder ----

    @Test
    fun aReminderSchedulesAnExactAlarmWhoseDeliveryPostsTheItemAsNotification() {
        // Allows exact alarms and grants the notification permission, so both the alarm and the
        // notification can go through.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val memo = newMemo(R.string.list_memo)
        keyboardUp()
        cardField(1).performTextInput("call mom")
        // A reminder for the single item at 21:15.
        setReminder(alarmBell(), 21, 15)

        val item = editing().listNote.items.single()
        val at = Calendar.getInstance().apply { time = item.alarmTime!! }
        assertEquals(listOf(21, 15), listOf(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))
        val alarm = alarmsFor(AlarmReceiver::class.java).single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // The alarm fires exactly at the item's alarmTime, in milliseconds.
        assertEquals(item.alarmTime!!.time, alarm.triggerAtTime)
        back()

        // Fires the alarm's pending intent, then idles the main looper so the receiver runs and
        // posts its notification.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val notification = notifications.single()
        assertEquals("call mom", shadowOf(notification).contentText)
        assertEquals("widgetmemo_notification_channel_id", notification.channelId)
        // tapping it opens the app on that memo
        assertEquals(memo.id.toString(), shadowOf(notification.contentIntent).savedIntent.getStringExtra(widgetExtraMemoID))
    }

    @Test
    fun remindersNeedTheExactAlarmPermissionAreSeparatePerItemAndACancelledOneStaysSilent() {
        // Exact alarms are not allowed at first.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        newMemo(R.string.list_memo)
        keyboardUp()
        cardField(1).performTextInput("water plants")
        setReminder(alarmBell(), 8, 0)
        // without the user's leave for exact alarms, the system page asking for it opens and no alarm is set
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(app).nextStartedActivity.action)
        // Even so, the item keeps its chosen time, which is why reminderLabel(0) can find its
        // label below.
        assertTrue(alarmsFor(AlarmReceiver::class.java).isEmpty())

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Once exact alarms are allowed, setting the time again through the label arms the alarm.
        setReminder(reminderLabel(0), 8, 0)
        cardField(1).performImeAction()
        compose.waitForIdle()
        cardField(2).performTextInput("feed cat")
        setReminder(alarmBell(), 9, 0)
        // Ordered by trigger time and unpacked into the two items' alarms.
        val (plants, cat) = alarmsFor(AlarmReceiver::class.java).sortedBy { it.triggerAtTime }
        // One alarm for each item.
        assertEquals(2, alarmsFor(AlarmReceiver::class.java).size)

        // cancel the first reminder
        click(reminderLabel(0))
        clickText(R.string.cancel)
        // Cancelling clears the item's time.
        assertNull(editing().listNote.items[0].alarmTime)
        back()

        // Both captured alarms are fired. Only the item that still has a time posts a
        // notification.
        plants.operation!!.send()
        cat.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("feed cat"), notifications.map { shadowOf(it).contentText })
    }

    // ---- auto update settings in the editor ----

    @Test
    fun autoUpdateWeekdaysAreKeptInTheMemoAndTheTimeInPrefsWithTheDailyAlarmArmed() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val memo = newMemo(R.string.list_memo)
        shown(text(R.string.auto_update)).performClick()
        compose.waitForIdle()
        // the sheet's switches: on / off, then "delete old data"
        val switches = clickables().filter { inSheet.matches(it) && !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text).matches(it) }
            .filter { it.boundsInRoot.width < px(40) }.sortedBy { it.boundsInRoot.top }
        // The first switch turns auto update on.
        click(switches[0])
        shown("一").performClick()
        shown("三").performClick()
        // The time label starts at 03:00, the same default the daily alarm falls back to.
        shown("03:00").performClick()
        pickTime(7, 30)
        // The two weekday labels that were tapped are kept as days 1 and 3.
        assertEquals(listOf(1, 3), editing().autoUpdate.reminderDay)
        assertTrue(editing().autoUpdate.enabled)

        // The time is kept in the preferences, not in the memo.
        val kept = Calendar.getInstance().apply { time = getDateFromPreferences(app)!! }
        assertEquals(listOf(7, 30), listOf(kept.get(Calendar.HOUR_OF_DAY), kept.get(Calendar.MINUTE)))
        // Changing the time also re-arms the single daily alarm at 07:30.
        val daily = Calendar.getInstance().apply { timeInMillis = alarmsFor(DailyTaskReceiver::class.java).single().triggerAtTime }
        assertEquals(listOf(7, 30), listOf(daily.get(Calendar.HOUR_OF_DAY), daily.get(Calendar.MINUTE)))

        dismissSheets()
        back()
        val saved = savedAfterRestart(memo.id).autoUpdate
        assertTrue(saved.enabled)
        assertEquals(listOf(1, 3), saved.reminderDay)
    }

    // ---- operations ----

    @Test
    fun theOperationsCreateFromStyleShareAPngAndDeleteToTheTrash() {
        val memo = newMemo(R.string.list_memo)
        cardField(0).performTextReplacement("Plan")
        // The last top bar button opens the more menu.
        click(topBar().last())
        clickText(R.string.create_only_style)
        settle()
        // The current content is saved as a new memo with its own id. The editor stays on the same
        // memo id, with its title cleared.
        val copy = vm.widgetmemos.single { it.title == "Plan" }
        assertNotEquals(memo.id, copy.id)
        assertEquals(memo.id, editing().id)
        assertEquals("", editing().title)

        click(topBar().last())
        clickText(R.string.share_memo)
        // Idles the main looper on every poll so the image can be drawn and written, until the
        // chooser activity starts.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).peekNextStartedActivity() != null
        }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/png", share.type)
        val png = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${app.packageName}.fileprovider", png.authority)
        // The content URI's path begins with "/cache/", which maps to the app's cache directory.
        val bytes = java.io.File(app.cacheDir, png.path!!.removePrefix("/cache/")).readBytes()
        // The first four bytes are the PNG file signature.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), bytes.copyOf(4))

        click(topBar().last())
        clickText(R.string.delete_current_memo)
        shown(text(R.string.delete_confirm)).assertIsDisplayed()
        shown("Delete").performClick()
        compose.waitForIdle()
        settle()
        assertFalse(vm.widgetmemos.any { it.id == memo.id })
        restartApp()
        // The trash holds only the deleted memo, while the style copy made earlier is still in the
        // list.
        assertEquals(listOf(memo.id), runBlocking { WidgetMemoManager.getDeletedMemos() }.map { it.first.id })
        assertTrue(vm.widgetmemos.any { it.id == copy.id })
    }

    @Test
    fun newFromStyleAndDataStartsTheMemoAgainUncheckedAndClearEmptiesIt() {
        val memo = newMemo(R.string.list_memo)
        cardField(0).performTextReplacement("Habits")
        cardField(1).performTextInput("run")
        click(checkBoxes().first())
        click(topBar().last())
        clickText(R.string.create_with_style_data)
        settle()
        // The editor's memo starts again with its items unchecked, and its earlier state is kept
        // as a separate memo titled "Habits".
        assertEquals(listOf("run" to false), editing().listNote.items.map { it.things to it.finished })
        val before = vm.widgetmemos.single { it.id != memo.id && it.title == "Habits" }
        assertTrue(before.listNote.items.single().finished)

        click(topBar().last())
        clickText(R.string.clear_current)
        assertEquals("", editing().title)
        // Clearing leaves an empty title and a single empty item.
        assertEquals(listOf(""), editing().listNote.items.map { it.things })
        back()
        assertEquals("", savedAfterRestart(memo.id).title)
        assertTrue(vm.widgetmemos.any { it.id == before.id })
    }

    // ---- pin the widget ----

    @Test
    fun addToScreenRequestsToPinTheMemoWidget() {
        // Without this the shadow reports that pinning is unsupported, and no widget would be
        // bound.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        val memo = newMemo(R.string.list_memo)
        cardField(0).performTextReplacement("Pinned")
        clickText(R.string.add_to_screen)
        // The pin request binds exactly one widget of the memo widget provider.
        val ids = AppWidgetManager.getInstance(app)
            .getAppWidgetIds(ComponentName(app, MemoWidgetGlanceWidgetReceiver::class.java))
        assertEquals(1, ids.size)
        settle()
        assertEquals("Pinned", savedAfterRestart(memo.id).title)
    }

    @Test
    fun onXiaomiThePinComesWithTheWidgetInstructionsAndOnVivoADialogExplainsInstead() {
        val widgets = AppWidgetManager.getInstance(app)
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        val receiver = ComponentName(app, MemoWidgetGlanceWidgetReceiver::class.java)
        // Pretends the device was made by Xiaomi.
        ShadowBuild.setManufacturer("Xiaomi")
        newMemo(R.string.list_memo)
        clickText(R.string.add_to_screen)
        assertEquals(1, widgets.getAppWidgetIds(receiver).size)
        // On this maker's devices the pin also brings up the widget instructions.
        shown(text(R.string.nolonger_hint)).assertIsDisplayed()
        dismissSheets()

        ShadowBuild.setManufacturer("vivo")
        clickText(R.string.add_to_screen)
        // On vivo devices a dialog containing this phrase is shown, and no further widget is
        // pinned: the count stays at 1.
        compose.onNode(hasText("当前系统不支持", substring = true) and onScreen).assertIsDisplayed()
        assertEquals(1, widgets.getAppWidgetIds(receiver).size)
    }
}
