/*
 * Builds the scrollable settings column out of white rounded cards. Many rows report a
 * SettingActions value to the caller's action callback, the switch rows write their flag both to a
 * view model state and to preferences, and a few rows open local dialogs. Two remembered booleans
 * drive the backup and logout dialogs, which are drawn after the column. Export runs on
 * Dispatchers.IO in the composition's coroutine scope, while import first goes through a system
 * content picker whose chosen Uri is then handed to an IO coroutine. shareBackupFile is a
 * standalone helper that sends a file through the system share sheet using a FileProvider content
 * Uri.
 */
package com.jalvidor.widgettodo

import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.core.content.edit
import androidx.glance.appwidget.updateAll
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledImage
import com.jalvidor.widgettodo.appstyle.StyledText
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 设置面板：账号与会员、小组件与清单开关、备份、链接、回收站、退出登录
 */
@Composable
fun SettingsPage(viewModel: WidgetMemoViewModel, action: (SettingActions) -> Unit) {
    val context = LocalContext.current
    // Coroutines started from this scope are cancelled when SettingsPage leaves composition, and
    // that includes the import and export jobs and the widget refreshes below.
    val scope = rememberCoroutineScope()
    // Both flags are held by remember only, so an open dialog is not restored if the page is
    // recreated.
    val showBackupDialog = remember { mutableStateOf(false) }
    val showLogoutConfirmDialog = remember { mutableStateOf(false) }

    // 选择备份文件后导入
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // GetContent returns null when the picker is dismissed without a choice, and that case
            // starts nothing; otherwise the Uri and the context go to the IO job.
            scope.launch(Dispatchers.IO, block = SettingsPageSettingsPageLauncherClosure1x1x1(context, uri))
        }
    }

    // Putting widthIn(max = 400 dp) before fillMaxWidth makes the column fill narrow screens but
    // stop at 400 dp on wide ones; verticalScroll lets the cards run past the screen height.
    Column(
        modifier = Modifier
            .widthIn(max = 400.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StyledText(stringResource(R.string.settings), 20f, modifier = Modifier.padding(8.dp))

        // 账号与会员
        SettingSection {
            // An empty bound number shows a tappable bind row. Once a number exists, the row shows
            // the number itself with an empty click handler, so tapping it does nothing.
            if (viewModel.bindPhoneNumber.value.isEmpty()) {
                SettingItem(R.drawable.new_privacy, stringResource(R.string.bind_phone)) {
                    action(SettingActions.BindPhone)
                }
            } else {
                SettingItem(R.drawable.new_privacy, viewModel.bindPhoneNumber.value) {}
            }
            // Pro accounts see their rights with the permanent member label and send
            // RegisterPremium; all other accounts see the upgrade row and send UnlockPremium.
            if (viewModel.isProAccount.value) {
                SettingItem(R.drawable.new_crown, stringResource(R.string.your_rights) + " · " + stringResource(R.string.permanent_member)) {
                    action(SettingActions.RegisterPremium)
                }
            } else {
                SettingItem(R.drawable.new_crown, stringResource(R.string.upgrade_to_premium)) {
                    action(SettingActions.UnlockPremium)
                }
            }
        }

        // 清单与小组件
        SettingSection {
            SettingSwitch(
                stringResource(R.string.list_scroll),
                stringResource(R.string.list_scroll_hint),
                viewModel.listScroll
            ) {
                // The switch has already set viewModel.listScroll before this runs. The value is
                // then stored under SETTINGS_LIST_SCROLL, and Glance updateAll asks every placed
                // MemoWidget to redraw so the widgets pick up the change.
                context.preference().edit { putBoolean("SETTINGS_LIST_SCROLL", it) }
                scope.launch { MemoWidget().updateAll(context) }
            }
            SettingSwitch(
                stringResource(R.string.list_reorder),
                stringResource(R.string.reorder_hint),
                viewModel.listReorder
            ) {
                // Reordering is only stored; no widget refresh is started for this flag.
                context.preference().edit { putBoolean("SETTINGS_LIST_REORDER", it) }
            }
            SettingSwitch(
                stringResource(R.string.widget_scale_text),
                stringResource(R.string.widget_scale_text_hint),
                viewModel.widgetScaleText
            ) {
                // Both widget appearance flags are saved first, and each then starts its own
                // coroutine with the context in the same scope as the other refreshes.
                context.preference().edit { putBoolean("SETTINGS_WIDGET_SCALE_TEXT", it) }
                scope.launch(block = SettingsPageSettingsPageClosure1x1x4x5x1(context))
            }
            SettingSwitch(
                stringResource(R.string.widget_system_font),
                stringResource(R.string.widget_system_font_hint),
                viewModel.widgetSystemFont
            ) {
                context.preference().edit { putBoolean("SETTINGS_WIDGET_SYSTEM_FONT", it) }
                scope.launch(block = SettingsPageSettingsPageClosure1x1x4x6x1(context))
            }
        }

        // 数据
        SettingSection {
            SettingItem(R.drawable.new_cloud, stringResource(R.string.data_sync_and_backup)) {
                action(SettingActions.Backup)
            }
            // The backup row is built by hand instead of with SettingItem. It therefore has no
            // trailing chevron, and it opens the local backup dialog instead of sending an action.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .pointerInput(Unit) {
                        // Keying pointerInput on Unit means the tap detector is set up once and
                        // never restarted on recomposition. This works because showBackupDialog is
                        // the same remembered state object for the page's whole lifetime.
                        detectTapGestures(onTap = SettingsPageSettingsPageClosure1x1x5x7x1x1(showBackupDialog))
                    }
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyledImage(R.drawable.new_reserve_data, Modifier.size(20.dp))
                Spacer(modifier = Modifier.width(10.dp))
                StyledText(stringResource(R.string.backup), 14f)
            }
            SettingItem(R.drawable.new_trash, stringResource(R.string.trash)) {
                action(SettingActions.Trash)
            }
        }

        // 反馈与链接
        SettingSection {
            SettingItem(R.drawable.new_settings_weibo, stringResource(R.string.feedback_weibo), SettingsPageSettingsPageClosure1x1x5x3)
            SettingItem(R.drawable.new_settings_redbook, stringResource(R.string.feedback_redbook), SettingsPageSettingsPageClosure1x1x5x4)
            SettingItem(R.drawable.new_windows, stringResource(R.string.windows_App), SettingsPageSettingsPageClosure1x1x5x6)
            SettingItem(R.drawable.new_privacy, stringResource(R.string.privacy)) {
                action(SettingActions.Privacy)
            }
            SettingItem(R.drawable.new_user_agreement, stringResource(R.string.premium_protocol)) {
                action(SettingActions.PremiumProtocol)
            }
        }

        // Logout is offered when either a user ID exists or a phone number is bound. For example,
        // a null userID with a bound number still shows the card, while a null ID with an empty
        // number hides it.
        if (viewModel.userID.value != null || viewModel.bindPhoneNumber.value.isNotEmpty()) {
            SettingSection {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .clickable { showLogoutConfirmDialog.value = true },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    StyledText("退出登录", 14f, Color.Red)
                }
            }
        }
    }

    // 本地备份：导出并分享 / 选择文件导入
    if (showBackupDialog.value) {
        // Confirm exports and dismiss imports. Each button closes the dialog before starting its
        // work, and import opens the system picker filtered to application/zip, whose result
        // reaches the launcher above.
        AlertDialog(
            onDismissRequest = { showBackupDialog.value = false },
            title = { Text(stringResource(R.string.backup)) },
            text = { Text("导出全部便签为备份文件，或从备份文件导入") },
            confirmButton = {
                TextButton(onClick = {
                    showBackupDialog.value = false
                    scope.launch(Dispatchers.IO, block = SettingsPageSettingsPageClosure4x1(context))
                }) {
                    Text("导出")
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    showBackupDialog.value = false
                    launcher.launch("application/zip")
                }) {
                    Text("导入")
                }
            }
        )
    }

    // 退出登录确认
    if (showLogoutConfirmDialog.value) {
        // Confirm hands the view model, the context and the dialog flag to its handler, while
        // cancel gets only the flag.
        AlertDialog(
            onDismissRequest = { showLogoutConfirmDialog.value = false },
            title = { Text("退出登录") },
            text = { Text("退出后需要重新绑定手机号才能恢复会员") },
            confirmButton = {
                TextButton(onClick = SettingsPageSettingsPageClosure7x1(viewModel, context, showLogoutConfirmDialog)) {
                    Text(stringResource(R.string.confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = SettingsPageSettingsPageClosure8x1x1(showLogoutConfirmDialog)) {
                    Text(stringResource(R.string.cancel))
                }
            }
        )
    }
}

@Composable
private fun SettingSection(content: @Composable ColumnScope.() -> Unit) {
    // The first vertical padding sits outside the clip and background, so it spaces the cards 12
    // dp apart; the second one pads the content inside the white rounded card.
    Column(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .padding(vertical = 4.dp),
        content = content
    )
}

@Composable
private fun SettingItem(icon: Int, title: String, onClick: () -> Unit) {
    // Each row is a full-width click target with a fixed height of 44 dp. The horizontal padding
    // is applied after clickable, so it is tappable too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StyledImage(icon, Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(10.dp))
        StyledText(title, 14f)
        // The weighted spacer takes all free width, which pushes the chevron to the right edge
        // whatever the title length.
        Spacer(modifier = Modifier.weight(1f))
        StyledImage(R.drawable.new_chevon_right, Modifier.size(12.dp), Color.Gray)
    }
}

// 开关：值存在 VM 里，改动后由 onChange 保存
@Composable
private fun SettingSwitch(title: String, hint: String, state: MutableState<Boolean>, onChange: (Boolean) -> Unit) {
    // toggleable with Role.Switch makes the whole row a single accessible switch whose value comes
    // from the shared state.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = state.value, role = Role.Switch) {
                // The state changes first so the icon redraws at once, and onChange then persists
                // the value; callers receive the new value, not the old one.
                state.value = it
                onChange(it)
            }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            StyledText(title, 14f)
            StyledText(hint, 11f, Color.Gray)
        }
        // Both the drawable and its tint follow state.value: the theme color when on and gray when
        // off.
        StyledImage(
            if (state.value) R.drawable.new_switch_on else R.drawable.new_switch_off,
            Modifier.size(40.dp, 24.dp),
            if (state.value) AppStyle.themeColor else Color.Gray
        )
    }
}

// 用系统分享把备份文件发出去
fun shareBackupFile(context: Context, file: File) {
    // The authority must match a FileProvider declared as packageName plus .fileprovider, and the
    // file must lie under one of that provider's configured paths, or getUriForFile throws
    // IllegalArgumentException.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    // The read grant lets whichever app the user picks open the content Uri without needing
    // storage permission.
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "application/zip"
        putExtra(Intent.EXTRA_STREAM, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    val chooser = Intent.createChooser(intent, file.name)
    // NEW_TASK is set on the chooser, which is the intent actually started, so the call also works
    // from a non-Activity context.
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(chooser)
}

@Preview
@Composable
fun SettingsPreview() {
    SettingsPage(WidgetMemoViewModel, SettingsPageSettingsPreviewClosure)
}
