/*
 * Draws the premium panel and holds the network helpers it relies on. The header reads price state
 * from WidgetMemoViewModel and chooses between the old-user offer, the time-limited offer and no
 * offer; getInAppPrice fills that price state from the server. Purchase and restore taps either
 * report back through action or, for a restore with an account, start requests on the panel's
 * scope. startRequest wraps a suspend call so that failures reach an error closure, and
 * registerPremium uses it to send the account and phone to the server.
 */
package com.jalvidor.widgettodo

import android.util.Log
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledImage
import com.jalvidor.widgettodo.appstyle.StyledText
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.apiService
import com.jalvidor.widgettodo.paper.paperStyleIDs
import com.jalvidor.widgettodo.paper.proStyleIDs
import com.jalvidor.widgettodo.premium.BindPhoneScene
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 高级会员面板：价格、权益、高级样式预览、升级 / 恢复购买
 * action(场景, 是否直接支付)：直接支付时调用方弹出支付方式，否则按场景弹出绑定手机
 */
@Composable
fun PremiumView(action: (BindPhoneScene, Boolean) -> Unit) {
    val viewModel = WidgetMemoViewModel
    val scope = rememberCoroutineScope()
    // Built once per composition: each id in proStyleIDs becomes a Memo with that paper style's
    // appearance, or with a default Appearance when paperStyleIDs has no entry for it.
    val proStyles = remember {
        proStyleIDs.map { id ->
            Memo(appearance = paperStyleIDs[id]?.appearance ?: Appearance()).memoWithStyleID(id)
        }
    }

    Column(
        modifier = Modifier
            .widthIn(max = 400.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            StyledImage(R.drawable.new_premium_crown, Modifier.size(24.dp), AppStyle.themeColor)
            Spacer(modifier = Modifier.width(6.dp))
            StyledText(stringResource(R.string.permanent_member), 18f, AppStyle.themeColor)
            Spacer(modifier = Modifier.weight(1f))
            if (viewModel.isProAccount.value) {
                StyledText(stringResource(R.string.your_rights), 12f, Color.Gray)
            } else {
                val price = viewModel.premiumPrice.value
                val targetPrice = viewModel.targetPremiumPrice.value
                // The old-user offer takes precedence over the time-limited one; with neither,
                // promotionPrice is null.
                val promotionPrice = if (viewModel.isFromOldUserPromotion.value) {
                    viewModel.longTermPromotionPriceText()
                } else if (viewModel.shouldApplyTimeLimitedPromotionPrice()) {
                    viewModel.promotionPriceText()
                } else {
                    null
                }
                // 有优惠价时，原价划掉显示
                val originalPrice = if (promotionPrice != null) price else targetPrice
                if (originalPrice != null) {
                    StyledText(
                        "¥$originalPrice",
                        12f,
                        Color.Gray,
                        style = TextStyle(textDecoration = TextDecoration.LineThrough)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                }
                val currentPrice = promotionPrice ?: price
                if (currentPrice != null) {
                    StyledText("¥$currentPrice", 20f, AppStyle.themeColor)
                }
            }
        }

        // The hint follows the same precedence as the price, and it is hidden for pro accounts or
        // when it is null.
        val hint = if (viewModel.isFromOldUserPromotion.value) {
            viewModel.longTermPromotionPayHint()
        } else {
            viewModel.promotionMessage()
        }
        if (!viewModel.isProAccount.value && hint != null) {
            Spacer(modifier = Modifier.height(6.dp))
            StyledText(hint, 12f, AppStyle.themeColor)
        }

        Spacer(modifier = Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            StyledText(stringResource(R.string.premium_rights), 14f)
            Spacer(modifier = Modifier.width(4.dp))
            StyledImage(
                R.drawable.questionmark_square,
                Modifier
                    .size(14.dp)
                    .clickable(onClick = PremiumViewPremiumViewClosure1x3),
                Color.Gray
            )
        }
        Spacer(modifier = Modifier.height(6.dp))
        // Five fixed rights, each drawn as a checkmark row.
        listOf(
            R.string.unlock_style,
            R.string.unlock_reminder,
            R.string.unlock_transparent_background,
            R.string.unlock_autoupdate,
            R.string.unlock_data_sync,
        ).forEach { right ->
            Row(
                modifier = Modifier.padding(vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyledImage(R.drawable.new_checkmark, Modifier.size(12.dp), AppStyle.themeColor)
                Spacer(modifier = Modifier.width(6.dp))
                StyledText(stringResource(right), 12f)
            }
        }

        Spacer(modifier = Modifier.height(12.dp))
        StyledText(stringResource(R.string.premium_style), 14f)
        Spacer(modifier = Modifier.height(6.dp))
        LazyRow(modifier = Modifier.fillMaxWidth()) {
            // This is the positional items overload with a null key, so rows are identified by
            // index. The count comes from the remembered proStyles list.
            items(
                proStyles.size,
                null,
                PremiumViewPremiumViewInvokeInlinedItemsDefaultClosure1x2x1x3(
                    PremiumViewPremiumViewInvokeInlinedItemsDefaultClosure1x2x1x1,
                    proStyles
                )
            ) { PremiumViewPremiumViewInvokeInlinedItemsDefaultClosure1x2x1x4(proStyles)(this, it) }
        }

        Spacer(modifier = Modifier.height(12.dp))
        StyledText(stringResource(R.string.premium_statement), 12f, Color.Gray)
        Spacer(modifier = Modifier.height(12.dp))

        // Both buttons exist only for non-pro accounts; pro users see the rights label in the
        // header instead.
        if (!viewModel.isProAccount.value) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppStyle.themeColor)
                    .clickable {
                        // 没有账号时先绑定手机（订单和恢复都靠账号），绑定后再支付
                        if (viewModel.userID.value == null) {
                            action(BindPhoneScene.PayPremium, false)
                        } else {
                            action(BindPhoneScene.PayPremium, true)
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                StyledText(stringResource(R.string.upgrade_to_premium), 16f, Color.White)
            }
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .clickable {
                        if (viewModel.userID.value == null) {
                            // 先绑定手机，绑定时从服务器取回会员状态
                            action(BindPhoneScene.RestorePremium, false)
                        } else {
                            // The first closure runs through startRequest and its error handling.
                            // The second is launched directly on scope, so it runs as its own
                            // coroutine outside that catch.
                            startRequest(scope, PremiumViewPremiumViewClosure1x1x2x1(scope))
                            scope.launch(block = PremiumViewPremiumViewClosure1x1x2x2())
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                StyledText(stringResource(R.string.restore_purchase), 14f, Color.Gray)
            }
        }
    }
}

// 从服务器读取价格（原价、划线价）
suspend fun getInAppPrice() {
    // A failed request only logs a warning and leaves the prices as they were; a response without
    // data also changes nothing. A null targetPrice clears targetPremiumPrice.
    try {
        val response = apiService.getPrice()
        response.data?.let {
            WidgetMemoViewModel.premiumPrice.value = priceText(it.price)
            WidgetMemoViewModel.targetPremiumPrice.value = it.targetPrice?.let { target -> priceText(target) }
        }
    } catch (e: Exception) {
        Log.w("getInAppPrice", "price request failed", e)
    }
}

private fun priceText(price: Double): String {
    // Whole amounts drop the decimals: 68.0 gives "68" and 68.5 gives "68.50". The separator comes
    // from the default locale, so some locales print "68,50".
    return if (price % 1.0 == 0.0) {
        price.toInt().toString()
    } else {
        String.format(Locale.getDefault(), "%.2f", price)
    }
}

// 把已付费的状态登记到当前账号（用户 ID）下，换手机后可以恢复
fun registerPremium(coroutineScope: CoroutineScope) {
    startRequest(coroutineScope) {
        // userID is sent only when it is present; phone is always sent, taken from
        // bindPhoneNumber.
        val params: MutableMap<String, String> = mutableMapOf()
        WidgetMemoViewModel.userID.value?.let { params["userID"] = it }
        params["phone"] = WidgetMemoViewModel.bindPhoneNumber.value
        val response = apiService.registerPay(params)
        // Status 0 counts as success, and any other status goes to the failure closure with the
        // response. Thrown errors are handled by startRequest instead.
        if (response.status == 0) {
            coroutineScope.launch(block = PremiumViewRegisterPremiumClosure1x2x1())
        } else {
            coroutineScope.launch(block = PremiumViewRegisterPremiumClosure1x2x2(response))
        }
    }
}

// 发起网络请求，出错时提示（无网络 / 错误信息）
fun startRequest(coroutineScope: CoroutineScope, request: suspend () -> Unit) {
    // The request runs in a new coroutine on the given scope, so startRequest returns at once. An
    // Exception goes to the error closure through a further launch on the same scope; Throwables
    // that are not Exceptions are not caught here.
    coroutineScope.launch {
        try {
            request()
        } catch (e: Exception) {
            coroutineScope.launch(block = PremiumViewStartRequestClosure1x1(e))
        }
    }
}

@Preview
@Composable
fun PremiumPreview() {
    PremiumView(PremiumViewPremiumPreviewClosure)
}
