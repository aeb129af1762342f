package com.pellalix.prd.sms.auth;

/**
 * 异步调用短信验证码api时会使用的回调接口
 */
public interface SmsCallback {
    /**
     * 结果回调方法
     *
     * @param ret 返回结果
     */
    void onResult(Ret ret);
}
