/*
 * A callback that accepts any value and always returns null.
 */
package com.jalvidor.widgettodo

object PremiumViewPremiumViewInvokeInlinedItemsDefaultClosure1x2x1x1 : (Any) -> Nothing? {
    override fun invoke(p1: Any): Nothing? {
        return null
    }

}
