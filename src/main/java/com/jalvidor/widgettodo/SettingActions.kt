/*
 * Settings actions, covering privacy, premium, phone binding, account deletion, backup and trash.
 */
package com.jalvidor.widgettodo

enum class SettingActions {
    Privacy,
    PremiumProtocol,
    BindPhone,
    RegisterPremium,
    UnlockPremium,
    DeleteAccount,
    Backup,
    Trash,
}
