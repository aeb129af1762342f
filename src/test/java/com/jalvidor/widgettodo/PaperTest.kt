/*
 * Tests the memo paper composables in a bare activity, outside the app's own screens. edit() hosts
 * MemoView with a callback that both replaces the observed memo state and records every memo
 * handed back, so assertions read exactly what the view reported. The drawing tests gather every
 * plain and editable text in the unmerged semantics tree and check it for the labels each style
 * should draw. The interaction tests find a text field by its exact text, a check box by its row's
 * geometry and a tracker day by the point tapped, then check the last reported memo.
 */
package com.jalvidor.widgettodo

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListItem
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.RichElement
import com.jalvidor.widgettodo.model.TextElement
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.paper.MemoView
import com.jalvidor.widgettodo.paper.StableMemoView
import com.jalvidor.widgettodo.paper.paperStyleIDs
import com.jalvidor.widgettodo.paper.trackerStyle.LineEmojTrackerStyle
import com.jalvidor.widgettodo.paper.trackerStyle.StarTrackItemStyle
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

// The memo drawn on its paper: paper/MemoView as the editor shows it (the memo it draws is the one it last
// handed to onMemoChange) and StableMemoView as the home grid, the template picker and the trash draw the cards
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaperTest {
    /**
     * The host is a plain ComponentActivity, so nothing is on screen until a test calls
     * setContent.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * FreshProcessRule is the outer rule, so its setup runs before the activity is launched and
     * its teardown after the activity is closed.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshProcessRule()).around(compose)

    /**
     * This is Compose state, so assigning it, from the callback or directly from a test,
     * recomposes the MemoView that reads it.
     */
    private var memo by mutableStateOf(Memo())
    /**
     * Every memo MemoView reported, in order; an empty list means the view reported nothing.
     */
    private val changes = mutableListOf<Memo>()

    /**
     * The memo is set before setContent so the first composition already draws it; the rule allows
     * setContent only once per test, so later memo swaps assign the state instead.
     */
    private fun edit(start: Memo) {
        memo = start
        compose.setContent { MemoView(memo, onMemoChange = { memo = it; changes += it }) }
        compose.waitForIdle()
    }

    /**
     * last() throws on an empty list, so a test that calls this also fails if the view never
     * reported a change.
     */
    private fun lastChange() = changes.last()

    // MemoView clears the focus whenever a layout finds no soft keyboard: shown as a device shows it while the user types
    private fun keyboardUp() {
        // Makes the display twice as tall as the window, so typing and IME actions keep their
        // focus; tests call it before they type.
        compose.activity.resources.displayMetrics.heightPixels = compose.activity.window.decorView.height * 2
    }

    private fun texts(): List<String> {
        val root = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()
        // Walks the tree level by level: each step yields the children of the previous level, and
        // ifEmpty(null) ends the sequence at the first level with no children. For root→[a, b] and
        // a→[c], the levels are [root], [a, b], [c], and flatten gives each node once.
        return generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
            .flatMap {
                // Text is a list, since a node may hold several, while EditableText is at most one
                // value; a node with neither adds nothing.
                it.config.getOrElse(SemanticsProperties.Text) { emptyList() } +
                    listOfNotNull(it.config.getOrElseNullable(SemanticsProperties.EditableText) { null })
            }
            .map { it.text }.toList()
    }

    /**
     * The whole editable text must match, so field("") finds the one empty field; onNode fails if
     * two fields hold the same text.
     */
    private fun field(text: String) =
        compose.onNode(hasSetTextAction() and SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString(text)))

    // the check box of an item: the small button on the item's row
    private fun checkBox(item: String): SemanticsNode {
        // The row is the item's text field, and its vertical extent decides which buttons belong
        // to it.
        val row = field(item).fetchSemanticsNode().boundsInRoot
        // The box is the one clickable non-field node centred within the row and narrower than 20
        // dp, converted to pixels through density; single() fails on zero or several matches.
        return compose.onAllNodes(hasClickAction() and !hasSetTextAction()).fetchSemanticsNodes()
            .single { it.boundsInRoot.center.y in row.top..row.bottom && it.boundsInRoot.width < 20 * compose.density.density }
    }

    private fun tapAt(point: Offset) {
        // Coordinates are relative to the root, so whatever is drawn at that point takes the tap.
        compose.onRoot().performTouchInput { click(point) }
        compose.waitForIdle()
    }

    /**
     * An empty string becomes an empty item; styleID 1 is used unless a test passes another.
     */
    private fun list(title: String, vararg items: String, styleID: Int = 1) =
        Memo(type = MemoType.List, styleID = styleID, listNote = ListNote(title, items = items.map { ListItem(things = it) }))

    /**
     * Reads the memo the view last reported, as (text, checked) pairs in item order.
     */
    private fun things() = lastChange().listNote.items.map { it.things to it.finished }

    // ---- drawing ----

    @Test
    fun aListATextWithAGridAndATrackerMemoAreDrawnInTheirStyles() {
        // SquareBorder labels its title and date and numbers the items
        edit(list("Weekly", "milk", "eggs", styleID = 5))
        val listed = texts()
        // The whole list of drawn texts is the failure message, so a failure shows what was drawn
        // instead.
        assertTrue(listed.toString(), listed.containsAll(listOf("TITLE: ", "Weekly", "DATE: ", memo.dateDesc(), "1 .", "milk", "2 .", "eggs")))

        // ColorTop: "TITLE |" header; the grid's cells stand in place of the text
        val grid = RichElement(2, elements = listOf("Mon", "gym", "Tue", "swim").map { TextElement(text = it) })
        // Assigning the state swaps the memo without a second setContent; the grid's cells replace
        // the text, so "unused" must be absent.
        memo = Memo(type = MemoType.Text, styleID = 34, listNote = ListNote("Plan"), textMemo = TextMemo(text = "unused", richElement = grid))
        compose.waitForIdle()
        val text = texts()
        assertTrue(text.toString(), text.containsAll(listOf("TITLE |", "Plan", "Mon", "gym", "Tue", "swim")))
        assertTrue(text.toString(), "unused" !in text)

        // GreenTitle: English weekdays over this month's days, the month as date
        memo = Memo(type = MemoType.Tracker, styleID = 32, listNote = ListNote("Run"), habit = HabitMemo())
        compose.waitForIdle()
        // Each day is formatted with two digits, so the 5th is drawn as "05".
        val days = memo.habit!!.items.map { SimpleDateFormat("dd").format(it.date) }
        assertTrue(texts().containsAll(listOf("Run", memo.dateDesc()) + paperStyleIDs[32]!!.trackGridStyle.weekDays + days))
    }

    @Test
    fun stableMemoViewDrawsEveryRegisteredStyle() {
        // these papers have no title by design (a drawn header or a picture in its place), as their widgets
        val noTitle = setOf(12, 13, 18, 22, 25, 26, 33)
        val list = list("Weekly", "milk", "eggs")
        val text = Memo(type = MemoType.Text, listNote = ListNote("Diary"), textMemo = TextMemo(text = "Dear diary"))
        val tracker = Memo(type = MemoType.Tracker, listNote = ListNote("Run"), habit = HabitMemo())
        val days = tracker.habit!!.items.map { SimpleDateFormat("dd").format(it.date) }
        var card by mutableStateOf(list)
        compose.setContent { StableMemoView(card) }
        // All styles share one composition: each pass assigns card and waits, so drawn texts come
        // from that style and memo only.
        for ((id, style) in paperStyleIDs) {
            // For a tracker the expected content is the style's own weekday labels.
            for ((start, content) in listOf(list to listOf("milk", "eggs"), text to listOf("Dear diary"), tracker to style.trackGridStyle.weekDays.toList())) {
                card = start.copy(styleID = id)
                compose.waitForIdle()
                val drawn = texts()
                val expected = content + listOfNotNull(start.title.takeIf { id !in noTitle })
                assertTrue("style $id ${start.type}: $drawn", drawn.containsAll(expected))
                if (start.type == MemoType.Tracker) {
                    if (style.trackerStyle is StarTrackItemStyle || style.trackerStyle is LineEmojTrackerStyle) {
                        // picture trackers: a picture cell for each day, no day numbers
                        val cells = compose.onAllNodes(hasClickAction() and !hasSetTextAction() and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
                        assertEquals("style $id", days.size, cells.fetchSemanticsNodes().size)
                    } else {
                        assertTrue("style $id: $drawn", drawn.containsAll(days))
                    }
                }
                if (id in noTitle) assertTrue("style $id: $drawn", start.title !in drawn)
            }
        }
    }

    // ---- list ----

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun typingCheckingAddingAndRemovingItemsHandTheChangedMemoOn() {
        // The second item is empty, so field("") finds it as the one to type into.
        edit(list("Weekly", "milk", ""))
        keyboardUp()
        field("").performTextInput("eggs")
        assertEquals(listOf("milk" to false, "eggs" to false), things())

        // checked items go to the end (SETTINGS_LIST_REORDER is on by default)
        compose.onNode(SemanticsMatcher("milk's check box") { it.id == checkBox("milk").id }).performClick()
        compose.waitForIdle()
        assertEquals(listOf("eggs" to false, "milk" to true), things())

        // IME "next" on the last item appends an empty one and moves the focus there
        field("milk").performImeAction()
        // Advances the test clock 200 ms before checking, so timed work the IME action started can
        // run first.
        compose.mainClock.advanceTimeBy(200)
        compose.waitForIdle()
        assertEquals(listOf("eggs" to false, "milk" to true, "" to false), things())
        field("").assertIsFocused()

        // backspace in an empty item removes it
        field("").performKeyInput { pressKey(Key.Backspace) }
        compose.waitForIdle()
        assertEquals(listOf("eggs" to false, "milk" to true), things())
        // The observed state agrees with the reported change, because the callback assigned it.
        assertEquals(listOf("eggs", "milk"), memo.listNote.items.map { it.things })
    }

    @Test
    fun theTwentyFirstItemShowsTheMaxCountDialogInstead() {
        // Starts with exactly 20 items, "item 1" to "item 20", so the IME action asks for a 21st.
        edit(list("Full", *Array(20) { "item ${it + 1}" }))
        keyboardUp()
        field("item 20").performImeAction()
        compose.waitForIdle()
        compose.onNodeWithText(compose.activity.getString(R.string.max_item_hint)).assertIsDisplayed()
        // No change at all was reported, so the memo never held a 21st item.
        assertTrue(changes.isEmpty())
        compose.onNodeWithText(compose.activity.getString(R.string.confirm)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(compose.activity.getString(R.string.max_item_hint)).assertDoesNotExist()
        assertEquals(20, memo.listNote.items.size)
    }

    @Test
    fun withReorderOffACheckedItemKeepsItsPlaceAndASecondTapUnchecksIt() {
        // commit() writes the preference before edit composes the view.
        compose.activity.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE).edit()
            .putBoolean("SETTINGS_LIST_REORDER", false).commit()
        edit(list("Weekly", "milk", "eggs"))
        // Checking leaves milk first because reorder is off; tapping the same box again unchecks
        // it.
        compose.onNode(SemanticsMatcher("milk's check box") { it.id == checkBox("milk").id }).performClick()
        compose.waitForIdle()
        assertEquals(listOf("milk" to true, "eggs" to false), things())
        compose.onNode(SemanticsMatcher("milk's check box") { it.id == checkBox("milk").id }).performClick()
        compose.waitForIdle()
        assertEquals(listOf("milk" to false, "eggs" to false), things())
    }

    // ---- text ----

    @Test
    fun typingInATextMemoAndInAGridCellHandsTheChangedMemoOn() {
        edit(Memo(type = MemoType.Text, listNote = ListNote("Diary"), textMemo = TextMemo(text = "")))
        keyboardUp()
        field("").performTextInput("Dear diary")
        assertEquals("Dear diary", lastChange().textMemo?.text)

        val grid = RichElement(2, elements = listOf("Mon", "", "Tue", "swim").map { TextElement(text = it) })
        // The grid's second cell is empty, so field("") targets that cell and not another.
        memo = Memo(type = MemoType.Text, listNote = ListNote("Plan"), textMemo = TextMemo(richElement = grid))
        compose.waitForIdle()
        field("").performTextInput("gym")
        // The typed text lands in the second cell, and the other cells keep their text.
        assertEquals(listOf("Mon", "gym", "Tue", "swim"), lastChange().textMemo?.richElement?.elements?.map { it.text })
    }

    // ---- tracker ----

    @Test
    fun tappingADayCellCyclesItsState() {
        edit(Memo(type = MemoType.Tracker, listNote = ListNote("Run"), habit = HabitMemo()))
        val habit = memo.habit!!
        // the first day stands under its weekday
        val first = compose.onNodeWithText("01").fetchSemanticsNode().boundsInRoot
        // habit.startIndex() picks the label in style 1's weekday labels that the first day must
        // stand under.
        val weekday = compose.onNodeWithText(paperStyleIDs[1]!!.trackGridStyle.weekDays[habit.startIndex()]).fetchSemanticsNode().boundsInRoot
        // The centres may differ by at most 1 px.
        assertEquals(weekday.center.x, first.center.x, 1f)

        // "05" is the fifth day, which is items[4] in the habit.
        val cell = compose.onNodeWithText("05").fetchSemanticsNode().boundsInRoot.center
        // Three taps, reading the fifth day's state after each, so the result traces Normal →
        // Success → Failed → Normal.
        val states = (1..3).map {
            tapAt(cell)
            lastChange().habit!!.items[4].state
        }
        assertEquals(listOf(TrackerState.Success, TrackerState.Failed, TrackerState.Normal), states)
        // Every other day is still Normal, so a tap changes only the day it lands on.
        assertTrue(lastChange().habit!!.items.filterIndexed { i, _ -> i != 4 }.all { it.state == TrackerState.Normal })
    }
}
