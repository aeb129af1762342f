/*
 * Holds a response's code, data and msg, each possibly null.
 */
package com.jalvidor.widgettodo.model

data class WxpayDataResponse(
    val code: Int?,
    val data: String?,
    val msg: String?
)
