package com.jalvidor.widgettodo

import android.content.Context
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoSet
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.WidgetMemoManager
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.paper.widgetExtraMemoID
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The compose rule for MainActivity when ActivityScenarioRule launches it, shared by the home
 * tests and HomeUser.
 */
typealias MainRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

// What a user sees and does on the home screen, for the tests of the home screen, the trash, the settings and the promotions
class HomeUser(private val compose: MainRule) {
    // The application context cast to the app's own class, so its strings and preferences are the
    // ones the app uses.
    val app: WidgetMemoApplication = ApplicationProvider.getApplicationContext()
    val vm = WidgetMemoViewModel

    // Format args fill placeholders: text(R.string.multi_delete, 2) is the label for two selected
    // memos.
    fun text(id: Int, vararg args: Any): String = app.getString(id, *args)

    fun prefs() = app.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)

    // A getter, so the current window's height is read each time, also after the activity is
    // recreated.
    private val screenBottom get() = compose.activity.window.decorView.height.toFloat()

    // hidden bottom sheets stay composed below the screen: only what is on the screen counts
    val onScreen = SemanticsMatcher("on the screen") { it.boundsInRoot.top < screenBottom && it.boundsInRoot.bottom > 0 }

    // onNode fails on zero or on several matches, so a label must be on the screen exactly once.
    fun shown(label: String) = compose.onNode(hasText(label) and onScreen)

    // Unlike shown(), an absent label gives false instead of failing.
    fun isShown(label: String) = compose.onAllNodes(hasText(label) and onScreen).fetchSemanticsNodes().isNotEmpty()

    fun click(label: String) {
        shown(label).performClick()
        compose.waitForIdle()
    }

    fun clickIcon(description: String) {
        compose.onNode(hasContentDescription(description) and onScreen).performClick()
        compose.waitForIdle()
    }

    // Fetched SemanticsNodes are snapshots with no actions, so the node is found again by its id
    // to act on it.
    fun byId(node: SemanticsNode) = compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id })

    fun click(node: SemanticsNode) {
        byId(node).performClick()
        compose.waitForIdle()
    }

    // the "+" button: a button with neither text nor description
    private fun fab() = compose.onNode(
        SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text) and
            !SemanticsMatcher.keyIsDefined(SemanticsProperties.ContentDescription)
    )

    // "+" → list / text / tracker: the memo the editor opens on
    fun newMemo(label: Int): Memo {
        // Earlier changes must be composed before the "+" button is looked up.
        compose.waitForIdle()
        fab().performClick()
        compose.waitForIdle()
        // Text fields holding the same words are left out, since onNode needs a single match.
        compose.onNode(hasClickAction() and hasText(text(label)) and onScreen and !SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText))
            .performClick()
        compose.waitForIdle()
        // The click must have set the editor's memo; if it didn't, the !! throws and fails the
        // test.
        return vm.onEditorMemo.value!!
    }

    fun back() {
        // onBackPressed has to run on the main thread.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        settle()
    }

    fun openSettings() {
        clickIcon(text(R.string.settings))
    }

    // a row of the settings sheet (the sheet scrolls)
    fun clickSetting(label: String) {
        // This search has no onScreen, so it finds a row below the fold and scrolls it up before
        // click() requires it on the screen.
        compose.onNode(hasClickAction() and hasText(label)).performScrollTo()
        compose.waitForIdle()
        click(label)
    }

    fun openTrash() {
        openSettings()
        clickSetting(text(R.string.trash))
    }

    // the memo cards of a grid (home or trash), in the order shown: the large clickable children of the grid
    fun cards(): List<SemanticsNode> = compose.onAllNodes(hasClickAction() and hasParent(hasScrollToIndexAction()) and onScreen)
        .fetchSemanticsNodes().filter { it.boundsInRoot.width > 100 }
        .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))

    // the title of each card shown: the topmost text field on the card
    fun cardTitles(): List<String> {
        // Card nodes merge their descendants, so the fields are looked for in the unmerged tree.
        val fields = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true).fetchSemanticsNodes()
        // A field belongs to a card when its center lies inside the card; minBy throws for a card
        // with no field.
        return cards().map { card ->
            fields.filter { card.boundsInRoot.contains(it.boundsInRoot.center) }.minBy { it.boundsInRoot.top }
                .config[SemanticsProperties.EditableText].text
        }
    }

    // For a title that isn't shown, indexOf gives -1 and the lookup throws; with duplicate titles
    // the first card wins.
    fun card(title: String) = cards()[cardTitles().indexOf(title)]

    // as created by earlier use of the app: list memos with these titles in the default set
    fun memos(vararg titles: String, setID: UUID? = null): List<Memo> = titles.map {
        // Added through the view model, not the UI; settle() runs once after all are added.
        Memo(listNote = ListNote(it), setID = setID ?: vm.defaultMemoSet().id).also { memo -> vm.addMemo(memo) }
    }.also { settle() }

    // toList copies, so later changes to widgetmemos don't alter what a test holds.
    fun storedMemos(): List<Memo> = vm.widgetmemos.toList()

    // getDeletedMemos suspends; each entry's first is the deleted memo.
    fun deletedInRoom(): List<UUID> = runBlocking { WidgetMemoManager.getDeletedMemos() }.map { it.first.id }
}

// The home screen: as a paying user, because a free user gets the time-limited promotion on leaving the
// editor and then its ticking countdown (PromotionTest)
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    /**
     * The rule chain puts this innermost, so the activity starts only after the preferences below
     * are written.
     */
    private val compose = androidx.compose.ui.test.junit4.createAndroidComposeRule<MainActivity>()
    private val user = HomeUser(compose)
    private val vm = WidgetMemoViewModel
    private val paidAndConsented = object : ExternalResource() {
        override fun before() {
            // commit() writes synchronously, so the values are stored before the activity starts.
            user.prefs().edit().putBoolean("Privacy_Confirm_Key", true).putBoolean("PRO_ACCOUNT", true)
                .putBoolean("PREMIUM_BINDPHONE_REMINDER", true).commit()
            vm.isProAccount.value = true
        }
    }

    /**
     * Order: a fresh process, then the preferences and pro state, then the activity launch.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshProcessRule()).around(paidAndConsented).around(compose)

    private fun relaunch() {
        restartApp()
        // After restartApp, recreating the activity makes the screen draw from the reloaded state,
        // not from what it held.
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
    }

    // ---- "+" menu ----

    @Test
    fun thePlusMenuOpensTheEditorOnANewListTextOrTrackerMemoWhoseCardTheGridShowsAfterBack() {
        // Taken now to check after the restart that every new memo went to the default set.
        val defaultSet = vm.defaultMemoSet().id
        val made = listOf(
            Triple(R.string.list_memo, MemoType.List, R.string.auto_update),
            Triple(R.string.text_memo, MemoType.Text, R.string.grid),
            Triple(R.string.tracker_memo, MemoType.Tracker, R.string.auto_update),
        ).mapIndexed { index, (label, type, editorButton) ->
            val memo = user.newMemo(label)
            assertEquals(type, memo.type)
            // A button only the editor shows proves it opened: auto_update for list and tracker,
            // grid for text.
            assertTrue(user.isShown(user.text(editorButton)))
            user.back()
            assertFalse(user.isShown(user.text(editorButton)))
            // Each new memo adds exactly one card.
            assertEquals(index + 1, user.cards().size)
            memo
        }
        // Only the first two cards are checked by title.
        assertEquals(listOf(user.text(R.string.list_title), user.text(R.string.text_title)), user.cardTitles().take(2))
        // each card opens its memo
        user.click(user.cards()[2])
        assertEquals(made[2].id, vm.onEditorMemo.value?.id)
        user.back()

        restartApp()
        // After a restart, stored memos keep the order they were made in and their types.
        assertEquals(made.map { it.id to it.type }, vm.widgetmemos.map { it.id to it.type })
        assertTrue(vm.widgetmemos.all { it.setID == defaultSet })
    }

    // ---- grid order, flip mode ----

    @Test
    fun aCardDraggedOntoAnotherTakesItsPlaceAndTheOrderIsKeptAfterARestart() {
        // Three cards in one row or in reading order: A, B, C.
        user.memos("A", "B", "C")
        compose.waitForIdle()
        assertEquals(listOf("A", "B", "C"), user.cardTitles())

        // long press A, drag it past B
        val from = user.card("A").boundsInRoot
        val to = user.card("B").boundsInRoot
        // The 1000 ms hold starts the drag before any move.
        compose.onRoot().performTouchInput {
            down(from.center)
            advanceEventTime(1000)
            repeat(10) {
                // Ten steps of an eighth each move 1.25 times the distance between the centers:
                // 300 px apart gives 37.5 px steps, 375 px in all, so A's center ends past B's.
                moveBy(Offset((to.center.x - from.center.x) / 8, 0f))
                advanceEventTime(50)
            }
            up()
        }
        compose.waitForIdle()
        settle()
        assertEquals(listOf("B", "A", "C"), user.cardTitles())

        // The order must hold both in storage and in the redrawn grid.
        relaunch()
        assertEquals(listOf("B", "A", "C"), vm.widgetmemos.map { it.title })
        assertEquals(listOf("B", "A", "C"), user.cardTitles())
    }

    @Test
    fun flipModeShowsOneMemoAPageAndStaysOnAfterTheEditor() {
        val (a, b) = user.memos("A", "B")
        // In flip mode the pages aren't children of a grid with a scroll-to-index action, so
        // cards() finds none.
        user.clickIcon(user.text(R.string.memo_list_view))
        assertTrue(user.cards().isEmpty())
        // the page in front opens its memo
        val pages = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollBy) and user.onScreen)
        val page = compose.onNode(hasClickAction() and hasParent(SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollBy)) and user.onScreen)
        page.performClick()
        compose.waitForIdle()
        assertEquals(a.id, vm.onEditorMemo.value?.id)
        user.back()

        // still flipping: half a page's height further is the next memo
        assertTrue(user.cards().isEmpty())
        // pageHeight is an Int: 1001 / 2 = 500, times 1.1 gives 550 px, just over half a page.
        val pageHeight = page.fetchSemanticsNode().size.height
        pages.performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, pageHeight / 2 * 1.1f) }
        compose.waitForIdle()
        page.performClick()
        compose.waitForIdle()
        assertEquals(b.id, vm.onEditorMemo.value?.id)
        user.back()

        // The same icon switches back to the grid, where both cards show again in order.
        user.clickIcon(user.text(R.string.memo_list_view))
        assertEquals(listOf("A", "B"), user.cardTitles())
    }

    // ---- multi-select ----

    @Test
    fun twoSelectedMemosGoToTheTrashOnlyOnceTheDeleteIsConfirmed() {
        val (a, b, c) = user.memos("A", "B", "C")
        // In edit mode a tap on a card selects it instead of opening it.
        user.click(user.text(R.string.edit))
        user.click(user.card("A"))
        user.click(user.card("B"))
        // The label carries the count, so it only matches with exactly two selected.
        val deleteSelected = user.text(R.string.multi_delete, 2)

        // cancel keeps them
        user.click(deleteSelected)
        user.click(user.text(R.string.cancel))
        assertEquals(listOf("A", "B", "C"), user.cardTitles())

        user.click(deleteSelected)
        // hasClickAction picks the dialog's button out of other text with the same words.
        compose.onNode(hasClickAction() and hasText(user.text(R.string.delete))).performClick()
        compose.waitForIdle()
        settle()
        assertEquals(listOf("C"), user.cardTitles())
        assertEquals(listOf(c.id), vm.widgetmemos.map { it.id })
        // Compared as sets: the order in Room isn't checked.
        assertEquals(setOf(a.id, b.id), user.deletedInRoom().toSet())

        // the trash page lists them
        user.click(user.text(R.string.done))
        user.openTrash()
        // The trash cards can appear after the screen goes idle, so this polls for up to 5 s.
        compose.waitUntil(5_000) { user.cardTitles().size == 2 }
        assertEquals(setOf("A", "B"), user.cardTitles().toSet())
    }

    @Test
    fun aSelectedMemoMovesToTheSetPicked() {
        val work = MemoSet("Work")
        vm.addMemoSet(work)
        val (a, b) = user.memos("A", "B")
        user.click(user.text(R.string.edit))
        user.click(user.card("B"))
        user.click(user.text(R.string.move_to_set))
        user.click("Work")
        settle()
        // A move changes only B's set; the order of widgetmemos stays A, B.
        assertEquals(listOf(vm.defaultMemoSet().id, work.id), vm.widgetmemos.map { it.setID })

        restartApp()
        assertEquals(mapOf(a.id to vm.defaultMemoSet().id, b.id to work.id), vm.widgetmemos.associate { it.id to it.setID })
    }

    // ---- memo sets ----

    private fun px(dp: Int) = dp * compose.density.density

    // a set's row in the set list (below the header, which shows the chosen set's name too)
    private fun setRow(title: String) = compose.onAllNodes(hasText(title) and user.onScreen, useUnmergedTree = true)
        .fetchSemanticsNodes().maxBy { it.boundsInRoot.top }.boundsInRoot

    // the buttons of a set's row in the set list, left to right: delete, rename (or done)
    private fun setRowButtons(title: String): List<SemanticsNode> {
        // A button belongs to the row when the row's vertical center lies inside it; the 25 to 35
        // dp width leaves out wider clickables.
        val y = setRow(title).center.y
        return compose.onAllNodes(hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes()
            .filter { it.boundsInRoot.width in px(25)..px(35) && y in it.boundsInRoot.top..it.boundsInRoot.bottom }
            .sortedBy { it.boundsInRoot.left }
    }

    private fun setNameField(name: String) = compose.onNode(hasSetTextAction() and hasText(name) and user.onScreen)

    @Test
    fun setsAreAddedRenamedReorderedChosenAndDeletedWithTheirMemos() {
        val defaultTitle = user.text(R.string.default_set)
        val all = user.text(R.string.all)
        user.memos("A")

        // add: the new set's name is edited right away
        user.click(all)
        // A new set starts with the memoset string as its name, in an open name field.
        user.click(user.text(R.string.memoset))
        setNameField(user.text(R.string.memoset)).performTextReplacement("Work")
        // While the name is edited, the second button is done; otherwise it is rename.
        user.click(setRowButtons("Work")[1])
        settle()
        assertEquals(listOf(defaultTitle, "Work"), vm.widgetmemoSets.map { it.title })

        // rename
        user.click(setRowButtons("Work")[1])
        setNameField("Work").performTextReplacement("Home")
        user.click(setRowButtons("Home")[1])
        settle()
        assertEquals(listOf(defaultTitle, "Home"), vm.widgetmemoSets.map { it.title })

        // reorder: what the set list's drag handle calls when Home is dragged above the default set. (The drag itself
        // can't be played here: the handle starts it from inside the move that passes the touch slop, and under the
        // compose test's unconfined dispatcher the list's drag loop then gets that same, consumed, move and ends the
        // drag, where on a device it waits for the next move.)
        vm.reorderMemoSet(vm.widgetmemoSets[1], vm.widgetmemoSets[0])
        settle()
        compose.waitForIdle()
        assertEquals(listOf("Home", defaultTitle), vm.widgetmemoSets.map { it.title })

        // choose Home: the grid shows its memos only, and "+" makes memos there
        user.click("Home")
        assertTrue(user.isShown("Home"))
        assertTrue(user.cards().isEmpty())
        val inHome = user.newMemo(R.string.list_memo)
        user.back()
        // After the reorder Home is at index 0.
        assertEquals(vm.widgetmemoSets[0].id, inHome.setID)
        assertEquals(listOf(user.text(R.string.list_title)), user.cardTitles())

        restartApp()
        assertEquals(listOf("Home", defaultTitle), vm.widgetmemoSets.map { it.title })

        // delete Home, with its memo
        user.click("Home")
        user.click(setRowButtons("Home")[0])
        assertTrue(user.isShown(user.text(R.string.delete_memo_set)))
        compose.onNode(hasClickAction() and hasText(user.text(R.string.delete)) and user.onScreen).performClick()
        compose.waitForIdle()
        settle()
        assertEquals(listOf(defaultTitle), vm.widgetmemoSets.map { it.title })
        assertEquals(listOf("A"), vm.widgetmemos.map { it.title })
        restartApp()
        assertEquals(listOf(defaultTitle), vm.widgetmemoSets.map { it.title })
        // Only Home's memo is in Room's deleted list; A in the default set stays.
        assertEquals(listOf(inHome.id), user.deletedInRoom())
    }
}

// The widget opens the app on its memo: MainActivity started with the memo's id in widgetExtraMemoID
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeWidgetLaunchTest {
    /**
     * Made when the class is built, so the intent below can carry its id; it is stored in
     * before().
     */
    private val memo = Memo(listNote = ListNote("From the widget"))
    /**
     * The id goes as a string; FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the
     * application context.
     */
    private val launch = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        .putExtra(widgetExtraMemoID, memo.id.toString()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    /**
     * onActivity runs its block before returning, so activity is set; the !! fails if no activity
     * was launched.
     */
    private val compose: MainRule = AndroidComposeTestRule(ActivityScenarioRule(launch)) { rule ->
        var activity: MainActivity? = null
        rule.scenario.onActivity { activity = it }
        activity!!
    }
    private val user = HomeUser(compose)
    private val memoOnTheWidget = object : ExternalResource() {
        override fun before() {
            user.prefs().edit().putBoolean("Privacy_Confirm_Key", true).putBoolean("PRO_ACCOUNT", true)
                .putBoolean("PREMIUM_BINDPHONE_REMINDER", true).commit()
            WidgetMemoViewModel.isProAccount.value = true
            // Stored before the compose rule launches the activity, so the intent's id can be
            // found.
            WidgetMemoViewModel.addMemo(memo)
            settle()
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshProcessRule()).around(memoOnTheWidget).around(compose)

    @Test
    fun theWidgetsIntentOpensItsMemoInTheEditor() {
        compose.waitForIdle()
        assertEquals(memo.id, WidgetMemoViewModel.onEditorMemo.value?.id)
        assertTrue(user.isShown(user.text(R.string.auto_update)))
        // Once the editor is open, the extra is gone from the intent.
        assertNull(compose.activity.intent.getStringExtra(widgetExtraMemoID))

        user.back()
        // Leaving the editor clears the widget memo, and the grid shows the memo's card.
        assertNull(WidgetMemoViewModel.onWidgetMemo.value)
        assertEquals(listOf("From the widget"), user.cardTitles())
    }
}
