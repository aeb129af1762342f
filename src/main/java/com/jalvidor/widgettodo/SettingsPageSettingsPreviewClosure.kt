/*
 * Stateless singleton handler whose empty invoke drops every SettingActions value.
 */
package com.jalvidor.widgettodo

// 预览中不处理任何操作
internal object SettingsPageSettingsPreviewClosure : (SettingActions) -> Unit {
    override fun invoke(it: SettingActions) {
    }
}
