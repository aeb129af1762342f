/*
 * Shows the WebDAV sync card, with server, user name and password fields, a sync button and a list
 * of recent sync records. All inputs live in remembered state objects, which a LaunchedEffect
 * fills once on first composition and which the sync job receives directly. For non-pro accounts,
 * an unlock button is shown and sync taps go to onShowPremium. For pro accounts, a tap starts a
 * sync on the application's scope unless isSyncing is already set. SyncStateItem renders one
 * record as a formatted timestamp beside its message, colored by status.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.WidgetMemoApplication
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledText
import com.jalvidor.widgettodo.appstyle.StyledTextButton
import com.jalvidor.widgettodo.model.SyncState
import com.jalvidor.widgettodo.model.SyncStatus
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun AutoBackupView(onShowPremium: () -> Unit = AutoBackupViewAutoBackupViewClosure) {
    val context = LocalContext.current
    // Field values start empty and are held only for this composition; the LaunchedEffect below
    // overwrites them with stored values after the first composition.
    val server = remember { mutableStateOf("") }
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val isSyncing = remember { mutableStateOf(false) }
    val syncStates = remember { mutableStateOf<List<SyncState>>(emptyList()) }

    // 读取同步记录和保存的 WebDAV 账号
    LaunchedEffect(Unit, block = AutoBackupViewAutoBackupViewClosure2x1(context, syncStates, server, username, password))

    // systemBarsPadding comes first so the card clears the system bars, and the outer paddings
    // inset it from the screen edges. The last 15 dp pads the content inside the white rounded
    // background.
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .padding(horizontal = 12.dp)
            .padding(bottom = 12.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(15.dp))
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StyledText(text = stringResource(id = R.string.data_sync_and_backup), fontSize = 18f)
        Spacer(modifier = Modifier.height(10.dp))
        // The banner only advertises the lock; the fields stay editable for everyone, and the gate
        // is checked again inside the sync button.
        if (!WidgetMemoViewModel.isProAccount.value) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                StyledTextButton(
                    text = stringResource(id = R.string.unlock_data_sync),
                    textColor = Color.White,
                    backgroundColor = Color.DarkGray.copy(alpha = 0.75f),
                    image = R.drawable.new_lock,
                    onClick = { onShowPremium() }
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        StyledText(text = stringResource(id = R.string.webdav_sync), fontSize = 14f)
        Spacer(modifier = Modifier.height(6.dp))
        OutlinedTextField(
            value = server.value,
            onValueChange = { server.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(id = R.string.server_address)) },
            singleLine = true
        )
        OutlinedTextField(
            value = username.value,
            onValueChange = { username.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(id = R.string.user_name)) },
            singleLine = true
        )
        // PasswordVisualTransformation masks the text unless passwordVisible is true. Only the
        // display changes, and password.value always holds the plain text.
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(id = R.string.password)) },
            singleLine = true,
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = {
                IconButton(onClick = AutoBackupViewAutoBackupViewClosure3x1x6x1x1(passwordVisible)) {
                    AutoBackupViewAutoBackupViewClosure3x1x6x2(passwordVisible)()
                }
            }
        )
        Spacer(modifier = Modifier.height(10.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The label reads isSyncing, so it switches to the syncing text whenever that state is
            // true.
            StyledTextButton(
                text = stringResource(id = if (isSyncing.value) R.string.syncing else R.string.sync_data),
                textColor = Color.White,
                backgroundColor = AppStyle.themeColor,
                onClick = {
                    if (!WidgetMemoViewModel.isProAccount.value) {
                        // The pro check runs on every tap, so an account that becomes pro while
                        // the view is open can sync without reopening it.
                        onShowPremium()
                    } else if (!isSyncing.value) {
                        // The job runs on WidgetMemoApplication.applicationScope rather than a
                        // composition scope, so leaving this view does not cancel it; isSyncing
                        // blocks a second launch only while it stays true.
                        WidgetMemoApplication.applicationScope.launch(
                            block = AutoBackupViewAutoBackupViewClosure3x1x7x1(
                                context,
                                WidgetMemoApplication.applicationScope,
                                isSyncing,
                                server,
                                username,
                                password,
                                syncStates
                            )
                        )
                    }
                }
            )
            Spacer(modifier = Modifier.width(10.dp))
            StyledText(
                text = stringResource(id = R.string.webdav_recommend),
                fontSize = 12f,
                color = AppStyle.textColor.copy(alpha = 0.6f)
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // 最近的同步记录
        LazyColumn(modifier = Modifier.heightIn(max = 200.dp)) {
            // Reading syncStates.value here makes the list recompose whenever a new list is
            // assigned to the state.
            val items = syncStates.value
            // Passing null as the key identifies rows by position, so a changed list reuses row
            // slots by index.
            items(
                items.size,
                null,
                AutoBackupViewAutoBackupViewInvokeInlinedItemsDefaultClosure3x1x9x1x3(
                    AutoBackupViewAutoBackupViewInvokeInlinedItemsDefaultClosure3x1x9x1x1,
                    items
                )
            ) { AutoBackupViewAutoBackupViewInvokeInlinedItemsDefaultClosure3x1x9x1x4(items)(this, it) }
        }
    }
}

@Composable
fun SyncStateItem(state: SyncState) {
    // timestamp is treated as epoch milliseconds and shown in the device's time zone with a fixed
    // 24-hour pattern.
    val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StyledText(text = timeFormat.format(Date(state.timestamp)), fontSize = 12f)
        Spacer(modifier = Modifier.width(8.dp))
        StyledText(
            text = state.message,
            fontSize = 12f,
            color = when (state.status) {
                // Only ERROR and SUCCESS get their own colors; any other status falls back to the
                // normal text color.
                SyncStatus.ERROR -> Color.Red
                SyncStatus.SUCCESS -> AppStyle.themeColor
                else -> AppStyle.textColor
            }
        )
    }
}
