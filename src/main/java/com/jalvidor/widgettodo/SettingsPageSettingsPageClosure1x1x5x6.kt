/*
 * No-argument callback that hands a fixed homepage address to toApp.
 */
package com.jalvidor.widgettodo

internal object SettingsPageSettingsPageClosure1x1x5x6 : () -> Unit {
    override fun invoke() {
        toApp("https://app-homepage.example")
    }
}
