/*
 * When invoked, passes a fixed premium-guide address to toApp.
 */
package com.jalvidor.widgettodo

object PremiumViewPremiumViewClosure1x3 : () -> Unit {
    override fun invoke() {
        toApp("https://docs.example/premium-guide")
    }
}
