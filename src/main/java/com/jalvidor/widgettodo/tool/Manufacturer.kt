/*
 * Maps the device's reported manufacturer, ignoring case, to one of four named brands, with every
 * other value falling back to Other.
 */
package com.jalvidor.widgettodo.tool

import android.os.Build

enum class Manufacturer {
    Vivo, XiaoMi, HuaWei, Oppo, Other
}

fun manufacturer(): Manufacturer {
    return when (Build.MANUFACTURER.lowercase()) {
        "huawei" -> Manufacturer.HuaWei
        "xiaomi" -> Manufacturer.XiaoMi
        "oppo" -> Manufacturer.Oppo
        "vivo" -> Manufacturer.Vivo
        else -> Manufacturer.Other
    }
}
