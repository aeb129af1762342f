/*
 * Checks an SMS verify code when invoked in a coroutine. Status 0 hands the current phoneNumber to
 * bindPhoneAction; any other result, including a request that threw, resets sendState to None and
 * sets errorMessage.
 */
package com.jalvidor.widgettodo.premium

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.apiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Checks the SMS verify code; binds the phone on success, shows the error otherwise.
internal class BindPhoneViewBindPhoneViewClosure1x1x2x1(
    private val params: Map<String, String>,
    private val bindPhoneAction: (phone: String) -> Job,
    private val phoneNumber: MutableState<String>,
    private val sendState: MutableState<SMSState>,
    private val errorMessage: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = try {
            apiService.checkSmsVerifyCode(params)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope is not reported as a failed check.
            throw e
        } catch (e: Exception) {
            null
        }
        if (response?.status == 0) {
            // The returned Job is not joined here, so this call does not wait for the binding to
            // finish.
            bindPhoneAction(phoneNumber.value)
        } else {
            sendState.value = SMSState.None
            errorMessage.value = response?.message ?: "验证失败"
        }
    }
}
