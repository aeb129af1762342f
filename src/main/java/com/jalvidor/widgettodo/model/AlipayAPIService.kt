/*
 * Declares an Alipay order endpoint that sends the map's entries as form fields and parses the
 * reply into AlipayDataResponse.
 */
package com.jalvidor.widgettodo.model

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AlipayAPIService {
    @FormUrlEncoded
    @POST("api/pay/alipay/appPay")
    suspend fun getOrderInfo(@FieldMap params: Map<String, String>): AlipayDataResponse
}
