/*
 * Shows the payment method picker and starts an order for the method picked. Any selection closes
 * the picker. For Alipay or Wxpay, the order indicator is raised before the request. The
 * completion lambda handed to the order function lowers it again.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.premium.PayType
import com.jalvidor.widgettodo.premium.PaySelectView
import com.jalvidor.widgettodo.premium.getAlipayOrderAndPay
import com.jalvidor.widgettodo.premium.getWxpayOrderAndPay
import kotlinx.coroutines.CoroutineScope

internal class MemoEditorViewMemoEditorScreenClosure2x15(
    private val showPaySelectorDialog: MutableState<Boolean>,
    private val showGetOrderIndicator: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
) {
    @Composable
    operator fun invoke() {
        // This sits directly in the composable body, so it runs on every recomposition, not just
        // once.
        WidgetMemoViewModel.resetPromotionEntryFlags()
        PaySelectView(WidgetMemoViewModel.promotionPayHint()) { payType ->
            showPaySelectorDialog.value = false
            // Pay types other than these two only close the picker and start no order.
            when (payType) {
                PayType.Alipay -> {
                    // Raised so the indicator is visible while the order is fetched; only the
                    // lambda passed below clears it.
                    showGetOrderIndicator.value = true
                    getAlipayOrderAndPay(coroutineScope, {
                        showGetOrderIndicator.value = false
                    })
                }

                PayType.Wxpay -> {
                    showGetOrderIndicator.value = true
                    getWxpayOrderAndPay(coroutineScope, {
                        showGetOrderIndicator.value = false
                    })
                }

                else -> {}
            }
        }
    }
}
