package com.jalvidor.widgettodo

import android.content.Context
import android.util.Log
import androidx.compose.runtime.Composable
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.apiService
import com.jalvidor.widgettodo.ui.theme.WidgetTodoTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun updateSettings(coroutineScope: CoroutineScope) {
    coroutineScope.launch {
        try {
            val settingResp = apiService.fetchSetting()
            val promotion = settingResp?.data
            if (null != promotion) {
                Log.d("Settings Data", promotion.toString())
                WidgetMemoViewModel.activityUrl.value = promotion.activityUrl
                WidgetMemoViewModel.forcePay.value = promotion.forcePay
                WidgetMemoViewModel.forceFunctionPay.value = promotion.forceFunctionPay
                WidgetMemoViewModel.freeVerifyCode.value = promotion.freeVerifyCode
                WidgetMemoViewModel.oldSMSKey.value = promotion.oldSMSCode
                WidgetMemoViewModel.showRatingDialogEnabled.value = promotion.showRatingDialog
                WidgetMemoViewModel.updatePromotion(
                    promotion.promotion,
                    promotion.longTermPromotion,
                    WidgetMemoApplication.appContext
                )

                val preference = WidgetMemoApplication.appContext.getSharedPreferences(
                    "MEMO_PREFERENCE",
                    Context.MODE_PRIVATE
                )
                val editor = preference.edit()
                editor.putBoolean("FORCE_PAY", promotion.forcePay)?.putBoolean("FREE_VERIFY_CODE_KEY", promotion.freeVerifyCode)
                    ?.putBoolean("OLD_SMS_KEY", promotion.oldSMSCode)
                    ?.putBoolean("FORCE_FUNCTION_PAY", promotion.forceFunctionPay)
                    ?.putString("ACTIVITY_URL", promotion.activityUrl)
                editor.apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

@Composable
fun DefaultPreview() {
    WidgetTodoTheme {
        MainScreen()
    }
}
