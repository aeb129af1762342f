/*
 * Renders a white rounded card with a persisted on/off switch, device-specific instruction text
 * and, on XiaoMi devices, an extra button. The switch takes its starting value from the private
 * "LocalSettings" preferences file and writes every change back under ShortcutHintKey, so any code
 * reading that key sees the user's choice. The text and the button both depend on manufacturer(),
 * and any manufacturer other than XiaoMi gets the oppo instruction string and no button. A Context
 * extension opens this app's system details screen, and DefaultInstruction only wraps the card.
 */
package com.jalvidor.widgettodo.instruction

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.MainActivity
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledText
import com.jalvidor.widgettodo.tool.Manufacturer
import com.jalvidor.widgettodo.tool.manufacturer

/**
 * Preference key for the switch, stored as a boolean that reads as false when absent.
 */
const val ShortcutHintKey = "ShortcutHintKey"
/**
 * Name of the private SharedPreferences file that both the read and the write below use.
 */
const val localSettings = "LocalSettings"

@Composable
fun WidgetInstruction() {
    // MainActivity.appContext must already be set when this composable first runs.
    val sharedPreferences = MainActivity.appContext.getSharedPreferences(localSettings, Context.MODE_PRIVATE)
    // remember reads the stored flag only on first composition, so later recompositions keep the
    // in-memory state and do not re-read preferences.
    var nolongHint by remember {
        mutableStateOf(sharedPreferences.getBoolean(ShortcutHintKey, false))
    }

    Box(modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(15.dp))
        .background(Color.White)
        .widthIn(min = 400.dp), contentAlignment = Alignment.Center) {
        Box(modifier = Modifier.padding(15.dp), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The weighted spacer takes the free width, pushing the label and switch to the
                // right edge of the 24dp-high row.
                Row(modifier = Modifier.height(24.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Spacer(modifier = Modifier.weight(1f))
                    StyledText(text = stringResource(id = R.string.nolonger_hint), color = AppStyle.textColor)
                    Spacer(modifier = Modifier.width(24.dp))
                    // Updates the UI state first, then commits synchronously so the stored value
                    // matches what the switch shows.
                    Switch(checked = nolongHint, onCheckedChange = {
                        nolongHint = it
                        val editor = sharedPreferences.edit()
                        editor.putBoolean(ShortcutHintKey, it)
                        editor.commit()
                    })
                }
                Spacer(modifier = Modifier.height(20.dp))
                // Only XiaoMi selects its own string; every other manufacturer value falls through
                // to the oppo text.
                Text(text = stringResource(
                    if (manufacturer() == Manufacturer.XiaoMi) R.string.xiaomi_widget_instruction else R.string.oppo_widget_instruction),
                    color = AppStyle.textColor.copy(alpha=0.7f), fontSize = 18.sp)
                Spacer(modifier = Modifier.height(12.dp))
                // Uses the same manufacturer test as the text above, so the button appears only
                // beside the XiaoMi instructions.
                if (manufacturer() == Manufacturer.XiaoMi) {
                    Box(modifier = Modifier
                        .clip(RoundedCornerShape(18.dp))
                        .background(AppStyle.themeColor)
                        .padding(horizontal = 18.dp)
                        .height(36.dp)
                        .clickable(onClick = WidgetInstructionWidgetInstructionClosure1x1x1x2),
                        contentAlignment = Alignment.Center
                    ) {
                        StyledText(text = stringResource(id = R.string.go_to_settings),
                            fontSize = 14f, color = Color.White)
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
}


/**
 * Builds an app-details settings intent for this package; FLAG_ACTIVITY_NEW_TASK lets it start
 * from a Context that is not an activity.
 */
fun Context.openAppSystemSettings() {
    startActivity(Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    })
}

/**
 * Delegates to WidgetInstruction with no extra arguments or state.
 */
@Composable
fun DefaultInstruction() {
    WidgetInstruction()
}
