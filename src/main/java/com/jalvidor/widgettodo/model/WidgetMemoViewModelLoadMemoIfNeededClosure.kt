/*
 * Fills the shared WidgetMemoViewModel state from storage in one suspend pass. The memo order is
 * loaded first, and then the stored memos and memo sets are appended to the view model's lists. If
 * no set exists, a default set titled from a string resource is created, and memos without a setID
 * are moved into it through the view model. Values from the MEMO_PREFERENCE shared preferences are
 * then copied into the view model's value holders, and hasloadData is set last.
 */
package com.jalvidor.widgettodo.model

import android.content.Context

import com.jalvidor.widgettodo.R

import kotlinx.coroutines.CoroutineScope

internal class WidgetMemoViewModelLoadMemoIfNeededClosure(private val context: Context) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WidgetMemoManager.loadMemoOrder()

        // addAll appends to whatever the list already holds rather than replacing it.
        WidgetMemoViewModel._widgetmemos.addAll(WidgetMemoManager.loadMemos(context))

        // 处理分类
        WidgetMemoViewModel._widgetmemoSets.addAll(WidgetMemoManager.loadMemoSets(context))
        // Taken only when storage returned no sets; with three memos lacking a setID, one default
        // set is added and those three memos are updated to reference it.
        if (WidgetMemoViewModel._widgetmemoSets.isEmpty()) {
            val defaultSet = MemoSet().copy(
                title = context.getString(R.string.default_set)
            )
            // Copies are built before addMemoSet runs; each memo with a null setID gets the
            // default set's id, and memos already in a set are left alone.
            val updateMemos = WidgetMemoViewModel._widgetmemos
                .filter { it.setID == null }
                .map { it.copy(setID = defaultSet.id) }
            WidgetMemoViewModel.addMemoSet(defaultSet)
            if (updateMemos.isNotEmpty()) {
                updateMemos.forEach {
                    WidgetMemoViewModel.updateMemo(it)
                }
            }
        }

        val preferences = context.getSharedPreferences(
            "MEMO_PREFERENCE", Context.MODE_PRIVATE
        )
        WidgetMemoViewModel.isProAccount.value = preferences.getBoolean("PRO_ACCOUNT", false)
        WidgetMemoViewModel.forcePay.value = preferences.getBoolean("FORCE_PAY", false)
        WidgetMemoViewModel.forceFunctionPay.value = preferences.getBoolean("FORCE_FUNCTION_PAY", false)
        // Defaults to true when the key is absent, as SETTINGS_LIST_REORDER does; the other
        // boolean keys here default to false.
        WidgetMemoViewModel.freeVerifyCode.value =
            preferences.getBoolean("FREE_VERIFY_CODE_KEY", true)
        WidgetMemoViewModel.oldSMSKey.value =
            preferences.getBoolean("OLD_SMS_KEY", false)
        WidgetMemoViewModel.activityUrl.value =
            preferences.getString("ACTIVITY_URL", null)
        WidgetMemoViewModel.listScroll.value =
            preferences.getBoolean("SETTINGS_LIST_SCROLL", false)
        WidgetMemoViewModel.listReorder.value =
            preferences.getBoolean("SETTINGS_LIST_REORDER", true)
        WidgetMemoViewModel.widgetScaleText.value =
            preferences.getBoolean("SETTINGS_WIDGET_SCALE_TEXT", false)
        WidgetMemoViewModel.widgetSystemFont.value =
            preferences.getBoolean("SETTINGS_WIDGET_SYSTEM_FONT", false)
        // The template gives bindPhoneNumber a String, and an absent key yields the empty default.
        WidgetMemoViewModel.bindPhoneNumber.value =
            "${preferences.getString("BIND_PHONE_NUMBER", "")}"
        WidgetMemoViewModel.userID.value =
            preferences.getString("USERID", null)
        WidgetMemoViewModel.promotionOldUserConsumed.value =
            preferences.getBoolean("PROMOTION_OLD_USER_CONSUMED", false)

        // Reached only after every step above completes, so an exception earlier leaves the flag
        // unset.
        WidgetMemoViewModel.hasloadData = true
    }
}
