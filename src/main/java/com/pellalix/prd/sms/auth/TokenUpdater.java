package com.pellalix.prd.sms.auth;

/**
 * 提供给上层业务获取用户信息的接口
 */
public interface TokenUpdater {
    /**
     * @return 封装好的用户tokens
     */
    Tokens updateToken();
}
