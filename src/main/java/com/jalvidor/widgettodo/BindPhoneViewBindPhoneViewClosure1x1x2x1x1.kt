package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.sms.HttpRequestUtils

import kotlinx.coroutines.Job

/**
 * Verifies the SMS code and binds the phone number on success,
 * otherwise resets the send state and shows the server message.
 */
internal class BindPhoneViewBindPhoneViewClosure1x1x2x1x1(
    private val code: String,
    private val bindPhoneAction: (String) -> Job,
    private val phoneNumberState: MutableState<String>,
    private val smsTokenState: MutableState<String>,
    private val sendState: MutableState<SMSState>,
    private val errorMessageState: MutableState<String>
) : Runnable {
    override fun run() {
        val resp = HttpRequestUtils.verifyCode(
            phoneNumberState.value,
            smsTokenState.value,
            code
        )
        // A null response is handled like a rejected code: the send state drops back to None and
        // the error text is set.
        if (resp != null && resp.isData) {
            bindPhoneAction(phoneNumberState.value)
        } else {
            sendState.value = SMSState.None
            // Without a response there is no server message, so the error text becomes an empty
            // string.
            errorMessageState.value = resp?.message ?: ""
        }
    }
}
