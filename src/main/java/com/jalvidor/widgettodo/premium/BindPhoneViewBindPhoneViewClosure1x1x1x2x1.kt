/*
 * Sends an SMS verify code request when invoked in a coroutine and writes the outcome to the
 * shared sendState: status 0 marks the code as sent, and any other result resets the state and
 * shows a long toast.
 */
package com.jalvidor.widgettodo.premium

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.MainActivity
import com.jalvidor.widgettodo.model.apiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// Requests an SMS verify code and updates the send state from the response.
internal class BindPhoneViewBindPhoneViewClosure1x1x1x2x1(
    private val params: Map<String, String>,
    private val sendState: MutableState<SMSState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = try {
            apiService.sendSmsVerifyCode(params)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine ends instead of counting as a failed send.
            throw e
        } catch (e: Exception) {
            null
        }
        // A null response from a caught exception also fails this check and takes the error
        // branch.
        if (response?.status == 0) {
            sendState.value = SMSState.Sended
        } else {
            sendState.value = SMSState.None
            val message = response?.message ?: "发送失败"
            Toast.makeText(MainActivity.activity, message, Toast.LENGTH_LONG).show()
        }
    }
}
