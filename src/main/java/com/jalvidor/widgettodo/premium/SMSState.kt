/*
 * Defines enum values naming the stages of an SMS flow.
 */
package com.jalvidor.widgettodo.premium

enum class SMSState {
    None, Sending, Sended, Validating, FetchUserInfo
}
