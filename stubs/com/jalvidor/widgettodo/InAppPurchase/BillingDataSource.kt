// Stand-in for the app's Google Play Billing wrapper (Play Billing is not served here and no Play Store runs under
// Robolectric). It never finds a purchase: the account stays unpaid. Only the members the app calls.
package com.jalvidor.widgettodo.InAppPurchase

class BillingDataSource {
    // 回到前台时重新查询购买：替身里没有任何购买
    fun resume() {}

    suspend fun refreshPurchases() {}
}
