/*
 * Requests a WeChat Pay order from the server and hands it to the WeChat SDK. getWxpayOrderAndPay
 * builds parameters with orderParams, fetches the order in a background coroutine, decodes the
 * returned JSON string into WxpayOrderInfo and calls toWxpay. toWxpay marks the payment pending,
 * registers the app with the SDK and sends the pay request. Server errors and exceptions are shown
 * as toasts launched in the caller's coroutineScope.
 */
package com.jalvidor.widgettodo.premium

import android.util.Log
import android.widget.Toast
import com.jalvidor.widgettodo.MainActivity
import com.jalvidor.widgettodo.WidgetMemoApplication
import com.jalvidor.widgettodo.model.NoConnectivityException
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.WxpayOrderInfo
import com.jalvidor.widgettodo.model.apiService
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

val AppID = "YOUR_WECHAT_APP_ID"

fun toWxpay(orderInfo: WxpayOrderInfo) {
    // Marked before the SDK is opened so that pollPremiumIfPaymentPending will later check the
    // server.
    markPaymentPending()
    val wxApi: IWXAPI = WXAPIFactory.createWXAPI(WidgetMemoApplication.appContext, AppID)
    // The SDK client is registered with the app ID before sendReq; the register result is only
    // logged.
    val registerResult = wxApi.registerApp(AppID)
    Log.d("Wxpay Register", registerResult.toString())
    // Each PayReq field is copied from the server's order; package is backticked because it is a
    // Kotlin keyword.
    val request = PayReq().apply {
        appId = orderInfo.appid
        partnerId = orderInfo.partnerid
        prepayId = orderInfo.prepayid
        packageValue = orderInfo.`package`
        nonceStr = orderInfo.noncestr
        timeStamp = orderInfo.timestamp
        sign = orderInfo.sign
    }
    wxApi.sendReq(request)
}

fun getWxpayOrderAndPay(
    coroutineScope: CoroutineScope,
    end: () -> Unit,
    useLongTermPromotionPrice: Boolean = false
) {
    // Network work runs in GlobalScope, while toasts go through the caller's coroutineScope.
    GlobalScope.launch {
        val requestOrderParams = orderParams(useLongTermPromotionPrice)
        try {
            val response = apiService.getWxpayOrderInfo(requestOrderParams)
            if (response != null) {
                // end runs as soon as a non-null response arrives, before the result code is
                // checked; the catch block calls it for exceptions.
                end()
                Log.d("Order", "$response")
                if (response.code == 0) {
                    response.data?.let {
                        // data is itself a JSON string; ignoreUnknownKeys lets extra fields in it
                        // pass without a decode error.
                        val json = Json { ignoreUnknownKeys = true }
                        val wxpayOrderInfo = json.decodeFromString<WxpayOrderInfo>(it)
                        toWxpay(wxpayOrderInfo)
                    }
                } else {
                    coroutineScope.launch {
                        Toast.makeText(
                            MainActivity.activity,
                            response.msg,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }
        } catch (e: Exception) {
            end()
            coroutineScope.launch {
                // A NoConnectivityException gets a fixed network message; other exceptions show
                // their own message.
                if (e is NoConnectivityException) {
                    Toast.makeText(MainActivity.activity, "请连接网络", Toast.LENGTH_LONG).show()
                } else {
                    Log.d("WxpayService", e.message.toString())
                    Toast.makeText(
                        MainActivity.activity,
                        e.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}

// 下单参数：用户 ID（没有时用绑定的手机号），以及优惠价
fun orderParams(useLongTermPromotionPrice: Boolean): Map<String, String> {
        val requestOrderParams: MutableMap<String, String> = mutableMapOf()
        // userID is used whenever it is non-null; the phone is added only when no user ID was set
        // and checkPhoneNum accepts it, so the map holds at most one of the two.
        WidgetMemoViewModel.userID.value?.let { requestOrderParams["userID"] = it }
        if (requestOrderParams.isEmpty() && checkPhoneNum(WidgetMemoViewModel.bindPhoneNumber.value)) {
            requestOrderParams["phone"] = WidgetMemoViewModel.bindPhoneNumber.value
        }
        // The long-term price wins when requested; otherwise the time-limited price is sent only
        // if shouldApplyTimeLimitedPromotionPrice allows it. If the chosen promotion or its price
        // is null, no price key is added.
        if (useLongTermPromotionPrice) {
            WidgetMemoViewModel.longTermPromotion.value?.price?.let {
                requestOrderParams["price"] = it
            }
        } else if (WidgetMemoViewModel.shouldApplyTimeLimitedPromotionPrice()) {
            WidgetMemoViewModel.promotion.value?.price?.let {
                requestOrderParams["price"] = it
            }
        }
        Log.d("Order params", "$requestOrderParams")
        return requestOrderParams
}
