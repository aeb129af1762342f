/*
 * Builds the home screen's four modal bottom sheets (settings, auto-backup, privacy and premium)
 * and the one-time prompt that offers to import demo memos. BottomSheetLayouts gets three sheet
 * states from its caller, owns the backup sheet state itself, and hands each sheet's content a
 * closure object that carries the states, scopes and dialog flags it needs. Sheets are narrowed to
 * 400 dp on wide screens, where a full-screen overlay is drawn by hand instead of the sheet's own
 * scrim. The demo prompt records its flag in MEMO_PREFERENCE on either button, and the import
 * itself runs in a coroutine that copies an asset zip into the cache and passes it to BackupUtils.
 */
package com.jalvidor.widgettodo

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import com.jalvidor.widgettodo.appearance.AutoBackupView
import com.jalvidor.widgettodo.instruction.PrivacyAndPermissionScreen
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.tool.BackupUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stacks one ModalBottomSheetLayout per sheet, each with an empty content slot, so every layout
 * only hosts its sheet and is shown or hidden through its own ModalBottomSheetState. The overlay
 * is emitted first, so the sheets are laid out above it.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@ExperimentalMaterialApi
@Composable
fun BottomSheetLayouts(
    viewModel: WidgetMemoViewModel,
    coroutineScope: CoroutineScope,
    naviPrivacy: () -> Unit,
    showBindPhoneDialog: MutableState<Boolean>,
    showPaySelectorDialog: MutableState<Boolean>,
    showGetOrderIndicator: MutableState<Boolean>,
    premiumBindPhoneDialog: MutableState<Boolean>,
    settingsState: ModalBottomSheetState,
    premiumState: ModalBottomSheetState,
    privacyState: ModalBottomSheetState,
    onNavigateToTrash: () -> Unit = {}
) {
    // Reading LocalConfiguration recomposes this function when the screen width changes, for
    // example on rotation, so the padding and scrim choice are recomputed.
    val configuration = LocalConfiguration.current
    // skipHalfExpanded = true limits the backup sheet to Hidden and Expanded. This state is
    // remembered here, so only closures built in this function can open it.
    val backupState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // This scope is tied to this composition and is passed only to the privacy sheet's closure,
    // alongside the caller's coroutineScope.
    val privacyScope = rememberCoroutineScope()
    val context = LocalContext.current

    // 宽度超过 maxSheetWidth 时，用水平 padding 限制 bottom sheet 宽度并使用透明遮罩
    val isLargeScreen = configuration.screenWidthDp >= 600
    // Target sheet width in dp. Each side gets half of the remaining width as padding.
    val maxSheetWidth = 400
    // Example: at 800 dp the padding is (800 - 400) / 2 = 200 per side, leaving a 400 dp sheet. At
    // 360 dp the result is -20, which maxOf clamps to 0, giving a full-width sheet. Between 401
    // and 599 dp the padding is positive, so the scrim is transparent, but isLargeScreen is false
    // and the overlay below is not drawn.
    val horizontalPadding = maxOf(0, (configuration.screenWidthDp - maxSheetWidth) / 2)

    // 宽屏使用透明的 scrimColor（完全透明），窄屏保持默认遮罩
    val scrimColor =
        if (horizontalPadding > 0) {
            // 宽屏：完全透明
            Color.White.copy(alpha = 0f)
        } else {
            // 窄屏：使用默认遮罩
            ModalBottomSheetDefaults.scrimColor
        }

    // 大屏且有 bottom sheet 展开时，自绘全屏遮罩，点击后收起 bottom sheet
    if (isLargeScreen && (
                settingsState.targetValue == ModalBottomSheetValue.Expanded ||
                        premiumState.targetValue == ModalBottomSheetValue.Expanded ||
                        backupState.targetValue == ModalBottomSheetValue.Expanded ||
                        privacyState.targetValue == ModalBottomSheetValue.Expanded
                    )
    ) {
        // indication = null means taps on the overlay show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Because targetValue is checked, the overlay appears as soon as a sheet starts animating
        // toward Expanded and is removed once it heads back to Hidden. A click launches
        // HomeBottomSheetViewBottomSheetLayoutsClosure3x1 with the settings, premium and privacy
        // states.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = ModalBottomSheetDefaults.scrimColor)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        coroutineScope.launch(block = HomeBottomSheetViewBottomSheetLayoutsClosure3x1(settingsState, premiumState, privacyState))
                    }
                )
        ) {}
    }

    // The sheet background is transparent and the elevation is zero, so each page's own content
    // draws its visible surface. The horizontal padding on the layout is what narrows the sheet on
    // wide screens.
    ModalBottomSheetLayout(
        sheetContent = {
            // 使用外层 Box 居中内容
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .systemBarsPadding()
                    .padding(horizontal = 12.dp)
                    .padding(bottom = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                // The settings closure gets backupState and premiumState in addition to
                // settingsState, so actions in settings can reach the other sheets.
                SettingsPage(
                    viewModel,
                    HomeBottomSheetViewBottomSheetLayoutsClosure5x1x1(
                        naviPrivacy,
                        coroutineScope,
                        showBindPhoneDialog,
                        viewModel,
                        onNavigateToTrash,
                        settingsState,
                        backupState,
                        premiumState
                    )
                )
            }
        },
        modifier = Modifier.padding(horizontal = horizontalPadding.dp),  // 用 padding 居中
        sheetState = settingsState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = scrimColor,
    ) {}

    // The auto-backup sheet's closure gets both backupState and premiumState.
    ModalBottomSheetLayout(
        sheetContent = {
            AutoBackupView(
                HomeBottomSheetViewBottomSheetLayoutsClosure6x1(
                    coroutineScope,
                    backupState,
                    premiumState
                )
            )
        },
        modifier = Modifier.padding(horizontal = horizontalPadding.dp),  // 用 padding 居中
        sheetState = backupState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = scrimColor,
    ) {}

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .systemBarsPadding()
                    .padding(bottom = 16.dp)
                    .padding(horizontal = 12.dp)
            ) {
                // The privacy closure gets the Android Context along with both coroutine scopes.
                PrivacyAndPermissionScreen(
                    HomeBottomSheetViewBottomSheetLayoutsClosure7x1x1(
                        coroutineScope,
                        naviPrivacy,
                        privacyState, privacyScope,
                        context
                    )
                )
            }
        },
        modifier = Modifier.padding(horizontal = horizontalPadding.dp),  // 用 padding 居中
        sheetState = privacyState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = scrimColor,
    ) {}

    ModalBottomSheetLayout(
        sheetContent = {
            // 使用外层 Box 居中内容
            Box(
                modifier = Modifier
                    .systemBarsPadding()
                    .padding(horizontal = 12.dp)
                    .padding(bottom = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                // The premium closure gets the pay selector and bind-phone dialog flags along with
                // the view model.
                PremiumView(
                    HomeBottomSheetViewBottomSheetLayoutsClosure8x1x1(
                        coroutineScope,
                        premiumState,
                        showPaySelectorDialog,
                        viewModel,
                        showBindPhoneDialog
                    )
                )
            }
        },
        modifier = Modifier.padding(horizontal = horizontalPadding.dp),  // 用 padding 居中
        sheetState = premiumState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = scrimColor,
    ) {}
}

/**
 * Shows a platform AlertDialog, so it needs a Context that can host a dialog. It is not a
 * composable and can be called from click handlers.
 */
fun showDemoMemoDialog(coroutineScope: CoroutineScope, context: Context) {
    AlertDialog.Builder(context).apply {
        setTitle(context.getString(R.string.import_demo_title))
        setMessage(context.getString(R.string.import_demo_message))
        // The positive button starts the import before writing the flag. The import runs in its
        // own coroutine, so the flag is written without waiting for the import to finish.
        setPositiveButton(context.getString(R.string.import_key)) { dialog, which ->
            importDemoMemos(coroutineScope, context)
            // Preferences are opened from the application context, not the dialog's context, so
            // the flag lands in the app-wide MEMO_PREFERENCE file.
            val sharedPreferences: SharedPreferences = WidgetMemoApplication.appContext
                .getSharedPreferences(
                    "MEMO_PREFERENCE",
                    Context.MODE_PRIVATE
                )
            sharedPreferences.edit {
                putBoolean("DEMO_MEMO_SHOW", true)
            }
        }
        // Cancel writes the same DEMO_MEMO_SHOW = true as import, so the flag is set whichever
        // button is chosen.
        setNegativeButton(context.getString(R.string.cancel)) { dialog, which ->
            val sharedPreferences: SharedPreferences = WidgetMemoApplication.appContext
                .getSharedPreferences(
                    "MEMO_PREFERENCE",
                    Context.MODE_PRIVATE
                )
            sharedPreferences.edit {
                putBoolean("DEMO_MEMO_SHOW", true)
            }
        }
    }.show()
}

/**
 * Copies the bundled DemoMemos.zip to a cache file and imports it as a backup. Success and failure
 * are both reported with a Toast.
 */
private fun importDemoMemos(coroutineScope: CoroutineScope, context: Context) {
    coroutineScope.launch {
        try {
            Log.d("ImportDemo", "Starting demo import")
            // 从 assets 中复制 DemoMemos.zip 到临时目录
            context.assets.open("DemoMemos.zip").use { inputStream ->
                Log.d("ImportDemo", "Opened DemoMemos.zip from assets")
                // 创建临时文件
                val tempFile = java.io.File(context.cacheDir, "DemoMemos.zip")
                // outputStream() truncates any existing DemoMemos.zip in the cache, so a repeat
                // import overwrites the old copy instead of appending to it.
                tempFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
                Log.d("ImportDemo", "Copied zip to temp file: ${tempFile.absolutePath}")

                // 将文件路径转换为 Uri 并导入
                val fileUri = android.net.Uri.fromFile(tempFile)
                BackupUtils.importBackup(context, fileUri, true)

                // 清理临时文件
                tempFile.delete()
                Log.d("ImportDemo", "Import completed successfully")

                // 显示成功提示
                android.widget.Toast.makeText(
                    context,
                    context.getString(R.string.import_demo_success),
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            // Catches any Exception from opening the asset, copying it or importing the backup.
            Log.e("ImportDemo", "Failed to import demo memos", e)
            // The failure toast formats e.message into import_demo_failed, where a null message is
            // formatted as "null", and appends the exception's simple class name on a new line.
            e.printStackTrace()
            // 显示错误提示，包含详细错误信息
            android.widget.Toast.makeText(
                context,
                context.getString(R.string.import_demo_failed, e.message) + "\n" + e.javaClass.simpleName,
                android.widget.Toast.LENGTH_LONG
            ).show()
        }
    }
}
