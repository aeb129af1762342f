/*
 * No-argument callback that hands a fixed profile address to toApp.
 */
package com.jalvidor.widgettodo

internal object SettingsPageSettingsPageClosure1x1x5x3 : () -> Unit {
    override fun invoke() {
        toApp("https://weibo.com/u/1000000001")
    }
}
