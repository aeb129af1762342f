/*
 * Shows a fixed-width rating prompt with five decorative stars, a title, a hint line and three tap
 * targets. Each tap target only reports one RatingDialogAction (RateNow, Later or Never) to the
 * caller's action callback, and the dialog holds no state, so it neither closes itself nor
 * remembers the choice. gotoAppMarket is a separate helper that opens this app's store details
 * page through a market scheme intent; when no activity can handle that intent, it passes the web
 * store address for the same package name to toApp.
 */
package com.jalvidor.widgettodo

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledImage
import com.jalvidor.widgettodo.appstyle.StyledText

// 评分弹窗：去评分 / 以后再说 / 不再提示
@Composable
fun RatingDialog(action: (RatingDialogAction) -> Unit) {
    // Clip comes before background so the white fill gets the 15 dp rounded corners, and the last
    // padding sits inside the card rather than around it.
    Column(
        modifier = Modifier
            .width(280.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The five stars are only icons tinted with the theme color; they take no taps and show no
        // rating value.
        Row {
            repeat(5) {
                StyledImage(R.drawable.star_fill_orange, Modifier.size(24.dp), AppStyle.themeColor)
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        StyledText("喜欢小组件便签吗？", 16f, AppStyle.themeColor)
        Spacer(modifier = Modifier.height(8.dp))
        StyledText("给我们一个好评吧，这是对开发者最大的鼓励！", 12f, Color.Gray)
        Spacer(modifier = Modifier.height(15.dp))
        // Clipping before clickable keeps the press ripple inside the 8 dp rounded corners of this
        // full-width primary button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppStyle.themeColor)
                .clickable { action(RatingDialogAction.RateNow) },
            contentAlignment = Alignment.Center
        ) {
            StyledText("去评分", 14f, Color.White)
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Here padding follows clickable, so the 8 dp around the label also counts as tap
            // area; SpaceBetween pushes this button to the left edge and the next one to the
            // right.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { action(RatingDialogAction.Later) }
                    .padding(8.dp)
            ) {
                StyledText("以后再说", 12f, Color.Gray)
            }
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { action(RatingDialogAction.Never) }
                    .padding(8.dp)
            ) {
                StyledText("不再提示", 12f, Color.Gray)
            }
        }
    }
}

// 打开应用市场的详情页，没有应用市场时用网页打开
fun gotoAppMarket(context: Context) {
    // The package name is read from the context, so the intent points at whichever application id
    // the code runs under.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
    // NEW_TASK lets the call start an activity even when the context is not an Activity, such as
    // an application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Only ActivityNotFoundException, raised when no installed app handles the market scheme,
        // leads to the web address; any other exception from startActivity passes on to the
        // caller.
        toApp("https://play.google.com/store/apps/details?id=${context.packageName}")
    }
}

@Preview
@Composable
fun RatingDialogPreview() {
    RatingDialog(RatingDialogRatingDialogPreviewClosure)
}
