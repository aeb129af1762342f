/*
 * Checks the premium state on the server and restores premium status on the device when the server
 * grants it. It builds the request from the user ID, or from the bound phone number when there is
 * no ID, and calls the suspending premiumState. On success it sets the shared pro flag, saves it
 * and shows a fixed notice; otherwise it shows the server's message. The toasts are launched on
 * the scope passed in.
 */
package com.jalvidor.widgettodo

import android.util.Log
import android.widget.Toast
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.apiService
import com.jalvidor.widgettodo.premium.checkPhoneNum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PremiumViewPremiumViewClosure1x1x2x1(
    private val coroutineScope: CoroutineScope
) : suspend () -> Unit {
    override suspend fun invoke() {
        val pairs: MutableMap<String, String> = mutableMapOf()
        val id = WidgetMemoViewModel.userID.value
        if (id != null) {
            pairs["userID"] = id
        }
        // Without a user ID, fall back to the bound phone number
        if (pairs.isEmpty() && checkPhoneNum(WidgetMemoViewModel.bindPhoneNumber.value)) {
            pairs["phone"] = WidgetMemoViewModel.bindPhoneNumber.value
        }
        val api = apiService.premiumState(pairs)

        // A null response changes nothing and shows nothing.
        if (api != null) {
            val scope = coroutineScope
            Log.d("get premium state", api.toString())
            // Status 0 on its own, or a null data block, still leaves the account non-premium and
            // shows the server's message.
            if (api.status == 0 && api.data?.premium == true) {
                WidgetMemoViewModel.isProAccount.value = true
                val editor = WidgetMemoApplication.appContext.editor()
                editor.putBoolean("PRO_ACCOUNT", true)
                // commit writes at once, so the flag is saved before the toast is launched.
                editor.commit()
                scope.launch {
                    Toast.makeText(WidgetMemoApplication.appContext, "已恢复付费用户", Toast.LENGTH_LONG).show()
                }
            } else {
                scope.launch {
                    Toast.makeText(WidgetMemoApplication.appContext, api.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
