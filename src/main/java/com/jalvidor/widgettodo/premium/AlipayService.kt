/*
 * Runs an Alipay purchase on GlobalScope, so it is not tied to the caller's lifetime. end runs as
 * soon as the order request returns, before paying, and also whenever anything throws. Both toasts
 * are posted through coroutineScope. markPaymentPending runs before the SDK call, and
 * clearPaymentPending runs after any non-success result.
 */
package com.jalvidor.widgettodo.premium

import android.util.Log
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.jalvidor.widgettodo.MainActivity
import com.jalvidor.widgettodo.model.NoConnectivityException
import com.jalvidor.widgettodo.model.apiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 支付宝：向服务器要订单串，交给支付宝 SDK 支付（不在主线程），支付成功后轮询会员状态
fun getAlipayOrderAndPay(
    coroutineScope: CoroutineScope,
    end: () -> Unit,
    useLongTermPromotionPrice: Boolean = false
) {
    GlobalScope.launch {
        try {
            val response = apiService.getOrderInfo(orderParams(useLongTermPromotionPrice))
            end()
            Log.d("Order", "$response")
            val order = response.data
            if (response.code == 0 && order != null) {
                markPaymentPending()
                // payV2 blocks until the payment flow ends and returns a map of result fields.
                val result = PayTask(MainActivity.activity).payV2(order, true)
                Log.d("Alipay", "$result")
                // Only resultStatus 9000 counts as success; any other status clears the pending
                // mark.
                if (result["resultStatus"] == "9000") {
                    pollPremiumUntilUnlocked()
                } else {
                    clearPaymentPending()
                }
            } else {
                // A nonzero code or a missing order shows the server's msg; on this path the
                // pending mark was never set.
                coroutineScope.launch {
                    Toast.makeText(MainActivity.activity, response.msg, Toast.LENGTH_LONG).show()
                }
            }
        } catch (e: Exception) {
            end()
            coroutineScope.launch {
                // No-connectivity failures get a fixed prompt, and other failures show the
                // exception's own message.
                val message = if (e is NoConnectivityException) "请连接网络" else e.message
                Toast.makeText(MainActivity.activity, message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
