package com.jalvidor.widgettodo

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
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
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.paper.widgetExtraMemoID
import com.jalvidor.widgettodo.paper.widgetMemoIDKey
import java.text.SimpleDateFormat
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

// The home-screen widget: bound to an app widget id as a launcher does it, configured through
// ListWidgetConfiguration, drawn by Glance's session (on WorkManager) into the RemoteViews that ShadowAppWidgetManager
// applies; taps are the widget views' own click handlers (Glance's broadcasts to the receiver, or activity intents)
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetTest {
    /**
     * The application object is the one Robolectric creates for the test, typed as the app's own
     * class.
     */
    private val app = ApplicationProvider.getApplicationContext<WidgetMemoApplication>()
    private val vm = WidgetMemoViewModel
    /**
     * An empty rule launches no activity: each test starts its activities itself through
     * ActivityScenario, so it can read their results.
     */
    private val compose = createEmptyComposeRule()

    /**
     * FreshProcessRule wraps the compose rule: its setup runs before and its teardown after the
     * compose rule's.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshProcessRule()).around(compose)

    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))
    /**
     * The same number is the provider's minimum size and the exact measure in pixels, so the
     * laid-out widget is 300 × 300.
     */
    private val widgetSize = 300

    companion object {
        // Glance keeps its sessions by widget id for the whole process: each test's widgets get new ids
        private var lastId = 0
    }

    // Glance runs its sessions on the main thread with delays between frames: the main looper's clock has to move on
    private fun waitFor(what: String, condition: () -> Boolean) {
        // 300 rounds of 100 ms move the main looper up to 30 s, with at least 3 s of real sleep
        // for work on other threads.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(10)
        }
        // Fails the test with the label of what never came true.
        error("timed out: $what")
    }

    // The launcher opens the configuration named in memo_widget_info for a new widget id; returns its result
    private fun configure(id: Int, pick: String?): Pair<Int, Intent?> {
        val scenario = ActivityScenario.launchActivityForResult<ListWidgetConfiguration>(
            Intent(app, ListWidgetConfiguration::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        )
        lateinit var activity: ListWidgetConfiguration
        // onActivity runs on the main thread; the instance is kept so its result can be read after
        // the pick.
        scenario.onActivity { activity = it }
        // With no pick the activity is left as it is and its result is whatever it has set so far.
        if (pick != null) {
            compose.onNodeWithText(pick).performClick()
            waitFor("configuration finished") { activity.isFinishing }
        }
        // The result is read through the shadow before close, which takes the activity down.
        val result = shadowOf(activity).resultCode to shadowOf(activity).resultIntent
        scenario.close()
        return result
    }

    // The launcher binds a new widget id and opens the widget's configuration, where the user picks the memo
    private fun placeWidget(title: String): Int {
        // Pre-increment: the first id a test process hands out is 1.
        val id = ++lastId
        widgets.addBoundWidget(id, AppWidgetProviderInfo().apply {
            // The provider must be the Glance receiver so that Glance takes this id as one of its
            // widgets.
            provider = ComponentName(app, MemoWidgetGlanceWidgetReceiver::class.java)
            minWidth = widgetSize
            minHeight = widgetSize
        })
        // The launcher keeps the widget only on RESULT_OK.
        assertEquals(Activity.RESULT_OK, configure(id, title).first)
        return id
    }

    // the widget as the launcher lays it out
    private fun widgetView(id: Int): View? = widgets.getViewFor(id)?.apply {
        // getViewFor gives a view that has not been laid out; it is measured and placed so that
        // positions such as left are real.
        measure(View.MeasureSpec.makeMeasureSpec(widgetSize, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(widgetSize, View.MeasureSpec.EXACTLY))
        layout(0, 0, widgetSize, widgetSize)
    }

    /**
     * Pre-order, depth first: a parent always comes before its children, so the first match is the
     * outermost one.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * No view yet gives an empty list, so shows() is false instead of throwing while Glance has
     * not drawn.
     */
    private fun texts(v: View?) = v?.let { views(it).filterIsInstance<TextView>().map { t -> t.text.toString() } } ?: emptyList()

    // the clickable view a text stands in (the row of an item, the cell of a day)
    private fun tapTarget(id: Int, text: String): View {
        // (a checked item's strike-through is a second, 1 px high copy of its text)
        var view: View = views(widgetView(id)!!).filterIsInstance<TextView>().first { it.text.toString() == text }
        // Climbs until a view has a click handler; if none has one, the cast of the root's null
        // parent throws.
        while (!view.hasOnClickListeners()) view = view.parent as View
        return view
    }

    // the drawables a widget view shows (Glance sets them by resource id), without Glance's click ripples
    private fun images(v: View) = views(v).filterIsInstance<ImageView>()
        .map { ReflectionHelpers.getField<Int>(it, "mResource") }
        .filter { it != 0 && it != androidx.glance.appwidget.R.drawable.glance_ripple }

    /**
     * Only presence is checked: order and repeats are not.
     */
    private fun shows(id: Int, vararg wanted: String) = texts(widgetView(id)).containsAll(wanted.toList())

    private fun saved(memo: Memo): Memo {
        // Settle, then restart, so the returned memo is the one vm holds after restartApp; single
        // fails on a missing or repeated id.
        settle()
        restartApp()
        return vm.widgetmemos.single { it.id == memo.id }
    }

    private fun add(vararg memos: Memo) {
        memos.forEach { vm.addMemo(it) }
        settle()
    }

    /**
     * Items start unchecked; styleID defaults to 1.
     */
    private fun list(title: String, vararg items: String, styleID: Int = 1) =
        Memo(type = MemoType.List, styleID = styleID, listNote = ListNote(title, items = items.map { ListItem(things = it) }))

    // ---- what the widget shows ----

    @Test
    fun aListWidgetShowsTheTitleAndTheItemsInTheMemosWidgetStyle() {
        val memo = list("Groceries", "milk", "eggs", styleID = 8)
        // The second item is copied with finished = true, so eggs starts checked and milk
        // unchecked.
        add(memo.copy(listNote = memo.listNote.copy(items = listOf(memo.listNote.items[0], memo.listNote.items[1].copy(finished = true)))))
        val id = placeWidget("Groceries")
        waitFor("the list on the widget") { shows(id, "Groceries", "milk", "eggs") }
        // BearFrame's widget items: a bear for a check box
        assertEquals(listOf(R.drawable.bear_uncheck), images(tapTarget(id, "milk")))
        assertEquals(listOf(R.drawable.bear_check), images(tapTarget(id, "eggs")))
    }

    @Test
    fun aTextAGridAndATrackerWidgetShowTheirContent() {
        // a text in one of the app's own fonts is drawn into a picture (widgets can't load fonts), described by the text
        val text = Memo(type = MemoType.Text, listNote = ListNote("Diary"), textMemo = TextMemo(text = "Dear diary"),
            appearance = com.jalvidor.widgettodo.model.Appearance(fontName = "小濑体"))
        val grid = Memo(type = MemoType.Text, listNote = ListNote("Plan"),
            textMemo = TextMemo(richElement = RichElement(2, elements = listOf("Mon", "gym", "Tue", "swim").map { TextElement(text = it) })))
        val tracker = Memo(type = MemoType.Tracker, listNote = ListNote("Run"), habit = HabitMemo())
        add(text, grid, tracker)
        val (textId, gridId, trackerId) = listOf("Diary", "Plan", "Run").map { placeWidget(it) }

        waitFor("the text on its widget") { views(widgetView(textId)!!).any { it is ImageView && it.contentDescription == "Dear diary" } }
        val picture = views(widgetView(textId)!!).filterIsInstance<ImageView>().single { it.contentDescription == "Dear diary" }
        val bitmap = (picture.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // More than 50 pixels with any alpha, so the picture really has drawing in it.
        assertTrue("the text's picture is blank", pixels.count { android.graphics.Color.alpha(it) > 0 } > 50)
        assertTrue(shows(textId, "Diary"))

        waitFor("the grid on its widget") { shows(gridId, "Plan", "Mon", "gym", "Tue", "swim") }

        // Two-digit day of the month in the default time zone, e.g. the 5th gives "05".
        val days = tracker.habit!!.items.map { SimpleDateFormat("dd").format(it.date) }
        waitFor("the tracker on its widget") { shows(trackerId, "Run", *days.toTypedArray()) }
        // The tracker's weekday header.
        assertTrue(shows(trackerId, "一", "二", "三", "四", "五", "六", "日"))
    }

    // ---- taps on the widget ----

    @Test
    fun tappingAnItemChecksItInTheSavedMemoAndOnTheWidget() {
        val memo = list("Groceries", "milk", "eggs", "bread", styleID = 8)
        add(memo)
        val id = placeWidget("Groceries")
        waitFor("the list on the widget") { shows(id, "milk") }

        tapTarget(id, "milk").performClick()
        waitFor("milk checked on the widget") { images(tapTarget(id, "milk")) == listOf(R.drawable.bear_check) }
        // checked items go to the end (SETTINGS_LIST_REORDER is on by default)
        assertEquals(listOf("eggs", "bread", "milk"), texts(widgetView(id)).filter { it in setOf("milk", "eggs", "bread") }.distinct())
        assertEquals(listOf("eggs" to false, "bread" to false, "milk" to true), saved(memo).listNote.items.map { it.things to it.finished })
    }

    @Test
    fun withReorderOffACheckedItemKeepsItsPlaceAndASecondTapUnchecksIt() {
        // commit writes synchronously, so the setting is stored before the widget is placed.
        app.getSharedPreferences("MEMO_PREFERENCE", android.content.Context.MODE_PRIVATE).edit()
            .putBoolean("SETTINGS_LIST_REORDER", false).commit()
        val memo = list("Groceries", "milk", "eggs", styleID = 8)
        add(memo)
        val id = placeWidget("Groceries")
        waitFor("the list on the widget") { shows(id, "milk") }

        tapTarget(id, "milk").performClick()
        // With reorder off milk stays at index 0 after the tap.
        waitFor("milk checked") { vm.widgetmemos.single().listNote.items[0].finished }
        assertEquals(listOf("milk" to true, "eggs" to false), saved(memo).listNote.items.map { it.things to it.finished })

        tapTarget(id, "milk").performClick()
        waitFor("milk unchecked") { !vm.widgetmemos.single().listNote.items[0].finished }
        waitFor("milk unchecked on the widget") { images(tapTarget(id, "milk")) == listOf(R.drawable.bear_uncheck) }
    }

    @Test
    fun tappingATrackerDayCyclesItsState() {
        val memo = Memo(type = MemoType.Tracker, listNote = ListNote("Run"), habit = HabitMemo())
        add(memo)
        val id = placeWidget("Run")
        waitFor("the tracker on the widget") { shows(id, "05") }

        // PlainSquare's widget tracker: a white, yellow or red ring around the day
        val rings = listOf(R.drawable.circle_border_yellow, R.drawable.circle_border_red, R.drawable.circle_border_white)
        // One tap per ring, in order; each state is read once its ring is drawn, so the cycle is
        // Normal, Success, Failed, Normal.
        val states = rings.map { ring ->
            tapTarget(id, "05").performClick()
            waitFor("day 5 drawn with the next ring") { images(tapTarget(id, "05")) == listOf(ring) }
            vm.widgetmemos.single().habit!!.items[4].state
        }
        assertEquals(listOf(TrackerState.Success, TrackerState.Failed, TrackerState.Normal), states)

        // A fourth tap starts the cycle again from Normal.
        tapTarget(id, "05").performClick()
        waitFor("day 5 done") { vm.widgetmemos.single().habit!!.items[4].state == TrackerState.Success }
        assertEquals(TrackerState.Success, saved(memo).habit!!.items[4].state)
    }

    @Test
    fun theBackgroundAndTheTitleOpenTheMemoInTheApp() {
        val memo = list("Groceries", "milk")
        add(memo, list("Other"))
        val id = placeWidget("Groceries")
        waitFor("the list on the widget") { shows(id, "Groceries") }

        // the background: the widget's outermost clickable view
        views(widgetView(id)!!).first { it.hasOnClickListeners() }.performClick()
        // nextStartedActivity takes the intent off the queue, so the next call gets the title's
        // intent.
        val fromBackground = shadowOf(app).nextStartedActivity
        assertEquals(ComponentName(app, MainActivity::class.java), fromBackground.component)
        assertEquals(memo.id.toString(), fromBackground.getStringExtra(widgetExtraMemoID))

        tapTarget(id, "Groceries").performClick()
        val fromTitle = shadowOf(app).nextStartedActivity
        assertEquals(memo.id.toString(), fromTitle.getStringExtra(widgetExtraMemoID))

        // the app opens that memo in the editor
        ActivityScenario.launch<MainActivity>(fromBackground).use {
            // The intent from the widget's background is launched as the app would receive it.
            waitFor("the memo in the editor") { vm.onEditorMemo.value?.id == memo.id }
        }
    }

    @Test
    fun aListOfMoreThanTenItemsStandsInTwoColumns() {
        val items = (1..12).map { "item $it" }
        add(list("Long", *items.toTypedArray()))
        val id = placeWidget("Long")
        waitFor("the list on the widget") { shows(id, *items.toTypedArray()) }
        // A view's left is relative to its parent; summing up the ancestors gives its x within the
        // widget.
        fun left(v: View): Int = v.left + ((v.parent as? View)?.let { left(it) } ?: 0)
        val x = items.map { item -> left(views(widgetView(id)!!).filterIsInstance<TextView>().single { it.text.toString() == item }) }
        // 12 items: the first six share one x and the last six another.
        assertEquals(1, x.take(6).distinct().size)
        assertEquals(1, x.drop(6).distinct().size)
        assertTrue(x[6] > x[0])
    }

    // ---- the configuration the launcher opens for a new widget ----

    @Test
    fun theConfigurationBindsThePickedMemoAndReturnsOkElseCancels() {
        add(list("First", "milk"), list("Second", "tea"))
        val id = ++lastId
        // No minimum size here: configure is called directly, not through placeWidget.
        widgets.addBoundWidget(id, AppWidgetProviderInfo().apply { provider = ComponentName(app, MemoWidgetGlanceWidgetReceiver::class.java) })

        // leaving without a pick: no widget
        assertEquals(Activity.RESULT_CANCELED, configure(id, pick = null).first)

        val (code, data) = configure(id, pick = "First")
        assertEquals(Activity.RESULT_OK, code)
        assertEquals(id, data!!.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        // getAppWidgetState suspends, so it is run blocking on the test thread.
        val state = runBlocking { getAppWidgetState(app, PreferencesGlanceStateDefinition, GlanceAppWidgetManager(app).getGlanceIdBy(id)) }
        assertEquals(vm.widgetmemos.first().id.toString(), state[widgetMemoIDKey])
        // the picked memo, not the newest one a widget without a memo falls back to
        waitFor("the picked memo on the widget") { shows(id, "First", "milk") }

        // opened without a widget id: it closes at once
        ActivityScenario.launchActivityForResult(ListWidgetConfiguration::class.java).use {
            // result waits for the activity to finish, so this fails if it stays open.
            assertEquals(Activity.RESULT_CANCELED, it.result.resultCode)
        }
    }
}
