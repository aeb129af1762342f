/*
 * Requests a payment order from the backend for the current user and starts payment through the
 * WeChat Open SDK. getWxpayOrderAndPay builds the request parameters, calls apiService, decodes
 * the response's data string into WxpayOrderInfo and passes it to toWxpay, which copies it into a
 * PayReq and sends it. The network call runs in GlobalScope, while toasts are launched in the
 * caller's coroutineScope.
 */
package com.jalvidor.widgettodo

import android.util.Log
import android.widget.Toast
import com.jalvidor.widgettodo.model.NoConnectivityException
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.WxpayOrderInfo
import com.jalvidor.widgettodo.model.apiService
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString

private val AppID = "YOUR_WX_APP_ID"


fun getAppID():String{
    return AppID
}

fun toWxpay(orderInfo: WxpayOrderInfo) {
    val appContext = WidgetMemoApplication.appContext
    // A new API object is created and registered with the same AppID on every payment.
    val api: IWXAPI = WXAPIFactory.createWXAPI(appContext, AppID)
    //注册APPID
    val isRegister = api.registerApp(AppID)
    Log.d("Wxpay Register",isRegister.toString())
    // Each field is copied one-to-one from the order; package is backquoted because it is a Kotlin
    // keyword.
    val request: PayReq? = PayReq().also {
        it.appId = orderInfo.appid
        it.partnerId = orderInfo.partnerid
        it.prepayId = orderInfo.prepayid
        it.packageValue = orderInfo.`package`
        it.nonceStr = orderInfo.noncestr
        it.timeStamp = orderInfo.timestamp
        it.sign = orderInfo.sign
    }
    request?.let {
        api.sendReq(it as BaseReq)
    }
}

fun getWxpayOrderAndPay(
    coroutineScope: CoroutineScope,
    end: ()-> Unit
) {
    GlobalScope.launch {
        val params: MutableMap<String, String?> = mutableMapOf()
        val userID = WidgetMemoViewModel.userID.value
        userID?.let {
            params.put("userID", it)
        }
        // Phone is sent only when there is no userID and checkPhoneNum accepts it; with userID
        // "u1" the map is just {userID=u1}.
        if (params.isEmpty() && checkPhoneNum(WidgetMemoViewModel.bindPhoneNumber.value)){
            params.put("phone", WidgetMemoViewModel.bindPhoneNumber.value)
        }
        Log.d("Order params",params.toString())
        try{
            val resp = apiService.getWxpayOrderInfo(params)
            resp?.let {
                end()
                Log.d("Order", resp.toString())
                // A missing code or any nonzero code shows the server's msg; code 0 with null data
                // does nothing further.
                if (it.code == null || it.code!=0){
                    coroutineScope.launch {
                        Toast.makeText(MainActivity.activity, resp.msg, Toast.LENGTH_LONG).show()
                    }
                }else if (it.data!=null){
                    // ignoreUnknownKeys lets extra fields in data decode without failing.
                    val json = Json { ignoreUnknownKeys = true }
                    val orderInfo = json.decodeFromString<WxpayOrderInfo>(it.data)
                    toWxpay(orderInfo)
                }
            }
        }catch (e:Exception){
            end()
            coroutineScope.launch {
                // A connectivity failure gets a fixed prompt; other exceptions show their own
                // message.
                if (e is NoConnectivityException){
                    Toast.makeText(MainActivity.activity, "请连接网络", Toast.LENGTH_LONG).show()
                }else{
                    Log.d("WxpayService", e.message.toString())
                    Toast.makeText(MainActivity.activity, e.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

}
