/*
 * Tests the trash page of MainActivity, launched by the compose rule after Consented has stored
 * the privacy consent. Each test makes memos through HomeUser, deletes them with the view model
 * and waits with settle, then opens the trash and waits for its cards. Checks on the screen find a
 * card's date and buttons by position below the card and confirm dialogs by their ancestor. After
 * restartApp, Room is read directly through deletedInRoom and inRoom, so every outcome is proven
 * stored rather than only shown.
 */
package com.jalvidor.widgettodo

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoManager
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

// The trash: memos deleted through the view model, the page reached from the settings sheet
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrashTest {
    /**
     * Unlike the empty rule, this rule launches MainActivity itself, inside Consented in the
     * chain.
     */
    private val compose = createAndroidComposeRule<MainActivity>()
    private val user = HomeUser(compose)
    private val vm = WidgetMemoViewModel

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshProcessRule()).around(Consented()).around(compose)

    /**
     * Returns the memos in the order of the titles given, so callers can destructure them as a, b
     * and so on.
     */
    private fun deleted(vararg titles: String): List<Memo> = user.memos(*titles).onEach { vm.delete(it) }.also { settle() }

    // the trash works on Room's threads, then on the main thread
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(5_000) {
        // Each poll drains the main looper, so results posted back from Room's threads are applied
        // before the condition is checked.
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun openTrashWith(count: Int) {
        user.openTrash()
        // Waits until as many cards show as memos were deleted.
        waitFor { user.cards().size == count }
    }

    // what stands under a memo's card (its deletion date, its restore and delete buttons)
    private fun under(title: String, matcher: SemanticsMatcher): SemanticsNode {
        // A node counts as under the card when its horizontal center lies within the card's width
        // and its top is at or below the card's bottom, with one pixel of slack; the nearest one
        // wins. E.g. with the card's bottom at 300, nodes at tops 305 and 600 in that column give
        // the one at 305. minBy throws when no node qualifies.
        val card = user.card(title).boundsInRoot
        return compose.onAllNodes(matcher and user.onScreen).fetchSemanticsNodes()
            .filter { it.boundsInRoot.center.x in card.left..card.right && it.boundsInRoot.top >= card.bottom - 1 }
            .minBy { it.boundsInRoot.top }
    }

    private fun button(title: String, label: Int) = under(title, hasClickAction() and hasText(user.text(label)))

    private fun confirm(label: Int) {
        // The dialog ancestor tells the dialog's button apart from buttons with the same label on
        // the page, such as each card's delete.
        compose.onNode(hasClickAction() and hasText(user.text(label)) and hasAnyAncestor(isDialog())).performClick()
        compose.waitForIdle()
    }

    /**
     * False only when the memo is in neither the live memos nor the deleted ones, i.e. deleted for
     * ever.
     */
    private fun inRoom(memo: Memo) = runBlocking {
        WidgetMemoManager.database.memoDao().getAll().any { it.id == memo.id } ||
            WidgetMemoManager.getDeletedMemos().any { it.first.id == memo.id }
    }

    @Test
    fun eachDeletedMemoShowsItsDeletionDateAndRestorePutsItBackAmongTheMemos() {
        val (a, b) = deleted("A", "B")
        // The second of each pair is the deletion time stored in Room, keyed by title.
        val deletedAt = runBlocking { WidgetMemoManager.getDeletedMemos() }.associate { it.first.title to it.second!! }
        openTrashWith(2)
        assertEquals(setOf("A", "B"), user.cardTitles().toSet())
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        for (title in listOf("A", "B")) {
            val date = under(title, hasText(user.text(R.string.deleted), substring = true))
            // Expected text is the label, a colon and the time to the minute in the default
            // locale.
            assertEquals(user.text(R.string.deleted) + ": " + format.format(deletedAt[title]!!), date.config[androidx.compose.ui.semantics.SemanticsProperties.Text].single().text)
        }

        user.click(button("A", R.string.restore))
        waitFor { user.cards().size == 1 }
        assertEquals(listOf("B"), user.cardTitles())
        assertEquals(listOf(a.id), vm.widgetmemos.map { it.id })
        // Restoring shows a toast whose text is the restore label.
        assertEquals(user.text(R.string.restore), ShadowToast.getTextOfLatestToast())

        restartApp()
        assertEquals(listOf(a.id), vm.widgetmemos.map { it.id })
        assertEquals(listOf(b.id), user.deletedInRoom())
    }

    @Test
    fun deleteForEverAsksFirstAndOnlyTheConfirmationRemovesTheMemoFromRoom() {
        val (a, b) = deleted("A", "B")
        openTrashWith(2)

        user.click(button("A", R.string.delete))
        assertTrue(user.isShown(user.text(R.string.permanently_delete_title)))
        // Cancelling leaves both cards and both deleted memos in Room.
        confirm(R.string.cancel)
        assertEquals(setOf("A", "B"), user.cardTitles().toSet())
        assertEquals(setOf(a.id, b.id), user.deletedInRoom().toSet())

        user.click(button("A", R.string.delete))
        confirm(R.string.delete)
        waitFor { user.cards().size == 1 }
        assertEquals(listOf("B"), user.cardTitles())

        restartApp()
        assertFalse(inRoom(a))
        assertEquals(listOf(b.id), user.deletedInRoom())
        // Nothing was restored, so the view model has no memos.
        assertTrue(vm.widgetmemos.isEmpty())
    }

    @Test
    fun inSelectModeTheChosenMemosAreRestoredOrDeletedForEverTogether() {
        val (a, b, c, d) = deleted("A", "B", "C", "D")
        openTrashWith(4)

        user.click(user.text(R.string.select))
        user.click(user.card("A"))
        user.click(user.card("B"))
        // The counter reads the number of chosen memos followed by the selected label.
        assertTrue(user.isShown("2 " + user.text(R.string.selected)))
        // Clicked by text rather than under a card: the restore button acting on the selection.
        user.click(user.text(R.string.restore))
        waitFor { user.cards().size == 2 }
        assertEquals(setOf("C", "D"), user.cardTitles().toSet())
        assertEquals(setOf(a.id, b.id), vm.widgetmemos.map { it.id }.toSet())

        user.click(user.text(R.string.select))
        user.click(user.card("C"))
        user.click(user.text(R.string.delete))
        // The confirmation text is formatted with the count, here one.
        assertTrue(user.isShown(user.text(R.string.permanently_delete_items, 1)))
        confirm(R.string.delete)
        waitFor { user.cards().size == 1 }
        assertEquals(listOf("D"), user.cardTitles())
        // The select button shows again after the deletion.
        assertTrue(user.isShown(user.text(R.string.select)))

        restartApp()
        assertEquals(setOf(a.id, b.id), vm.widgetmemos.map { it.id }.toSet())
        assertEquals(listOf(d.id), user.deletedInRoom())
        assertFalse(inRoom(c))
    }

    @Test
    fun withNothingDeletedThePageShowsItsEmptyState() {
        user.memos("A")
        user.openTrash()
        compose.waitForIdle()
        assertTrue(user.isShown(user.text(R.string.trash_empty)))
        // With no deleted memos the select button does not show.
        assertFalse(user.isShown(user.text(R.string.select)))
        assertTrue(user.cards().isEmpty())
    }
}
