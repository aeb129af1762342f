package com.jalvidor.widgettodo.premium

enum class BindPhoneScene {
    None, // 无场景
    PayPremium, // 支付付费
    BindPremium, // 绑定付费
    RestorePremium, // 恢复付费
}
