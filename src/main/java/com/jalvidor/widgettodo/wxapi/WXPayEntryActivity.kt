/*
 * Receives WeChat Pay results: the SDK handle built in onCreate passes each incoming intent to
 * onResp, which starts a background premium poll on success, or clears the pending-payment mark
 * and shows a toast on any other code, then closes the screen.
 */
package com.jalvidor.widgettodo.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.jalvidor.widgettodo.WidgetMemoApplication
import com.jalvidor.widgettodo.premium.clearPaymentPending
import com.jalvidor.widgettodo.premium.pollPremiumUntilUnlocked
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch

// WeChat app id
private const val AppID = "YOUR_WECHAT_APP_ID"

// 接收微信支付结果：成功后向服务器轮询会员状态，取消或失败则清除待支付标记
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, AppID)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps the activity's stored intent in step with the newest delivery.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Responses of other types are ignored, but the screen still closes.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Launched in the application scope so polling continues after finish() destroys
                // this activity.
                WidgetMemoApplication.applicationScope.launch { pollPremiumUntilUnlocked() }
            } else {
                clearPaymentPending()
                Toast.makeText(this, "支付未完成", Toast.LENGTH_LONG).show()
            }
        }
        // Runs for every response.
        finish()
    }
}
