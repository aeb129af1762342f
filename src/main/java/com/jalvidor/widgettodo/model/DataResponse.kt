package com.jalvidor.widgettodo.model

// The maker's server answers { status, message, data }; status 0 is success
data class DataResponse<T>(
    val status: Int?,
    val message: String?,
    val data: T?,
)
