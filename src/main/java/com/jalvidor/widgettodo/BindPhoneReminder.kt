/*
 * Draws a fixed-size white card with a prompt to bind payment information to a phone number, and
 * two buttons below it. The preview shows the card in the IDE with an empty lambda.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun BindPhoneReminder(action: () -> Unit) {
    // Clipping before the background keeps the white fill inside the 16dp rounded corners. Padding
    // comes last, so the 200x145dp card leaves 180x125dp for content.
    Column(
        modifier = Modifier
            .width(200.dp).height(145.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Chinese prompt says payment info can be bound to the phone number to restore paid
        // access after changing phones.
        Text(
            text = "您现在可以绑定付费信息到您的手机号码，方便更换手机时恢复付费权限",
            color = Color.Gray
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Button(onClick = {}) {
                Text(text = "立即绑定")
            }
            // A 4dp gap separates the "bind now" and "go restore" buttons.
            Spacer(modifier = Modifier.width(4.dp))
            Button(onClick = {}) {
                Text(text = "去恢复")
            }
        }
    }
}

@Preview
@Composable
fun BindPhoneReminderPreview() {
    BindPhoneReminder {}
}
