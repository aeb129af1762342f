/*
 * The four choices a PremiumDialogAction value can carry.
 */
package com.jalvidor.widgettodo.premium

enum class PremiumDialogAction {
    UpgradeToPremium,
    ContinueForFree, ReplaceWidthFreeStyle, GetFreeMemebership,
}
