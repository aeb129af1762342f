/*
 * No-argument callback that hands a fixed profile address to toApp.
 */
package com.jalvidor.widgettodo

internal object SettingsPageSettingsPageClosure1x1x5x4 : () -> Unit {
    override fun invoke() {
        toApp("https://www.xiaohongshu.com/user/profile/000000000000000000000001")
    }
}
