/*
 * Binding a phone number, run as a suspend block in a coroutine scope. It saves the number to the
 * view model and to preferences, marks the send state as fetching, then asks the API for that
 * number's user info. A success response copies the uuid and premium flag into the view model and
 * preferences. In the restore-premium scene it also toasts the result. Server errors and thrown
 * exceptions become toasts. After success or a caught exception, the send state returns to None
 * and exit receives true.
 */
package com.jalvidor.widgettodo.premium

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.MainActivity
import com.jalvidor.widgettodo.WidgetMemoApplication
import com.jalvidor.widgettodo.model.NoConnectivityException
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.apiService
import kotlinx.coroutines.CoroutineScope

// Stores the bound phone number, then fetches the user info to restore the account state.
internal class BindPhoneViewBindPhoneViewBindPhoneActionClosure1x1(
    private val viewmodel: WidgetMemoViewModel,
    private val phone: String,
    private val exit: (Boolean) -> Unit,
    private val sendState: MutableState<SMSState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        viewmodel.bindPhoneNumber.value = phone

        // This one editor holds every preference write in the block. The phone is flushed early by
        // apply, and the later user fields are written only by the commit inside the success
        // branch.
        val editor = WidgetMemoApplication.appContext.getSharedPreferences(
            "MEMO_PREFERENCE",
            Context.MODE_PRIVATE
        ).edit()
        editor.putString("BIND_PHONE_NUMBER", phone)
        editor.apply()

        try {
            val body = mapOf("phone" to phone)

            sendState.value = SMSState.FetchUserInfo

            // A null response skips every branch silently and falls through to the reset below.
            apiService.userInfo(body)?.let {
                if (it.status == 0) {
                    it.data?.let { userInfo ->
                        viewmodel.userID.value = userInfo.uuid
                        editor.putString("USERID", userInfo.uuid)
                        // A non-premium result leaves any earlier true value of the pro flag in
                        // place, because nothing here clears it.
                        if (userInfo.premium) {
                            viewmodel.isProAccount.value = true
                            editor.putBoolean("PRO_ACCOUNT", true)
                        }
                        if (viewmodel.bindScene.value == BindPhoneScene.RestorePremium) {
                            if (userInfo.premium) {
                                Toast.makeText(
                                    MainActivity.activity,
                                    "已恢复购买",
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Toast.makeText(
                                    MainActivity.activity,
                                    "非会员用户，无法恢复",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                        editor.commit()
                    }
                } else {
                    // Non-zero status shows the server's message, and no user fields are stored.
                    Toast.makeText(MainActivity.activity, it.message, Toast.LENGTH_LONG).show()
                }
            }
        } catch (e: Exception) {
            if (e is NoConnectivityException) {
                Toast.makeText(MainActivity.activity, "请连接网络", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(MainActivity.activity, e.message, Toast.LENGTH_LONG).show()
            }
        }
        // This runs after both the try path and a caught exception, so the view never stays stuck
        // in FetchUserInfo.
        sendState.value = SMSState.None
        exit(true)
    }
}
