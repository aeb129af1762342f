/*
 * Shows a white rounded card that asks the user to choose a payment method and offers two tappable
 * options, WeChat Pay and Alipay, each a logo above a caption. Tapping an option passes the
 * matching PayType to the caller's action. The view holds no state, so whatever follows a choice
 * is up to the caller.
 */
package com.jalvidor.widgettodo.premium

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledText

@Composable
fun PaySelectView(
    promotionText: String? = null,
    action: (type: PayType) -> Unit,
) {
    // Modifier order matters here: clip runs before background, so the white fill follows the 15dp
    // rounded corners. The two padding calls then stack to 12dp of inner space top and bottom and
    // 24dp on each side.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .padding(12.dp)
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StyledText(
            text = "选择支付方式",
            fontSize = 14f,
            color = AppStyle.themeColor,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The clickable Box wraps both the logo and the caption, so the whole column,
            // including its 4dp padding, is the tap target. Each tap calls action once with Wxpay.
            Box(modifier = Modifier.clickable { action(PayType.Wxpay) }) {
                Column(
                    modifier = Modifier.padding(4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With contentDescription set to null, screen readers skip the logo and read
                    // only the caption below it.
                    Image(
                        painter = painterResource(id = R.drawable.logo_wxpay),
                        contentDescription = null,
                        modifier = Modifier.size(44.dp)
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    StyledText(
                        text = "微信支付",
                        fontSize = 12f,
                    )
                }
            }
            Spacer(modifier = Modifier.width(40.dp))
            // This option uses the same layout as the WeChat one and sits 40dp to its right. It
            // reports PayType.Alipay.
            Box(modifier = Modifier.clickable { action(PayType.Alipay) }) {
                Column(
                    modifier = Modifier.padding(4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.logo_alipay),
                        contentDescription = null,
                        modifier = Modifier.size(44.dp)
                    )
                    Spacer(modifier = Modifier.size(5.dp))
                    StyledText(
                        text = "支付宝",
                        fontSize = 12f,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun PaySelectorPreview() {
    // The action ignores the chosen type, so the preview only shows the layout.
    PaySelectView(action = {})
}
