/*
 * Shows the current promotion as a white rounded card with a gift icon, hint text, optional price
 * and time-range lines, and a close button. PromotionHintBannerDialog wraps the same card in a
 * Dialog. The promotion data is read from the WidgetMemoViewModel object, not passed in.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledButton
import com.jalvidor.widgettodo.appstyle.StyledText
import com.jalvidor.widgettodo.model.WidgetMemoViewModel

// 限时优惠提示条：优惠说明和时间段，点击查看，右侧关闭
@Composable
fun PromotionHintBanner(onClick: () -> Unit, onClose: () -> Unit) {
    // With no promotion, the hint is empty text and the card is still drawn.
    val hint = WidgetMemoViewModel.promotion.value?.hint ?: ""
    // Either value may be null, and each null value drops its own line. For example, a promotion
    // without a time range shows only the hint and the price.
    val price = WidgetMemoViewModel.promotionPriceText()
    val range = WidgetMemoViewModel.promotionTimeRangeText()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .clickable { onClick() }
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.gift),
            contentDescription = null,
            modifier = Modifier.size(36.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) gives the text the width left between the icon and the close button, so long
        // text cannot push the button off the row.
        Column(modifier = Modifier.weight(1f)) {
            StyledText(text = hint, fontSize = 16f, color = AppStyle.themeColor)
            if (price != null) {
                StyledText(text = "限时优惠价 ¥$price", fontSize = 14f)
            }
            if (range != null) {
                StyledText(text = range, fontSize = 12f, color = AppStyle.textColor.copy(alpha = 0.6f))
            }
        }
        StyledButton(image = R.drawable.xmark, imageSize = 14f, action = onClose)
    }
}

@Composable
fun PromotionHintBannerDialog(
    onClick: () -> Unit,
    onDismiss: () -> Unit = PromotionHintBannerPromotionHintBannerDialogClosure2
) {
    // onDismiss serves as both the dialog's dismiss request and the card's close action, so
    // tapping outside and pressing the X behave the same.
    Dialog(onDismissRequest = onDismiss) {
        PromotionHintBanner(onClick = onClick, onClose = onDismiss)
    }
}

@Preview
@Composable
fun PromotionHintBannerPreview() {
    PromotionHintBanner(
        PromotionHintBannerPromotionHintBannerPreviewClosure,
        PromotionHintBannerPromotionHintBannerPreviewClosure2
    )
}
