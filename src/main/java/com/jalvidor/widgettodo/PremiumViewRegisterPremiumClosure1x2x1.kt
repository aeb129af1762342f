/*
 * Suspend lambda object that, when invoked, shows a fixed long toast through MainActivity.activity
 * and ignores its scope.
 */
package com.jalvidor.widgettodo

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

class PremiumViewRegisterPremiumClosure1x2x1 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(MainActivity.activity, "绑定成功", Toast.LENGTH_LONG).show()
    }
}
