/*
 * Tracks a stored pending-payment flag and confirms premium status with the server once a payment
 * has been started. markPaymentPending sets the flag, and pollPremiumIfPaymentPending later reads
 * it and runs pollPremiumUntilUnlocked. That poll queries the server by user ID or phone. When the
 * server confirms premium, it sets both the in-memory and stored premium flags and clears the
 * pending flag.
 */
package com.jalvidor.widgettodo.premium

import android.util.Log
import com.jalvidor.widgettodo.WidgetMemoApplication
import com.jalvidor.widgettodo.editor
import com.jalvidor.widgettodo.model.UserInfo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.apiService
import com.jalvidor.widgettodo.preference
import kotlinx.coroutines.delay

private const val TAG = "PremiumPaymentPoll"
const val PaymentPendingKey = "PAYMENT_PENDING"

fun markPaymentPending() {
    val context = WidgetMemoApplication.appContext
    context.editor().putBoolean(PaymentPendingKey, true).apply()
}

fun clearPaymentPending() {
    val context = WidgetMemoApplication.appContext
    context.editor().putBoolean(PaymentPendingKey, false).apply()
}

fun isPaymentPending(): Boolean {
    val context = WidgetMemoApplication.appContext
    return context.preference().getBoolean(PaymentPendingKey, false)
}

/**
 * Sends the user ID when it is non-blank, and otherwise the bound phone if checkPhoneNum accepts
 * it; returns null when neither is usable, which makes polling return false at once.
 */
private fun premiumParams(): Map<String, String>? {
    val params = mutableMapOf<String, String>()
    val uid = WidgetMemoViewModel.userID.value
    if (!uid.isNullOrBlank()) {
        params["userID"] = uid
    }
    if (params.isEmpty() && checkPhoneNum(WidgetMemoViewModel.bindPhoneNumber.value)) {
        params["phone"] = WidgetMemoViewModel.bindPhoneNumber.value
    }
    return params.takeIf { it.isNotEmpty() }
}

/**
 * Apply premium entitlement back to the on-device state: the in-memory flag
 * and the persisted preference.
 */
fun unlockPremiumLocally() {
    WidgetMemoViewModel.isProAccount.value = true
    // commit writes synchronously, so the stored flag is in place when this returns.
    WidgetMemoApplication.appContext.editor().putBoolean("PRO_ACCOUNT", true).commit()
}

/**
 * Polls the server for the premium state until it is unlocked or the
 * attempts run out, waiting [delayMs] between attempts.
 */
suspend fun pollPremiumUntilUnlocked(
    maxAttempts: Int = 5,
    delayMs: Long = 500L,
): Boolean {
    val params = premiumParams() ?: return false
    repeat(maxAttempts) {
        // The local flag is checked before every request, so an unlock from another path ends the
        // loop and still clears the pending flag.
        if (WidgetMemoViewModel.isProAccount.value) {
            clearPaymentPending()
            return true
        }
        try {
            val response = apiService.premiumState(params)
            // Both a zero status and premium == true are required; anything else, including a null
            // response, counts as a failed attempt.
            if (response?.status == 0 && response.data?.premium == true) {
                unlockPremiumLocally()
                clearPaymentPending()
                Log.d(TAG, "Premium unlocked via server poll")
                return true
            }
        } catch (e: Exception) {
            Log.w(TAG, "Poll attempt failed", e)
        }
        // The delay also runs after the last attempt, so the defaults give at most 5 requests and
        // 2.5 s of waiting; on false the pending flag stays set for a later call.
        delay(delayMs)
    }
    return false
}

suspend fun pollPremiumIfPaymentPending() {
    // Skips the network unless a payment was marked pending and premium is not already active.
    if (!isPaymentPending() || WidgetMemoViewModel.isProAccount.value) return
    pollPremiumUntilUnlocked()
}
