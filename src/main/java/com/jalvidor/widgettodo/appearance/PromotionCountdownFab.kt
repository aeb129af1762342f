/*
 * Draws a pill-shaped button in the theme color with a gift icon and the caller's countdown text
 * in white. The caller supplies the text already formatted and handles the click.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledText

// 限时优惠倒计时按钮，点击打开限时优惠
@Composable
fun PromotionCountdownFab(countdownText: String, onClick: () -> Unit) {
    // Modifier order matters here. Shadow comes before clip so the shadow isn't cut off.
    // Background comes after clip so the fill takes the rounded corners. Clickable comes before
    // padding so the padded area can be tapped. A 22 dp radius is half the 44 dp height, which
    // gives fully round ends.
    Row(
        modifier = Modifier
            .height(44.dp)
            .shadow(4.dp, RoundedCornerShape(22.dp))
            .clip(RoundedCornerShape(22.dp))
            .background(AppStyle.themeColor)
            .clickable { onClick() }
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.gift),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))
        StyledText(text = countdownText, fontSize = 14f, color = Color.White)
    }
}
