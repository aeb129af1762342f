/*
 * Suspend lambda that reports a captured exception as a long toast, choosing the text by the
 * exception's type.
 */
package com.jalvidor.widgettodo

import android.widget.Toast
import com.jalvidor.widgettodo.model.NoConnectivityException
import kotlinx.coroutines.CoroutineScope

class PremiumViewStartRequestClosure1x1(
    private val e: Exception,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A NoConnectivityException gets a fixed prompt, and any other exception shows its own
        // message.
        if (e is NoConnectivityException) {
            Toast.makeText(MainActivity.activity, "请连接网络", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(MainActivity.activity, e.message, Toast.LENGTH_LONG).show()
        }
    }
}
