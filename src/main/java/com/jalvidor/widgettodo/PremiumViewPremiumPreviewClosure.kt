/*
 * A callback that takes a BindPhoneScene and a flag and ignores both.
 */
package com.jalvidor.widgettodo

import com.jalvidor.widgettodo.premium.BindPhoneScene

object PremiumViewPremiumPreviewClosure : (BindPhoneScene, Boolean) -> Unit {
    override fun invoke(p1: BindPhoneScene, p2: Boolean) {
    }
}
