package com.pellalix.prd.sms.auth;

import com.ali.security.MinosSecurityLoad_c82383fbb3e8d36efd3da052c991ac3e;

public class SmsManager {

    static {
        MinosSecurityLoad_c82383fbb3e8d36efd3da052c991ac3e.SLoad("sms_auth_library-1.0.4-log-online-release_alijtca_plus");
    }

    /**
     * native方法，调用native接口来进行一个短信验证
     *
     * @param countryCode 国家编号
     * @param phoneNumber 手机号
     * @param stsToken    调用sts_token
     * @param bizToken    鉴权token
     * @param sceneCode   场景码
     * @param requestId   请求码
     * @return 核心接口返回结果
     */
    public native Ret sendVerifyCode(int countryCode, String phoneNumber, String stsToken, String bizToken, String accessKeyId, String accessKeySecret, String sceneCode, String requestId);

    /**
     * native方法，处理错误结果
     *
     * @param ret       返回结果
     * @param errMsg    error Message
     * @param errDetail error Detail
     * @param requestId 请求码
     */
    private native void processError(Ret ret, String errMsg, String errDetail, String requestId);
}
