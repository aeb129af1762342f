/*
 * Holds one credential set: the STS token, access key id and secret, BizToken and a shared expiry,
 * plus isFromCache, which fetchTokens sets to show whether the set came from memory. TokenManager
 * serializes it with JSONUtils for its encrypted cache and checks its fields for completeness.
 */
package com.pellalix.prd.sms.auth;

public class Tokens {
    public boolean isFromCache;
    public String stsToken;
    public String accessKeyId;
    public String accessKeySecret;
    public String bizToken;
    /**
     * Compared with System.currentTimeMillis(), so it is in epoch milliseconds. The default 0
     * makes every TokenManager validity check fail.
     */
    public long expiredTimeMills;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBizToken() {
        return bizToken;
    }

    public long getExpiredTimeMills() {
        return expiredTimeMills;
    }

    public String getStsToken() {
        return stsToken;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public void setExpiredTimeMills(long expiredTimeMills) {
        this.expiredTimeMills = expiredTimeMills;
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    public void setStsToken(String stsToken) {
        this.stsToken = stsToken;
    }

    @Override
    public String toString() {
        return "Tokens{" +
                "isFromCache=" + isFromCache +
                ", stsToken='" + stsToken + '\'' +
                ", accessKeyId='" + accessKeyId + '\'' +
                ", accessKeySecret='" + accessKeySecret + '\'' +
                ", bizToken='" + bizToken + '\'' +
                ", expiredTimeMills=" + expiredTimeMills +
                '}';
    }
}
