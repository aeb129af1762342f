/*
 * Keeps memos, memo sets, account flags, settings and promotion state in one process-wide view
 * model object built on Compose snapshot state, so composables that read them recompose when they
 * change. Memo and set changes update the in-memory list first and then launch a closure class on
 * viewModelScope to persist the same change. Loading runs one closure under runBlocking while
 * hasloadData is false. Promotion logic combines the time-limited payload, the long-term payload,
 * open counts, the pro flag and two SharedPreferences entries to decide which dialog, countdown
 * button and price text to show.
 */
package com.jalvidor.widgettodo.model

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvidor.widgettodo.AppUsageTracker
import com.jalvidor.widgettodo.premium.BindPhoneScene
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The promotion methods below read and write the same strings as PromotionTimeRangeShownKey and
 * PromotionOldUserConsumedKey as literals, so changing a value here must be matched there.
 */
const val FreeVerifyCodeKey = "FREE_VERIFY_CODE_KEY"
const val ForcePayKey = "FORCE_PAY"
const val ForceFunctionPayKey = "FORCE_FUNCTION_PAY"
const val AutoUpdateTimeKey = "AUTO_UPDATE_TIEM_KEY"
const val AppOpenCountKey = "APP_OPEN_COUNT"
const val UserID = "USERID"
const val PrivacyPermissionKey = "Privacy_Confirm_Key"
const val DemoMemoShow = "DEMO_MEMO_SHOW"
const val ActivityUrlKey = "ACTIVITY_URL"
const val ProAccountKey = "PRO_ACCOUNT"
const val BindPhoneNumber = "BIND_PHONE_NUMBER"
const val AppInstallTimeKey = "APP_INSTALL_TIME"
const val AppInstalledVersionKey = "APP_INSTALLED_VERSION"
const val RatingDialogShownKey = "RATING_DIALOG_SHOWN"
const val RatingDialogLaterTimeKey = "RATING_DIALOG_LATER_TIME"
const val SettingsWidgetScaleTextKey = "SETTINGS_WIDGET_SCALE_TEXT"
const val SettingsWidgetSystemFontKey = "SETTINGS_WIDGET_SYSTEM_FONT"
const val SettingsListScrollKey = "SETTINGS_LIST_SCROLL"
const val SettingsListReorderKey = "SETTINGS_LIST_REORDER"
const val PremiumBindPhoneReminder = "PREMIUM_BINDPHONE_REMINDER"
const val OldSmsKey = "OLD_SMS_KEY"
const val PromotionOldUserConsumedKey = "PROMOTION_OLD_USER_CONSUMED"
const val PromotionTimeRangeShownKey = "PROMOTION_TIME_RANGE_SHOWN"

/**
 * The promotion methods open the same preferences file by the literal "MEMO_PREFERENCE".
 */
const val MemoPreference = "MEMO_PREFERENCE"

/**
 * Because this is an object, all callers in the process share one instance, one set of lists and
 * one viewModelScope.
 */
object WidgetMemoViewModel : ViewModel() {

    /**
     * Only the methods below change these lists. Most changes also launch a persistence closure,
     * but updateMemos and updateMemoSets only replace what is in memory.
     */
    internal val _widgetmemos: SnapshotStateList<Memo> = mutableStateListOf()
    internal val _widgetmemoSets: SnapshotStateList<MemoSet> = mutableStateListOf()
    /**
     * Checked by loadMemoIfNeeded; while it is false, each call blocks the caller to load.
     */
    internal var hasloadData: Boolean = false

    /**
     * These are read-only views over the same snapshot lists, not copies, so readers see later
     * changes.
     */
    val widgetmemos: List<Memo> = _widgetmemos
    val widgetmemoSets: List<MemoSet> = _widgetmemoSets
    val isProAccount = mutableStateOf(false)
    val forcePay = mutableStateOf(true)
    val forceFunctionPay = mutableStateOf(false)
    val activityUrl = mutableStateOf<String?>(null)
    val freeVerifyCode = mutableStateOf(true)
    val oldSMSKey = mutableStateOf(false)
    val bindPhoneNumber = mutableStateOf("")
    val userID = mutableStateOf<String?>(null)
    val premiumPrice = mutableStateOf<String?>(null)
    val targetPremiumPrice = mutableStateOf<String?>(null)
    val bindScene = mutableStateOf(BindPhoneScene.None)


    val listScroll = mutableStateOf(false)
    val listReorder = mutableStateOf(true)
    val widgetScaleText = mutableStateOf(false)
    val widgetSystemFont = mutableStateOf(false)


    val onEditorMemo = mutableStateOf<Memo?>(null)
    val onWidgetMemo = mutableStateOf<Memo?>(null)
    val shouldShowRatingDialog = mutableStateOf(false)
    val showRatingDialogEnabled = mutableStateOf(true)
    val promotionOldUserConsumed = mutableStateOf(false)
    val shouldShowTimeLimitedPromotionDialog = mutableStateOf(false)
    val shouldShowPromotionDialog = mutableStateOf(false)
    /**
     * Set by markTimeLimitedPromotionEntry and cleared by resetPromotionEntryFlags. When the
     * promotion has a limit count, isFromTimeLimitedPromotion decides
     * shouldApplyTimeLimitedPromotionPrice.
     */
    val isFromOldUserPromotion = mutableStateOf(false)
    val isFromTimeLimitedPromotion = mutableStateOf(false)

    // 递增计数，用于触发优惠相关 UI 刷新
    val promotionUiRefresh = mutableStateOf(0)

    // 限时优惠：hint / price / start / end
    val promotion = mutableStateOf<PromotionPayload?>(null)

    /**
     * Swaps the contents in place and keeps the same SnapshotStateList instance that widgetmemos
     * exposes; nothing is persisted.
     */
    fun updateMemos(memos: List<Memo>) {
        _widgetmemos.clear()
        _widgetmemos.addAll(memos)
    }

    fun updateMemoSets(sets: List<MemoSet>) {
        _widgetmemoSets.clear()
        _widgetmemoSets.addAll(sets)
    }

    fun addMemoSet(set: MemoSet) {
        _widgetmemoSets.add(set)
        // The set is appended in memory before the closure runs, so the UI shows it at once.
        viewModelScope.launch(block = WidgetMemoViewModelAddMemoSetClosure(set))
    }

    /**
     * Ids with no matching memo are skipped; each match goes through delete and so launches its
     * own closure.
     */
    fun deleteMemos(selectedMemo: List<UUID>) {
        selectedMemo.forEach { uuid ->
            _widgetmemos.firstOrNull { it.id == uuid }?.let {
                delete(it)
            }
        }
    }

    /**
     * Removes the set, then every memo whose setID matches, even when the set itself was not in
     * the list. filter builds a separate list first, so delete can remove entries from
     * _widgetmemos during the loop.
     */
    fun deleteSet(id: UUID) {
        val index = _widgetmemoSets.indexOfFirst { it.id == id }
        if (index != -1) {
            val deletedSet = _widgetmemoSets.removeAt(index)
            viewModelScope.launch(block = WidgetMemoViewModelDeleteSetClosure(deletedSet))
        }
        _widgetmemos.filter {
            it.setID == id
        }.forEach {
            delete(it)
        }
    }

    fun addMemo(memo: Memo, beforeMemo: UUID? = null) {
        // A null or unknown beforeMemo gives -1, so the memo is appended. Otherwise the memo takes
        // that memo's index and pushes it down: [A,B,C] with beforeMemo B becomes [A,new,B,C].
        val beforeIndex = _widgetmemos.indexOfFirst { it.id == beforeMemo }
        if (beforeIndex >= 0) {
            _widgetmemos.add(beforeIndex, memo)
        } else {
            _widgetmemos.add(memo)
        }
        viewModelScope.launch(block = WidgetMemoViewModelAddMemoClosure(memo, beforeMemo))
    }

    fun updateMemo(memo: Memo) {
        Log.d("Delete ", "Update Memo")
        // Matched by id. On a match, both insertDate and updateAt are reset to now.
        val index = _widgetmemos.indexOfFirst { it.id == memo.id }
        if (index != -1) {
            val updatedMemo = memo.copy(insertDate = Date(), updateAt = Date())
            _widgetmemos[index] = updatedMemo
            viewModelScope.launch(block = WidgetMemoViewModelUpdateMemoClosure(updatedMemo))
        } else {
            // An unknown id falls back to addMemo, which appends the memo as passed, without new
            // dates.
            addMemo(memo)
        }

    }

    fun delete(memo: Memo) {
        val index = _widgetmemos.indexOfFirst { it.id == memo.id }
        if (index != -1) {
            _widgetmemos.removeAt(index)
            Log.d("Delete: ", "remove At: ${index}")
        }
        // The delete closure is launched even when the memo was not in the memory list.
        viewModelScope.launch(block = WidgetMemoViewModelDeleteClosure(memo))
    }

    fun reorder(fromMemo: Memo, toMemo: Memo) {
        // Positions come from indexOf, which uses equality rather than id, so a copy whose fields
        // differ gives -1 and nothing moves. For example, with [A,B,C], moving A onto C removes
        // index 0 ([B,C]) and inserts at 2, giving [B,C,A].
        val from = _widgetmemos.indexOf(fromMemo)
        val to = _widgetmemos.indexOf(toMemo)
        if (from < 0 || to < 0) return
        val removed = _widgetmemos.removeAt(from)
        _widgetmemos.add(to, removed)

        // The closure takes no arguments, so it works from the list's order after the move.
        viewModelScope.launch(block = WidgetMemoViewModelReorderClosure())
    }

    fun loadMemoIfNeeded(context: Context) {
        if (!hasloadData) {
            // runBlocking holds the calling thread until the load closure finishes, so the data is
            // in place when this returns.
            runBlocking(block = WidgetMemoViewModelLoadMemoIfNeededClosure(context))
        }
    }

    fun defaultMemoSet(): MemoSet {
        // With no sets, this returns a fresh MemoSet() that is not added to the list.
        return _widgetmemoSets.firstOrNull() ?: MemoSet()
    }

    fun updateMemoSet(memoSet: MemoSet) {
        // The memory update and the persistence both happen inside the launched closure, so the
        // list is not yet changed when this returns.
        viewModelScope.launch(block = WidgetMemoViewModelUpdateMemoSetClosure(memoSet))
    }

    fun reorderMemoSet(fromSet: MemoSet, toSet: MemoSet) {
        val fromIndex = _widgetmemoSets.indexOf(fromSet)
        val toIndex = _widgetmemoSets.indexOf(toSet)
        // Indexes are looked up by equality here, but the list is not touched. The closure gets
        // both sets and both indexes to do the move; if either set is unknown, nothing is
        // launched.
        if (fromIndex < 0 || toIndex < 0) return

        viewModelScope.launch(block = WidgetMemoViewModelReorderMemoSetClosure(fromSet, toSet, fromIndex, toIndex))
    }

    fun updatePromotion(
        promotion: PromotionPayload?,
        longTermPromotion: LongTermPromotionPayload?,
        context: Context? = null
    ) {
        // Both payloads are replaced, and null clears them. The refresh counter rises only when a
        // context is given and the new time-limited promotion is not active, for example null or
        // expired.
        this.promotion.value = promotion
        this.longTermPromotion.value = longTermPromotion
        if (context != null && !isPromotionActive()) {
            promotionUiRefresh.value++
        }
    }

    fun isPromotionShownForPeriod(context: Context, promotionEnd: Long): Boolean {
        val shownEnd = context
            .getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
            .getLong("PROMOTION_TIME_RANGE_SHOWN", 0L)
        // The stored value is the end time of the period already shown, and the default 0 means
        // none. Only an exact match counts, so a promotion with a different end is treated as not
        // shown.
        return shownEnd > 0 && shownEnd == promotionEnd
    }

    fun markPromotionShownForPeriod(context: Context) {
        // With no promotion nothing is stored. Otherwise its end is saved and the counter rises so
        // readers of promotionUiRefresh recompose.
        promotion.value?.let { p ->
            context
                .getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
                .edit()
                .putLong("PROMOTION_TIME_RANGE_SHOWN", p.end)
                .apply()
            promotionUiRefresh.value++
        }
    }

    /**
     * This and shouldShowPromotionCountdownFab share the same gate and return opposite
     * shown-for-period results. The exit dialog appears until markPromotionShownForPeriod runs for
     * this end time, and the countdown button appears after that.
     */
    fun shouldShowTimeLimitedPromotionOnEditorExit(context: Context, openCount: Int): Boolean {
        if (!shouldShowTimeLimitedPromotionUi(openCount)) return false
        val p = promotion.value ?: return false
        return !isPromotionShownForPeriod(context, p.end)
    }

    fun shouldShowPromotionCountdownFab(context: Context, openCount: Int): Boolean {
        if (!shouldShowTimeLimitedPromotionUi(openCount)) return false
        val p = promotion.value ?: return false
        return isPromotionShownForPeriod(context, p.end)
    }

    /**
     * Pro accounts never qualify; the promotion must be active and the open-count threshold met.
     */
    fun shouldShowTimeLimitedPromotionUi(openCount: Int): Boolean {
        if (isProAccount.value) return false
        if (!isPromotionActive()) return false
        return meetsPromotionOpenCount(openCount)
    }

    fun promotionHasLimitCount(): Boolean = promotion.value?.limitCount != null

    fun meetsPromotionOpenCount(openCount: Int): Boolean {
        // With no limit count the threshold is met. With limit 3, openCount 3 gives true and 2
        // gives false.
        val limit = promotion.value?.limitCount ?: return true
        return openCount >= limit
    }

    fun shouldApplyTimeLimitedPromotionPrice(): Boolean {
        if (!isPromotionActive()) return false
        // Without a limit count, every user gets the price while the promotion is active. With
        // one, only entries marked by markTimeLimitedPromotionEntry do.
        if (!promotionHasLimitCount()) return true
        return isFromTimeLimitedPromotion.value
    }

    fun resetPromotionEntryFlags() {
        isFromOldUserPromotion.value = false
        isFromTimeLimitedPromotion.value = false
    }

    fun markTimeLimitedPromotionEntry() {
        isFromOldUserPromotion.value = false
        isFromTimeLimitedPromotion.value = true
    }

    fun promotionRemainingMillis(currentTime: Long = System.currentTimeMillis()): Long {
        val p = promotion.value ?: return 0L
        // Returns 0 with no promotion and stays at 0 once the end has passed.
        return maxOf(0L, p.end - currentTime)
    }

    fun formatPromotionCountdown(remainingMs: Long): String {
        // For example, 90061000 ms is 90061 s: 1 day, 3661 s left is 1 hour, 61 s is 1 minute and
        // 1 second, so the result is "1天 01:01:01". The day part is dropped when days is 0.
        val totalSeconds = remainingMs / 1000
        val days = totalSeconds / 86400
        val hours = (totalSeconds % 86400) / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return when {
            days > 0 -> String.format(Locale.getDefault(), "%d天 %02d:%02d:%02d", days, hours, minutes, seconds)
            else -> String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    fun isPromotionActive(currentTime: Long = System.currentTimeMillis()): Boolean {
        val p = promotion.value
        val msg = p?.hint
        val price = p?.price
        val start = p?.start
        val end = p?.end
        // The hint must be non-blank, the price set, and start and end positive. The range is
        // inclusive: with start 1000 and end 2000, now=2000 is active and 2001 is not.
        return !msg.isNullOrBlank()
            && price != null
            && start != null
            && end != null
            && end > 0
            && start > 0
            && currentTime in start..end
    }

    val longTermPromotion = mutableStateOf<LongTermPromotionPayload?>(null)

    fun shouldTriggerOldUserPromotion(openCount: Int, context: Context): Boolean {
        // Once consumed, or when the hint or price is blank, this is always false. Otherwise any
        // one of the three conditions is enough: openCount 5 with minOpenCount 3 returns true
        // whatever the memo count or install age.
        if (promotionOldUserConsumed.value) return false
        val longTerm = longTermPromotion.value ?: return false
        if (longTerm.hint.isNullOrBlank() || longTerm.price.isNullOrBlank()) return false

        var hasMetCondition = false

        // 条件1: 打开次数
        if (openCount >= longTerm.minOpenCount) {
            hasMetCondition = true
        }

        // 条件2: 笔记总数
        if (widgetmemos.size >= longTerm.minMemoCount) {
            hasMetCondition = true
        }

        // 条件3: 安装天数
        val installDayLength = longTerm.installDayLength
        if (installDayLength != null) {
            val installTime = AppUsageTracker.getInstallTime(context)
            if (installTime > 0) {
                // Whole days come from integer division, so 36 hours since install counts as 1. A
                // non-positive install time skips this condition.
                val daysSinceInstall = (System.currentTimeMillis() - installTime) / (24 * 60 * 60 * 1000)
                if (daysSinceInstall >= installDayLength) {
                    hasMetCondition = true
                }
            }
        }

        return hasMetCondition
    }

    fun promotionPriceText(): String? {
        val priceStr = promotion.value?.price ?: return null
        val priceValue = priceStr.toDoubleOrNull() ?: return null
        // A whole number prints without decimals and anything else prints with two: "30" gives
        // "30", "19.9" gives "19.90". A non-numeric price gives null.
        return if (priceValue % 1.0 == 0.0) {
            priceValue.toInt().toString()
        } else {
            String.format(Locale.getDefault(), "%.2f", priceValue)
        }
    }

    fun promotionTimeRangeText(): String? {
        // Both ends use the "MM-dd HH:mm" pattern in the default locale and time zone; the result
        // is null unless the promotion is active.
        if (!isPromotionActive()) return null
        val start = promotion.value?.start ?: return null
        val end = promotion.value?.end ?: return null
        return try {
            val sdf = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
            "${sdf.format(Date(start))} - ${sdf.format(Date(end))}"
        } catch (_: Exception) {
            null
        }
    }

    fun promotionMessage(): String? {
        // Null unless the promotion price applies; the time range is added after " · " when it can
        // be formatted.
        if (!shouldApplyTimeLimitedPromotionPrice()) return null
        val base = promotion.value?.hint ?: return null
        val range = promotionTimeRangeText()
        return if (!range.isNullOrBlank()) "$base · $range" else base
    }

    fun promotionPayHint(): String? {
        if (!shouldApplyTimeLimitedPromotionPrice()) return null
        // For example, price "19.9" and hint "sale" give "限时优惠价 ¥19.90 · sale"; an unparsable
        // price gives null.
        val price = promotionPriceText() ?: return null
        val hint = promotion.value?.hint
        return buildString {
            append("限时优惠价 ¥")
            append(price)
            if (!hint.isNullOrBlank()) {
                append(" · ")
                append(hint)
            }
        }
    }

    // 长期优惠：格式化价格文案
    fun longTermPromotionPriceText(): String? {
        // Uses the same whole-number rule as promotionPriceText, applied to the long-term price.
        val priceStr = longTermPromotion.value?.price ?: return null
        val priceValue = priceStr.toDoubleOrNull() ?: return null
        return if (priceValue % 1.0 == 0.0) {
            priceValue.toInt().toString()
        } else {
            String.format(Locale.getDefault(), "%.2f", priceValue)
        }
    }

    // 长期优惠：支付提示文案
    fun longTermPromotionPayHint(): String? {
        // Unlike promotionPayHint, there is no activity or entry check; a parsable long-term price
        // is enough.
        val price = longTermPromotionPriceText() ?: return null
        val hint = longTermPromotion.value?.hint
        return buildString {
            append("专属价 ¥")
            append(price)
            if (!hint.isNullOrBlank()) {
                append(" · ")
                append(hint)
            }
        }
    }

    fun markPromotionOldUserConsumed(context: Context) {
        // The memory flag makes shouldTriggerOldUserPromotion return false at once, the preference
        // entry records consumption on disk, and the promotion dialog is closed.
        promotionOldUserConsumed.value = true
        context
            .getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("PROMOTION_OLD_USER_CONSUMED", true)
            .apply()
        shouldShowPromotionDialog.value = false
    }
}
