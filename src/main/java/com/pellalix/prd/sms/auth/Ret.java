/*
 * Mutable result object handed to SmsCallback.onResult and read by SmsAuthHelper for reporting.
 * Its code decides token clearing and success, msg becomes the reported failRet, and requestId
 * links the callback to its report record.
 */
package com.pellalix.prd.sms.auth;

/**
 * 返回结果
 */
public class Ret {
    /**
     * 返回码， 参考 {@link ResultCode}
     */
    public String code;
    /**
     * 返回码对应提示信息
     */
    public String msg;
    /**
     * 错误返回的数据
     */
    public String failedResponseData;
    /**
     * 请求码
     */
    public String requestId;

    /**
     * 短信验证token
     */
    public String smsVerifyToken;

    /**
     * Used for results built locally; smsVerifyToken and failedResponseData stay null unless set
     * later.
     */
    public Ret(String code, String msg, String requestId) {
        this.code = code;
        this.msg = msg;
        this.requestId = requestId;
    }

    /**
     * Argument order is code, msg, smsVerifyToken, requestId, which differs from the field order;
     * swapping the last two still compiles, since both are Strings.
     */
    public Ret(String code, String msg, String smsVerifyToken, String requestId) {
        this.code = code;
        this.msg = msg;
        this.smsVerifyToken = smsVerifyToken;
        this.requestId = requestId;
    }

    public String getCode() {
        return code;
    }

    public String getFailedResponseData() {
        return failedResponseData;
    }

    public String getMsg() {
        return msg;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSmsVerifyToken() {
        return smsVerifyToken;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFailedResponseData(String failedResponseData) {
        this.failedResponseData = failedResponseData;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSmsVerifyToken(String smsVerifyToken) {
        this.smsVerifyToken = smsVerifyToken;
    }

    @Override
    public String toString() {
        // Prints all five fields, and any field never set appears as the text null.
        return "Ret{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", smsVerifyToken='" + smsVerifyToken + '\'' +
                ", failedResponseData='" + failedResponseData + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
