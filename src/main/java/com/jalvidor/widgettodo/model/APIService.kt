package com.jalvidor.widgettodo.model

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface APIService {

    @POST("sendSmsVerifyCode")
    suspend fun sendSmsVerifyCode(@Body params: Map<String, String>): DataResponse<SMSInfo>

    @POST("checkSmsVerifyCode")
    suspend fun checkSmsVerifyCode(@Body params: Map<String, String>): DataResponse<SMSInfo>

    @POST("orderInfo")
    suspend fun getOrderInfo(@Body params: Map<String, String>): AlipayDataResponse

    @POST("getWxpayOrderInfo")
    suspend fun getWxpayOrderInfo(@Body params: Map<String, String>): WxpayDataResponse

    @POST("premiumState")
    suspend fun premiumState(@Body params: Map<String, String>): DataResponse<UserInfo>

    @POST("registerPay")
    suspend fun registerPay(@Body params: Map<String, String>): DataResponse<UserInfo>

    @POST("userInfo")
    suspend fun userInfo(@Body params: Map<String, String>): DataResponse<UserInfo>

    @GET("price")
    suspend fun getPrice(): DataResponse<InAppPrice>

    @GET("settings")
    suspend fun fetchSetting(): DataResponse<Settings>
}
