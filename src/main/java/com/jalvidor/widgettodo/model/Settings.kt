package com.jalvidor.widgettodo.model

// Remote settings served by the maker's server
data class Settings(
    val activityUrl: String?,
    val forcePay: Boolean,
    val forceFunctionPay: Boolean,
    val freeVerifyCode: Boolean,
    val oldSMSCode: Boolean,
    val showRatingDialog: Boolean,
    val promotion: PromotionPayload?,
    val longTermPromotion: LongTermPromotionPayload?,
)

// 限时优惠
data class PromotionPayload(
    val hint: String?,
    val price: String?,
    val start: Long?,
    val end: Long,
    val limitCount: Int?,
)

// 长期（老用户）优惠
data class LongTermPromotionPayload(
    val hint: String?,
    val price: String?,
    val minOpenCount: Int,
    val minMemoCount: Int,
    val installDayLength: Int?,
)
