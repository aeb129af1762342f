/*
 * Logout handler that clears the bound phone, user ID and pro flag in the view model and resets
 * pending payment state. It then overwrites the same keys in MEMO_PREFERENCE and finally closes
 * the confirm dialog.
 */
package com.jalvidor.widgettodo

import android.content.Context

import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.premium.clearPaymentPending

internal class SettingsPageSettingsPageClosure7x1(
    private val viewModel: WidgetMemoViewModel,
    private val context: Context,
    private val showLogoutConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // 清除所有用户数据
        viewModel.bindPhoneNumber.value = ""
        viewModel.userID.value = null
        viewModel.isProAccount.value = false

        // 重置支付状态
        clearPaymentPending()

        // 清除SharedPreferences中的用户数据
        val sharedPref = context.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
        // These stored values match the view model resets above, so a restart reads the same
        // logged-out state.
        with(sharedPref.edit()) {
            putBoolean("PRO_ACCOUNT", false)
            // A null string removes the USERID key instead of storing a value.
            putString("USERID", null)
            putString("BIND_PHONE_NUMBER", "")
            apply()
        }

        // 强制提交SharedPreferences以确保立即写入
        context.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE).edit().commit()

        // The dialog closes only after every reset above has run.
        showLogoutConfirmDialog.value = false
    }
}
