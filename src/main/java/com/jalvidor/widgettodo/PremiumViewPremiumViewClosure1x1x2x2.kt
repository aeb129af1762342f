/*
 * Refreshes purchases through the main activity's billing data source, and does nothing when that
 * source is null.
 */
package com.jalvidor.widgettodo

import kotlinx.coroutines.CoroutineScope

class PremiumViewPremiumViewClosure1x1x2x2 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        MainActivity.activity.billingDataSource?.refreshPurchases()
    }
}
