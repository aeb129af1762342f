/*
 * Drives the premium upgrade in MainActivity under Robolectric, against makerServer, which serves
 * the settings, issues the verification codes, records orders and reports payment. The compose
 * rule runs innermost in a RuleChain, so FreshProcessRule and then Consented are applied before
 * the activity launches. openPremiumAndBindPhone leads each payment test through the bind dialog,
 * stopping once the code is typed. The tests then poll prefs and the shared WidgetMemoViewModel
 * with waitFor, which steps the frame clock and main looper. The WeChat test first calls
 * weChatInstalled so the SDK finds a package to hand the order to; the cancel test builds
 * WXPayEntryActivity directly from a reply intent.
 */
package com.jalvidor.widgettodo

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.premium.PaymentPendingKey
import com.jalvidor.widgettodo.premium.markPaymentPending
import com.jalvidor.widgettodo.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PremiumTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * JUnit applies outerRule first and each around inside the one before, so setup runs
     * FreshProcessRule, Consented, then the compose rule, and teardown runs in reverse.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshProcessRule()).around(Consented()).around(compose)

    /**
     * The view model object itself, not a new instance, so the tests read the same state the
     * running activity writes.
     */
    private val vm = WidgetMemoViewModel

    /**
     * The app's own preferences file, by the name the app uses; every assertion on stored keys
     * reads it through here.
     */
    private fun prefs() = androidx.test.core.app.ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)

    // Lets the app's coroutines (network on OkHttp's threads, delays on the main looper) run until the condition holds
    private fun waitFor(condition: () -> Boolean) {
        // At most 300 rounds of about 100 ms of looper time plus a 10 ms real sleep, so roughly 30
        // s of app time before giving up.
        repeat(300) {
            // Once a test has switched autoAdvance off (the dialog's cursor never lets compose
            // idle), frames are moved on 100 ms by hand instead of waiting for idle.
            if (compose.mainClock.autoAdvance) compose.waitForIdle() else compose.mainClock.advanceTimeBy(100)
            // Runs the main-looper tasks due in the next 100 ms, where the app's delays end and
            // posted results are handled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Checked only after a step, so even a condition that already holds costs one round.
            if (condition()) return
            // Real time for the replies computed on OkHttp's threads, which looper time does not
            // move.
            Thread.sleep(10)
        }
        // Fails the test instead of returning quietly when the condition never holds.
        error("condition not reached")
    }

    // The phone has WeChat: a package com.tencent.mm signed with WeChat's certificate and naming its pay entry, as the
    // SDK checks them
    private fun weChatInstalled() {
        // Package and application info are both named com.tencent.mm, and the metadata names the
        // pay entry class, because the SDK checks each of these.
        val info = PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = android.os.Bundle().apply {
                    putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity")
                }
            }
            // The signatures field is deprecated but is the one filled here, hence the
            // suppression.
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(WECHAT_CERTIFICATE))
        }
        // Uses the running activity's package manager, so it can only be called once compose has
        // launched MainActivity.
        shadowOf(compose.activity.packageManager).installPackage(info)
    }

    @Test
    fun theServedSettingsAreKeptInTheViewModelAndThePrefs() {
        // Waits for the served settings: activityUrl stays null until the app has handled the
        // server's answer.
        waitFor { vm.activityUrl.value != null }
        assertEquals("https://example.com/widgetmemo/activity", vm.activityUrl.value)
        // The same URL is also written to prefs under ACTIVITY_URL.
        assertEquals("https://example.com/widgetmemo/activity", prefs().getString("ACTIVITY_URL", null))
        assertFalse(vm.forcePay.value)
        // The read defaults to true, so false proves the app wrote false rather than the key being
        // absent.
        assertFalse(prefs().getBoolean("FORCE_PAY", true))
        // The read defaults to false here, so true proves the key was written.
        assertTrue(prefs().getBoolean("FREE_VERIFY_CODE_KEY", false))
        assertEquals("9.9", vm.promotion.value?.price)
        assertTrue(vm.isPromotionActive())
        assertEquals(10, vm.longTermPromotion.value?.minOpenCount)
    }

    /**
     * Opens the premium sheet and then the bind dialog, types the phone, asks for a code, and
     * types code(issued). The transform lets a test pass the issued code or a wrong one. It leaves
     * autoAdvance off; callers turn it back on.
     */
    private fun openPremiumAndBindPhone(phone: String, code: (String) -> String) {
        compose.onNodeWithContentDescription(compose.activity.getString(R.string.upgrade_to_premium)).performClick()
        // The sheet only shows a price once premiumPrice has loaded.
        waitFor { vm.premiumPrice.value != null }
        compose.onNodeWithText("¥18").assertExists()
        // Several nodes carry the upgrade text, so each is tried with assertIsDisplayed and the
        // first visible one is tapped.
        val upgrade = compose.onAllNodesWithText(compose.activity.getString(R.string.upgrade_to_premium))
        // the bind dialog's fields animate for ever (cursor): from here the test moves the frame clock itself
        compose.mainClock.autoAdvance = false
        (0 until upgrade.fetchSemanticsNodes().size).map { upgrade[it] }
            .first { runCatching { it.assertIsDisplayed() }.isSuccess }.performClick()
        // Waits for the editable fields inside the dialog to be composed.
        waitFor { compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        // The first of those fields is the phone number.
        compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog())).onFirst().performTextInput(phone)
        compose.onNodeWithText("发送验证码").performClick()
        // Waits until the server has issued a code for this phone, since that code is what gets
        // typed next.
        waitFor { makerServer.issuedCode(phone) != null }
        // the phone field is locked now; the one field left is the 6-digit code
        waitFor { compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes().size == 1 }
        // onLast, after the wait for a single field, targets the code field.
        compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog())).onLast().performTextInput(code(makerServer.issuedCode(phone)!!))
    }

    @Test
    fun payingWithWeChatBindsThePhoneOrdersAndUnlocksOnlyWhenTheServerSaysPaid() {
        // { it } types the issued code unchanged, so the binding succeeds.
        openPremiumAndBindPhone("13800000001") { it }
        // USERID is stored only once the server has accepted the code.
        waitFor { prefs().getString("USERID", null) != null }
        // Frames are left to advance on their own again now that the code has been typed.
        compose.mainClock.autoAdvance = true
        assertEquals("13800000001", prefs().getString("BIND_PHONE_NUMBER", null))
        // Bound but not yet paid, so the account is still not premium.
        assertFalse(vm.isProAccount.value)

        waitFor { compose.onAllNodesWithText("微信支付").fetchSemanticsNodes().isNotEmpty() }
        // Installed before the tap, so the SDK finds WeChat when the order is handed over.
        weChatInstalled()
        compose.onNodeWithText("微信支付").performClick()
        // The pending flag is set once the payment has started, by which time the server has
        // recorded the order.
        waitFor { prefs().getBoolean(PaymentPendingKey, false) }
        val order = makerServer.orders.last()
        // The order carries the type, the bound user id and the promotion price 9.9 (not the ¥18
        // shown earlier).
        assertEquals(listOf("wxpay", prefs().getString("USERID", null), "9.9"), listOf(order["type"], order["userID"], order["price"]))
        // the WeChat SDK hands the PayReq for the server's order to WeChat
        waitFor { shadowOf(compose.activity.application).peekNextStartedActivity() != null }
        // Robolectric records the start instead of launching WeChat; the activity it names must be
        // WeChat's.
        val toWeChat = shadowOf(compose.activity.application).nextStartedActivity
        assertEquals("com.tencent.mm", toWeChat.component?.packageName)
        // The prepay id WeChat receives is the one the server returned for this order.
        assertEquals(order["prepayid"], toWeChat.getStringExtra("_wxapi_payreq_prepayid"))

        // back in the app, it asks the server: unpaid, the account stays locked
        compose.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.CREATED)
        // Moving from CREATED back to RESUMED is the return to the app that makes it check the
        // order with the server.
        compose.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        // A fixed 30 rounds rather than waitFor, because nothing is expected to change and there
        // is no condition to wait on.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
        assertFalse(vm.isProAccount.value)

        // Only now does the server report this user as paid.
        makerServer.markPaid(prefs().getString("USERID", null)!!)
        compose.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.CREATED)
        compose.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        // The same resume, with the server now saying paid, unlocks premium.
        waitFor { vm.isProAccount.value }
        assertTrue(prefs().getBoolean("PRO_ACCOUNT", false))
        // Default true, so false proves the pending flag was cleared once the payment was
        // confirmed.
        assertFalse(prefs().getBoolean(PaymentPendingKey, true))
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndStoresNothing() {
        // The code typed is never the issued one: if the server issued 000000 the test types
        // 111111, otherwise it types 000000.
        openPremiumAndBindPhone("13800000002") { if (it == "000000") "111111" else "000000" }
        // The error text shown comes from the server's reply.
        waitFor { compose.onAllNodesWithText("验证码错误").fetchSemanticsNodes().isNotEmpty() }
        assertNull(prefs().getString("USERID", null))
        assertNull(prefs().getString("BIND_PHONE_NUMBER", null))
    }

    @Test
    fun alipayAsksTheServerForItsOrderTheSameWay() {
        openPremiumAndBindPhone("13800000003") { it }
        waitFor { prefs().getString("USERID", null) != null }
        compose.mainClock.autoAdvance = true
        waitFor { compose.onAllNodesWithText("支付宝").fetchSemanticsNodes().isNotEmpty() }
        // Counts orders before the tap so that the wait below sees this test's new order even when
        // earlier ones exist.
        val before = makerServer.orders.size
        compose.onNodeWithText("支付宝").performClick()
        waitFor { makerServer.orders.size > before }
        assertEquals(listOf("alipay", prefs().getString("USERID", null)), listOf(makerServer.orders.last()["type"], makerServer.orders.last()["userID"]))
    }

    @Test
    fun aCancelledWeChatPaymentClearsThePendingPayment() {
        // Marks a payment as pending, as a started payment would, without going through the UI.
        markPaymentPending()
        // A reply saying the user cancelled, for an arbitrary prepay id.
        val resp = PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; prepayId = "wx1" }
        // the intent WeChat sends back (token and checksum as its SDK makes them)
        val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
        // The reply intent addressed to WXPayEntryActivity: the PayResp's fields, then the message
        // extras the SDK reads.
        val intent = android.content.Intent(compose.activity, WXPayEntryActivity::class.java)
            .putExtras(android.os.Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_sdkVersion", 0x27000D00)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0x27000D00, "com.tencent.mm"))
        // Only create() is run: handling the reply there must clear the flag and finish the
        // activity.
        val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).create().get()
        // Default true, so false proves the flag was cleared.
        assertFalse(prefs().getBoolean(PaymentPendingKey, true))
        assertTrue(activity.isFinishing)
        // A cancelled payment never unlocks premium.
        assertFalse(vm.isProAccount.value)
    }
}

/**
 * The hex-encoded certificate that weChatInstalled puts on the installed package; the SDK's
 * signature check is made against it.
 */
private const val WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
