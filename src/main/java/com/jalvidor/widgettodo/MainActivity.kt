/*
 * Hosts the Compose app and exposes itself and the application context through static fields. Each
 * resume resumes billing for non-pro accounts and opens a memo passed in from a widget. It also
 * polls a pending payment and, once privacy has been confirmed, fetches remote settings.
 * updateSettings copies those settings into WidgetMemoViewModel state and MEMO_PREFERENCE. Its
 * coroutine runs in a Main-dispatcher scope whose children onPause cancels.
 */
package com.jalvidor.widgettodo

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope

import com.jalvidor.widgettodo.InAppPurchase.BillingDataSource
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.apiService
import com.jalvidor.widgettodo.paper.widgetExtraMemoID
import com.jalvidor.widgettodo.premium.pollPremiumIfPaymentPending
import com.jalvidor.widgettodo.tool.scheduleDailyTask
import com.jalvidor.widgettodo.ui.theme.WidgetTodoTheme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {

    /**
     * Set at the start of onCreate; being lateinit, reading either before the first onCreate
     * throws UninitializedPropertyAccessException.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
        lateinit var activity: MainActivity
    }

    var billingDataSource: BillingDataSource? = null

    /**
     * Launchers are registered as property initialisers, before the activity starts, as the
     * Activity Result API requires. Only a denied notification permission triggers any action: the
     * settings dialog.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (!isGranted) {
            // 用户拒绝了权限，显示说明对话框或引导用户到设置页面
            showSettingsDialog()
        }
    }
    val requestForegroundServicePermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ ->

    }
    val requestExactAlarmPermissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
    }

    /**
     * Not tied to the lifecycle, so onPause cancels its children by hand while the scope itself
     * stays usable.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = applicationContext
        activity = this
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            WidgetTodoApp()
        }

        scheduleDailyTask(this)

        // Left null here, so billingDataSource?.resume() in onResume does nothing unless another
        // caller assigns it.
        billingDataSource = null

        restorePurchaseIfNeeded()
    }
    override fun onResume() {
        super.onResume()
        if (!WidgetMemoViewModel.isProAccount.value) {
            billingDataSource?.resume()
        }
        launchFromWidget()
        lifecycleScope.launch {
            pollPremiumIfPaymentPending()
        }
        val pre = WidgetMemoApplication.appContext.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
        // The flag defaults to false, so settings are never fetched before the privacy prompt has
        // been accepted.
        if(pre.getBoolean("Privacy_Confirm_Key",false)) { updateSettings(coroutineScope) }
    }

    private fun showSettingsDialog() {
        val activity = this
        AlertDialog.Builder(this)
            .setTitle("需要通知权限")
            .setMessage("应用需要通知权限来显示通知。请在设置中手动授予通知权限。")
            .setPositiveButton("去设置") { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A package URI makes the settings screen open on this app's own details page.
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                startActivity(intent)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    override fun onPause() {
        super.onPause()
        // 只取消进行中的请求：scope 本身还要在 onResume 里再用
        coroutineScope.coroutineContext.cancelChildren()
    }

    fun restorePurchaseIfNeeded() {
    }


    fun launchFromWidget() {
        // Null when the activity was not opened from a widget; then find matches nothing, because
        // toString never returns null.
        val memoID = intent.getStringExtra(widgetExtraMemoID)
        Log.d("launchFromWidget: ", memoID ?: "")
        // Removing the extra stops later resumes with the same intent from re-selecting the memo.
        intent.removeExtra(widgetExtraMemoID)
        val memo = WidgetMemoViewModel.widgetmemos.find { it.id.toString() == memoID }
        if (memo != null) { WidgetMemoViewModel.onWidgetMemo.value = memo }
    }
}

@Composable
fun WidgetTodoApp() {
    WidgetTodoTheme {
        MainScreen()
    }
}

@Composable
fun MainScreen() {
    AppRouter()
}

/**
 * Fetches remote settings and pushes each field into WidgetMemoViewModel state. Four flags and the
 * activity URL are also persisted in MEMO_PREFERENCE. Any exception is printed and swallowed,
 * leaving earlier values in place. A cancellation from onPause also lands in this catch.
 */
fun updateSettings(coroutineScope: CoroutineScope) {
    coroutineScope.launch {
        try {
            val settingResp = apiService.fetchSetting()
            // A null response or null data skips every update.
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
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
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
