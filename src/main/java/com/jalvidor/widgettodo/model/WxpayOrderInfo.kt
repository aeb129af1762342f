/*
 * Serializable holder for the seven string fields of a WeChat Pay order, including its signature.
 */
package com.jalvidor.widgettodo.model

import kotlinx.serialization.Serializable

@Serializable
data class WxpayOrderInfo(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val `package`: String,
    val noncestr: String,
    val timestamp: String,
    val sign: String,
)
