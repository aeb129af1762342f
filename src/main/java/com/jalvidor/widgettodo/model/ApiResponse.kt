/*
 * Models a call's outcome as returned data, a business error code with a message, or a thrown
 * failure.
 */
package com.jalvidor.widgettodo.model

sealed class ApiResponse<out T> {

    data class Ok<out T>(val data: T) : ApiResponse<T>()

    data class BizError(val errcode: Int, val msg:String) : ApiResponse<Nothing>()

    data class OtherError(val throwable: Throwable) : ApiResponse<Nothing>()
}
