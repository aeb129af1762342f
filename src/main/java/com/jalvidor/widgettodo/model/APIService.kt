/*
 * Declares the backend's HTTP endpoints and builds one shared Retrofit client for them, with Gson
 * parsing replies into DataResponse wrappers or payment-specific responses. Each request first
 * passes an OkHttp interceptor that checks the device for an active network. The server base URL
 * comes from a system property, which falls back to a local address.
 */
package com.jalvidor.widgettodo.model

import android.content.Context
import android.net.ConnectivityManager
import com.jalvidor.widgettodo.WidgetMemoApplication
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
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

// 服务器地址是一项设置：系统属性 widgetmemo.server（测试和启动时指向本机的服务器替身）
val serverBaseUrl: String get() = System.getProperty("widgetmemo.server", "http://localhost:8686/")

/**
 * Built on first access, so the base URL property is read only once and later changes to it have
 * no effect.
 */
val apiService: APIService by lazy {
    val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val connectivity = WidgetMemoApplication.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null active network aborts the call before anything is sent, and the exception
            // reaches the suspending caller.
            if (connectivity.activeNetwork == null) throw NoConnectivityException()
            chain.proceed(chain.request())
        }
        .build()
    // Paths in the interface resolve against this base URL, which should end with a slash.
    Retrofit.Builder()
        .baseUrl(serverBaseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(APIService::class.java)
}
