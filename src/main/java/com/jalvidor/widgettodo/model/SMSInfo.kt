/*
 * Holds a phone number that may be null.
 */
package com.jalvidor.widgettodo.model

data class SMSInfo(
    val phone: String?,
)
