/*
 * Holds the string result codes and matching messages that a Ret carries back to the SmsCallback.
 * SmsAuthHelper builds Ret objects from these codes for failures it detects itself, such as an
 * invalid number, no network, a failed token fetch, a missing worker or a timeout. It also
 * compares a returned code against this set to decide whether to clear stored tokens and whether
 * the report marks the send as successful.
 */
package com.pellalix.prd.sms.auth;

/**
 * 返回结果的错误码及说明文字
 */
public class ResultCode {
    /*
    通用错误码及说明
 */
    /**
     * 成功
     */
    public static final String CODE_SUCCESS = "600000";
    /**
     * Codes are compared as strings, including as case labels in SmsAuthHelper's switch, so every
     * value here must stay a distinct compile-time constant; a duplicate value would stop that
     * switch from compiling.
     */
    public static final String MSG_ERROR_INVALID_PHONE_NUMBER = "手机号非法";
    /*
        业务错误码及说明
     */
    /**
     * 手机号非法
     */
    public static final String CODE_ERROR_INVALID_PHONE_NUMBER = "600002";
    /**
     * 获取调用核心接口所需参数错误
     */
    public static final String CODE_ERROR_UPDATE_TOKEN_FAILED = "600003";
    public static final String MSG_ERROR_UPDATE_TOKEN_FAILED = "Token获取失败";
    /**
     * 网络不通
     */
    public static final String CODE_ERROR_NETWORK_UNAVAILABLE = "600001";
    public static final String MSG_ERROR_NETWORK_UNAVAILABLE = "网络不可用";
    /**
     * 非法接口状态
     */
    public static final String CODE_ERROR_ILLEGAL_STATE = "600004";
    public static final String MSG_ERROR_ILLEGAL_STATE = "接口状态异常";
    /**
     * 调用超时
     */
    public static final String CODE_ERROR_TIMEOUT = "600010";
    public static final String MSG_ERROR_TIMEOUT = "请求超时";
    /**
     * 未知异常
     */
    public static final String CODE_ERROR_UNKNOWN = "600050";
    public static final String MSG_ERROR_UNKNOWN = "未知异常";
    /**
     * 鉴权失败
     */
    public static final String CODE_ERROR_AUTH_FAILED = "600011";
    /**
     * This code and the four STS and BizToken codes below make processSendVerifyResult clear the
     * stored tokens, so the next send asks the TokenUpdater for a fresh set.
     */
    public static final String MSG_ERROR_AUTH_FAILED = "鉴权失败";
    /**
     * sts_token错误
     */
    public static final String CODE_ERROR_STS_TOKEN_ILLEGAL = "600013";
    public static final String MSG_ERROR_STS_TOKEN_ILLEGAL = "STS Token错误";
    /**
     * sts_token过期
     */
    public static final String CODE_ERROR_STS_TOKEN_EXPIRED = "600014";
    public static final String MSG_ERROR_STS_TOKEN_EXPIRED = "STS Token过期";
    /**
     * biz_token错误
     */
    public static final String CODE_ERROR_BIZ_TOKEN_ILLEGAL = "600012";
    public static final String MSG_ERROR_BIZ_TOKEN_ILLEGAL = "BizToken错误";
    /**
     * biz_token过期
     */
    public static final String CODE_ERROR_BIZ_TOKEN_EXPIRED = "600015";
    public static final String MSG_ERROR_BIZ_TOKEN_EXPIRED = "BizToken过期";
    /**
     * 验证码发送次数超出限制
     */
    public static final String CODE_ERROR_OVER_LIMIT = "600016";
    public static final String MSG_ERROR_OVER_LIMIT = "验证码发送频次超出限制";
}
