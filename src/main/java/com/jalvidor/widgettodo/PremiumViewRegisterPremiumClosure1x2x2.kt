/*
 * Suspend lambda that, when invoked, shows the message carried by a captured
 * DataResponse<UserInfo> as a long toast.
 */
package com.jalvidor.widgettodo

import android.widget.Toast
import com.jalvidor.widgettodo.model.DataResponse
import com.jalvidor.widgettodo.model.UserInfo
import kotlinx.coroutines.CoroutineScope

class PremiumViewRegisterPremiumClosure1x2x2(
    private val response: DataResponse<UserInfo>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused, and the toast takes its context from
        // MainActivity.activity.
        Toast.makeText(MainActivity.activity, response.message, Toast.LENGTH_LONG).show()
    }
}
