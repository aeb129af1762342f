/*
 * Holds a payment order reply in which code, data and msg may each be null.
 */
package com.jalvidor.widgettodo.model

data class AlipayDataResponse(
    val code: Int?,
    val data: String?,
    val msg: String?
)
