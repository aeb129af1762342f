package com.jalvidor.widgettodo

import android.widget.Toast

import com.pellalix.prd.sms.auth.Ret

import kotlinx.coroutines.CoroutineScope

/**
 * Shows the message of an SMS auth result as a long toast.
 */
internal class BindPhoneViewBindPhoneViewClosure1x1x1x2x1x1(
    private val ret: Ret
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(MainActivity.activity, ret.msg, Toast.LENGTH_LONG).show()
    }
}
