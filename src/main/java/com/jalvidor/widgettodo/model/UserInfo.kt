/*
 * Holds a user's uuid string and whether that user has premium.
 */
package com.jalvidor.widgettodo.model

data class UserInfo(
    val uuid: String,
    val premium: Boolean,
)
