package com.jalvidor.widgettodo

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// The home screen's promotions and rating: the maker's server serves an active time-limited promotion and a
// long-term (old user) one. Once a promotion was shown, its countdown changes the screen every second, so that compose
// never gets idle: those tests move the compose clock (and the main looper's, which the app's "now" reads) by hand.
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromotionTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * HomeUser drives the same compose rule, so its actions share this test's clock.
     */
    private val user = HomeUser(compose)
    private val vm = WidgetMemoViewModel

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshProcessRule()).around(Consented()).around(compose)

    // the app's "now" (the main looper's clock) first, then the compose clock that runs the countdown's ticks
    private fun advance(millis: Long) {
        // The looper moves first, so the frames the compose clock then runs read the already
        // advanced "now".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        compose.mainClock.advanceTimeBy(millis)
    }

    // runs the app (frames, delays, the server's answers on OkHttp's threads) until the condition holds
    private fun waitFor(stepMillis: Long = 100, condition: () -> Boolean) {
        // Up to 300 steps of stepMillis; with 1000 ms steps, that is up to 300 s of app time.
        repeat(300) {
            // While autoAdvance is on, compose can still reach idle; once a countdown shows, only
            // manual steps get frames drawn.
            if (compose.mainClock.autoAdvance) {
                compose.waitForIdle()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
            } else {
                advance(stepMillis)
            }
            if (condition()) return
            Thread.sleep(10)
        }
        error("condition not reached")
    }

    private fun shows(text: String) = compose.onAllNodes(hasText(text) and user.onScreen).fetchSemanticsNodes().isNotEmpty()

    private fun inDialog(text: String) = compose.onAllNodes(hasText(text) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty()

    /**
     * Matches text such as "2天 03:04:05": days, then hours, minutes and seconds.
     */
    private val countdownFormat = Regex("""(\d+)天 (\d\d):(\d\d):(\d\d)""")

    private val countdownButton = SemanticsMatcher("the countdown") { node ->
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { countdownFormat.matches(it.text) }
    }

    // the countdown button's time left, in seconds
    private fun countdown(): Long? = compose.onAllNodes(countdownButton and user.onScreen).fetchSemanticsNodes().firstOrNull()
        ?.config?.get(SemanticsProperties.Text)?.firstNotNullOfOrNull { countdownFormat.matchEntire(it.text) }
        ?.destructured?.let { (d, h, m, s) -> ((d.toLong() * 24 + h.toLong()) * 60 + m.toLong()) * 60 + s.toLong() }

    private fun pressBack() {
        // The back dispatcher must be called on the UI thread.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * The dialog and banner text is matched in full, so it must equal the app's formatting
     * exactly.
     */
    private val timeLimitedPrice = "限时优惠价 ¥9.90"

    @Test
    fun leavingTheEditorShowsTheTimeLimitedPromotionOnceThenItsCountdownTicksEverySecond() {
        waitFor { vm.isPromotionActive() }
        user.newMemo(R.string.list_memo)
        // autoAdvance is turned off before leaving the editor, because the promotion's countdown
        // will keep compose from ever idling.
        compose.mainClock.autoAdvance = false
        pressBack()
        waitFor { inDialog(timeLimitedPrice) }
        // The promotion's end time is stored as its "shown" mark, so it shows once per promotion
        // period.
        assertEquals(vm.promotion.value!!.end, user.prefs().getLong("PROMOTION_TIME_RANGE_SHOWN", 0))

        // closed: the countdown button shows the time left and counts down by the second
        compose.onNode(hasClickAction() and hasAnyAncestor(isDialog()) and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
            .performClick()
        waitFor { countdown() != null }
        assertFalse(inDialog(timeLimitedPrice))
        // it shows the time left (the app's "now" is the wall clock) and follows it second by second
        val end = vm.promotion.value!!.end
        // Whole seconds are truncated, so each comparison allows one second of slack.
        fun timeLeft() = ((end - System.currentTimeMillis()) / 1000).toDouble()
        val left = countdown()!!
        assertEquals(timeLeft(), left.toDouble(), 1.0)
        // With 1000 ms steps, each round is one countdown tick.
        waitFor(stepMillis = 1000) { countdown()!! < left }
        assertEquals(timeLeft(), countdown()!!.toDouble(), 1.0)
        val next = countdown()!!
        waitFor(stepMillis = 1000) { countdown()!! < next }
        assertEquals(timeLeft(), countdown()!!.toDouble(), 1.0)

        // the countdown opens the promotion again; its banner opens the premium sheet at the promotion price
        compose.onNode(hasClickAction() and countdownButton).performClick()
        waitFor { inDialog(timeLimitedPrice) }
        compose.onNode(hasClickAction() and hasText(timeLimitedPrice) and hasAnyAncestor(isDialog())).performClick()
        waitFor { shows("¥9.90") }
        assertTrue(shows(user.text(R.string.permanent_member)))
        assertTrue(vm.isFromTimeLimitedPromotion.value)
    }

    @Test
    fun onceTheTimeLimitedPromotionWasShownAnOldUserIsOfferedTheLongTermPrice() {
        // The clock goes manual first, because the countdown appears as soon as the promotion is
        // found already shown.
        compose.mainClock.autoAdvance = false
        waitFor { vm.isPromotionActive() }
        // this period's promotion was shown before; the app has been opened ten times
        user.prefs().edit().putLong("PROMOTION_TIME_RANGE_SHOWN", vm.promotion.value!!.end).putInt("APP_OPEN_COUNT", 10).commit()
        waitFor { countdown() != null }

        // The only Button with neither text nor content description opens the choice that offers
        // R.string.list_memo.
        compose.onNode(
            SemanticsMatcher.expectValue(SemanticsProperties.Role, androidx.compose.ui.semantics.Role.Button) and
                !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text) and
                !SemanticsMatcher.keyIsDefined(SemanticsProperties.ContentDescription)
        ).performClick()
        // With the clock manual, the choice only appears once frames are advanced.
        advance(1000)
        compose.onNode(hasClickAction() and hasText(user.text(R.string.list_memo)) and user.onScreen).performClick()
        waitFor { vm.onEditorMemo.value != null && shows(user.text(R.string.auto_update)) }
        pressBack()
        waitFor { inDialog("专属价 ¥12") }
        // Once the time-limited promotion has been shown, the long-term price replaces it.
        assertFalse(inDialog(timeLimitedPrice))

        compose.onNode(hasClickAction() and hasText(user.text(R.string.upgrade_to_premium)) and hasAnyAncestor(isDialog())).performClick()
        waitFor { shows("¥12") && shows(user.text(R.string.permanent_member)) }
        assertTrue(vm.isFromOldUserPromotion.value)
        // The old-user offer is marked consumed once it leads to the premium sheet.
        assertTrue(user.prefs().getBoolean("PROMOTION_OLD_USER_CONSUMED", false))
    }

    @Test
    fun theRatingDialogsRateNowOpensTheAppMarketAndIsNotAskedAgain() {
        // a paying user (no promotions) who has opened the app a fifth time
        user.prefs().edit().putBoolean("PRO_ACCOUNT", true).putBoolean("PREMIUM_BINDPHONE_REMINDER", true)
            .putInt("APP_OPEN_COUNT", 4).commit()
        restartApp()
        user.newMemo(R.string.list_memo)
        user.back()
        waitFor { shows("去评分") }

        user.click("去评分")
        // nextStartedActivity consumes the intent, so it can be taken only once.
        val market = shadowOf(user.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals(Uri.parse("market://details?id=${user.app.packageName}"), market.data)
        assertFalse(shows("去评分"))
        assertTrue(user.prefs().getBoolean("RATING_DIALOG_SHOWN", false))

        user.newMemo(R.string.list_memo)
        user.back()
        // One second lets a delayed dialog appear, if one were going to.
        compose.mainClock.advanceTimeBy(1000)
        assertFalse(shows("去评分"))
    }
}
