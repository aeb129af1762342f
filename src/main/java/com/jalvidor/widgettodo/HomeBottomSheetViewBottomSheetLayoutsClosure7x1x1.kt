/*
 * A callback for an optional AgreementCase: either agreement case only runs the navigation lambda,
 * while null records consent and closes the privacy sheet inside a coroutine.
 */
package com.jalvidor.widgettodo

import android.content.Context

import androidx.compose.material.ModalBottomSheetState

import com.jalvidor.widgettodo.instruction.AgreementCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 隐私面板回调：查看协议或隐私政策时跳转，传入 null 表示同意 */
internal class HomeBottomSheetViewBottomSheetLayoutsClosure7x1x1(
    private val coroutineScope: CoroutineScope,
    private val naviPrivacy: () -> Unit,
    private val privacyState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val content: Context,
) : (AgreementCase?) -> Unit {
    override fun invoke(ac: AgreementCase?) {
        when (ac) {
            AgreementCase.Agreement -> naviPrivacy()
            AgreementCase.Privacy -> naviPrivacy()
            null -> coroutineScope.launch {
                // 写入隐私确认并收起面板，更新设置，未展示过演示时弹出演示备忘
                val preferences = WidgetMemoApplication.appContext
                    .getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
                // apply() writes to disk asynchronously, but later reads of these preferences see
                // the new value at once.
                preferences.edit().putBoolean("Privacy_Confirm_Key", true).apply()
                privacyState.hide()
                updateSettings(coroutineScope)
                // A missing flag reads as false, so the demo dialog is shown the first time
                // consent is given; this callback never sets the flag itself.
                if (!preferences.getBoolean("DEMO_MEMO_SHOW", false)) {
                    showDemoMemoDialog(scope, content)
                }
            }
            else -> Unit
        }
    }
}
