/*
 * Four scene values. None is declared first, so its ordinal is 0.
 */
package com.jalvidor.widgettodo

enum class BindPhoneScene {
    None,
    PayPremium,
    BindPremium,
    RestorePremium
}
