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
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope

import com.jalvidor.widgettodo.InAppPurchase.BillingDataSource
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.paper.widgetExtraMemoID
import com.jalvidor.widgettodo.premium.pollPremiumIfPaymentPending
import com.jalvidor.widgettodo.tool.scheduleDailyTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
        lateinit var activity: MainActivity
    }

    var billingDataSource: BillingDataSource? = null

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

    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = applicationContext
        activity = this
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            WidgetTodoApp()
        }

        scheduleDailyTask()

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
        if(pre.getBoolean("Privacy_Confirm_Key",false)) { updateSettings(coroutineScope) }
    }

    private fun showSettingsDialog() {
        val activity = this
        AlertDialog.Builder(this)
            .setTitle("需要通知权限")
            .setMessage("应用需要通知权限来显示通知。请在设置中手动授予通知权限。")
            .setPositiveButton("去设置") { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                startActivity(intent)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    override fun onPause() {
        super.onPause()
        coroutineScope.cancel()
    }

    fun restorePurchaseIfNeeded() {
    }


    fun launchFromWidget() {
        val memoID = intent.getStringExtra(widgetExtraMemoID)
        Log.d("launchFromWidget: ", memoID ?: "")
        intent.removeExtra(widgetExtraMemoID)
        val memo = WidgetMemoViewModel.widgetmemos.find { it.id.toString() == memoID }
        if (memo != null) { WidgetMemoViewModel.onWidgetMemo.value = memo }
    }
}
