/*
 * The two payment methods a PayType value can name.
 */
package com.jalvidor.widgettodo.premium

enum class PayType {
    Alipay,
    Wxpay,
}
