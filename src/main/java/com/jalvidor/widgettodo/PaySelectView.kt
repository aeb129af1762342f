/*
 * Shows a white rounded card where the user picks one of two payment options, each a logo above a
 * label, and tapping an option passes the matching PayType to the caller's callback. The view
 * holds no state, so what follows a tap, such as closing the card, is up to the caller. A preview
 * draws the card at a fixed size with a callback that does nothing.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun PaySelectView(action: (PayType) -> Unit) {
    // Clip comes before background so the white fill takes the 5dp rounded corners. The two
    // padding calls add up to 20dp left and right and 10dp top and bottom.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .background(Color.White)
            .padding(10.dp)
            .padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "选择支付方式", color = Color.Black)
        Spacer(modifier = Modifier.height(15.dp))
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The whole box is the tap target, so the logo, the label and the 4dp padding around
            // them all fire the callback.
            Box(
                Modifier.clickable { action(PayType.Wxpay) },
                contentAlignment = Alignment.TopStart
            ) {
                Column(modifier = Modifier.padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(
                        painter = painterResource(id = R.drawable.logo_wxpay),
                        contentDescription = null,
                        modifier = Modifier.size(44.dp)
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(text = "微信支付")
                }
            }
            // This 40dp gap keeps the two tap targets apart.
            Spacer(modifier = Modifier.width(40.dp))
            // Same layout as the option above, but this one reports PayType.Alipay.
            Box(
                Modifier.clickable { action(PayType.Alipay) },
                contentAlignment = Alignment.TopStart
            ) {
                Column(modifier = Modifier.padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(
                        painter = painterResource(id = R.drawable.logo_alipay),
                        contentDescription = null,
                        modifier = Modifier.size(44.dp)
                    )
                    Spacer(modifier = Modifier.size(5.dp))
                    Text(text = "支付宝", color = Color.Black)
                }
            }
        }
    }
}

@Preview("PaySelectView", widthDp = 240, heightDp = 90)
@Composable
fun PaySelectorPreview() {
    // The lambda is empty, so taps in the preview have no effect.
    PaySelectView {
        
    }
}
