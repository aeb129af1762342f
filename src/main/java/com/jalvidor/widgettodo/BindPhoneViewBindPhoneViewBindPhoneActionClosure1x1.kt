/*
 * Binds a phone number to the account. It records the number in the view model and in shared
 * preferences, then asks the server for that user and stores the returned user id and premium
 * flag. The class runs as a suspend lambda. It reports progress through sendState: FetchUserInfo
 * is set before the request and None after it. exit(true) follows every outcome that ends in a
 * caught Exception or a normal return.
 */
package com.jalvidor.widgettodo

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.model.NoConnectivityException
import com.jalvidor.widgettodo.model.UserInfo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.apiService

import kotlinx.coroutines.CoroutineScope

/**
 * Stores the bound phone number, then fetches the user info for it and
 * persists the user id and premium state.
 */
internal class BindPhoneViewBindPhoneViewBindPhoneActionClosure1x1(
    private val viewModel: WidgetMemoViewModel,
    private val bindPhoneNumber: String,
    private val exit: (result: Boolean) -> Unit,
    private val sendState: MutableState<SMSState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.bindPhoneNumber.value = bindPhoneNumber
        val preference = WidgetMemoApplication.appContext
            .getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
        val editor = preference.edit()
        editor.putString("BIND_PHONE_NUMBER", bindPhoneNumber)
        // commit() writes synchronously, so the number is saved before the request starts. The
        // same editor is committed again at the end to persist the user fields.
        editor.commit()

        try {
            val param = mapOf("phone" to bindPhoneNumber)
            sendState.value = SMSState.FetchUserInfo
            val response = apiService.userInfo(param)
            response?.let {
                // A missing status or any nonzero status counts as failure, and the server's
                // message is shown. Only status 0 goes on to read data.
                if (null == it.status || it.status != 0) {
                    Toast.makeText(MainActivity.activity, it.message, Toast.LENGTH_LONG).show()
                } else {
                    val user: UserInfo? = it.data
                    user?.let {
                        val uuid = it.uuid
                        viewModel.userID.value = uuid
                        editor.putString("USERID", uuid)
                        // Premium is only ever set to true here. A non-premium reply leaves any
                        // earlier PRO_ACCOUNT value as it was.
                        if (it.premium) {
                            viewModel.isProAccount.value = true
                            editor.putBoolean("PRO_ACCOUNT", true)
                        }
                        // In the RestorePremium scene, a message tells the user whether the
                        // restore worked, based on the same premium flag.
                        if (viewModel.bindScene.value == BindPhoneScene.RestorePremium) {
                            if (it.premium) {
                                Toast.makeText(MainActivity.activity, "已恢复购买", Toast.LENGTH_LONG)
                                    .show()
                            } else {
                                Toast.makeText(
                                    MainActivity.activity, "非会员用户，无法恢复",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                        // This second commit is skipped when the status fails or data is null, so
                        // only the phone number stays saved.
                        editor.commit()
                    }
                }
            }
        } catch (e: Exception) {
            // A connectivity failure shows a fixed prompt. Any other exception shows its own
            // message, which can be null.
            if (e is NoConnectivityException) {
                Toast.makeText(MainActivity.activity, "请连接网络", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(MainActivity.activity, e.message, Toast.LENGTH_LONG).show()
            }
        }
        // Runs after success, a server error or a caught exception, so the state always resets and
        // exit(true) is reported even when the lookup failed.
        sendState.value = SMSState.None
        exit(true)
    }
}
