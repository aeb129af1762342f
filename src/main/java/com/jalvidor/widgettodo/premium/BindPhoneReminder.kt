/*
 * Draws a white, rounded card of fixed size that asks the user to link their paid status to a
 * phone number, with a "later" button and a "bind now" button. The caller supplies only the bind
 * action. Layout, colors and widgets come from AppStyle and its styled text and button
 * composables.
 */
package com.jalvidor.widgettodo.premium

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledText
import com.jalvidor.widgettodo.appstyle.StyledTextButton

/**
 * The card is 240×145 dp with 15 dp of padding on each side, which leaves a 210×115 dp area for
 * the text and the button row.
 */
@Composable
fun BindPhoneReminder(action: () -> Unit) = Column(
    Modifier
        .width(240.dp)
        .height(145.dp)
        .clip(RoundedCornerShape(15.dp))
        .background(Color.White)
        .padding(15.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // The gray explanatory text says that once paid status is linked to the phone number, paid
    // access can be restored after changing phones.
    StyledText(text = "您现在可以绑定付费信息到您的手机号码，方便更换手机时恢复付费权限", fontSize = 12f, fontColor = Color.Gray)
    Spacer(modifier = Modifier.height(12.dp))
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        StyledTextButton(text = "以后再说", backgroundColor = AppStyle.buttonColor.copy(alpha = 0.8f), onClick = {})
        Spacer(modifier = Modifier.width(8.dp))
        // The wrapper is keyed on action, so it is rebuilt only when the caller passes a different
        // action. Otherwise the button gets the same onClick instance on every recomposition.
        val onBind = remember(action) { { action() } }
        StyledTextButton(text = "现在绑定", fontColor = Color.White, backgroundColor = AppStyle.themeColor, onClick = onBind)
    }
}

@Composable
@Preview
fun BindPhoneReminderPreview() {
    // An empty action lets the preview render the card without any binding flow.
    BindPhoneReminder {}
}
