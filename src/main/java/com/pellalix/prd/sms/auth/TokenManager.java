/*
 * Keeps the current Tokens for one SmsAuthHelper and persists them encrypted through a
 * SharedPreferences-based cache handler. The constructor queues loadTokens on the core worker.
 * fetchTokens serves the in-memory set while all four fields are present and expiry is more than
 * 20 s away; otherwise it asks the TokenUpdater and saves a complete result. setTokenUpdater
 * queues refreshTokens, which refreshes early once less than 10 minutes remain. clearTokens wipes
 * both the stored and in-memory copies.
 */
package com.pellalix.prd.sms.auth;

import android.content.Context;
import android.text.TextUtils;

import com.pellalix.prd.sms.auth.utils.PackageUtils;
import com.pellalix.tools.cache.CacheHandler;
import com.pellalix.tools.cache.CacheManager;
import com.pellalix.tools.cache.SharedPreferenceTemplate;
import com.pellalix.tools.core.CryptUtil;
import com.pellalix.tools.core.ExecutorManager;
import com.pellalix.tools.core.Worker;
import com.pellalix.tools.jsoner.JSONUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenManager {
    public CacheManager cacheManager;
    public CacheHandler cacheHandler;
    public String cacheHandlerName;
    public String sceneCode;
    public Context appContext;


    /**
     * Replaced as a whole by clearTokens, fetchTokens and refreshTokens; volatile makes each
     * replacement visible to threads that read it later.
     */
    public volatile Tokens tokens;
    public Worker coreWorker;
    public TokenUpdater tokenUpdater = null;

    public TokenManager(Context context,String sceneCode, String coreWorkerId) {
        tokens = new Tokens();
        coreWorker = null;
        cacheHandlerName = null;
        appContext = context.getApplicationContext();
        this.sceneCode = sceneCode;
        cacheManager = CacheManager.getInstance(appContext);
        // A random suffix keeps each instance's handler name unique, while the storage key string
        // includes the scene code, so instances with the same scene code read the same persisted
        // tokens.
        cacheHandlerName = "SMS_AUTH" + "." + "TokenManger" + "_" + UUID.randomUUID().toString();
        cacheHandler = cacheManager.registerCacheHandler(cacheHandlerName, new SharedPreferenceTemplate(1, false, "AUTH_APP_INFO", "SMS_AUTH.TokenManger_"+this.sceneCode));
        coreWorker = ExecutorManager.getInstance().getWorker(coreWorkerId);
        if (coreWorker == null) {
            //不正常情况,内部调用
            throw new IllegalStateException("Core worker not exist");
        }
        // Loading is asynchronous; until it runs, tokens is an empty Tokens that fails every
        // completeness check.
        coreWorker.post(this::loadTokens);
    }


    public void clearTokens() {
        // The persisted entry is overwritten with null and memory gets an empty Tokens, so
        // hasCompleteTokens fails and the next fetch calls the updater.
        cacheHandler.save(null);
        tokens = new Tokens();
    }

    public void setTokenUpdater(TokenUpdater tokenUpdater) {
        this.tokenUpdater = tokenUpdater;
        coreWorker.post(this::refreshTokens);
    }


    public void saveTokens(Tokens tokens) {
        String useInfoStr = JSONUtils.toJson(tokens, null).toString();
        if (!TextUtils.isEmpty(useInfoStr)) {
            try {
                // The key combines the package name and signature, so the stored data can only be
                // decrypted by an app with the same package and signature; a failure in loadTokens
                // is caught and the tokens stay empty.
                useInfoStr = CryptUtil.encryptBy3DesAndBase64(useInfoStr, PackageUtils.getPackageName(appContext) + PackageUtils.getSign(appContext));
                cacheHandler.save(useInfoStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public boolean hasValidStsToken(long TIME_MILL) {
        if (tokens == null) {
            return false;
        }
        // Example: expiry 60000 ms ahead with TIME_MILL 20000 gives 60000 - 20000 = 40000 > 20000,
        // so the set is valid; 15000 ms ahead is not.
        return !TextUtils.isEmpty(tokens.getStsToken()) && (tokens.getExpiredTimeMills() - System.currentTimeMillis() > TIME_MILL);
    }

    public synchronized Tokens getValidTokens() {
        if (hasValidStsToken(20000L)) {
            return tokens;
        }
        else {
            return null;
        }
    }


    public boolean hasCompleteTokens(long TIME_MILL) {
        if (tokens == null) {
            return false;
        }
        boolean hasValidStsToken = !TextUtils.isEmpty(tokens.getStsToken()) && (tokens.getExpiredTimeMills() - System.currentTimeMillis() > TIME_MILL);
        // Both checks use the same expiry, so the BizToken check differs from the STS check only
        // in testing its own token for emptiness.
        boolean hasValidSmsVerifyToken = !TextUtils.isEmpty(tokens.getBizToken()) && (tokens.getExpiredTimeMills() - System.currentTimeMillis() > TIME_MILL);
        return hasValidStsToken && hasValidSmsVerifyToken && !TextUtils.isEmpty(tokens.getAccessKeySecret()) && !TextUtils.isEmpty(tokens.getAccessKeyId());
    }

    public synchronized Tokens fetchTokens() {
        TokenUpdater tokenUpdater = this.tokenUpdater;
        if (hasCompleteTokens(20000L)) {
            // Marks the shared object, and the report later shows it as isTokenCached true.
            tokens.setFromCache(true);
            return tokens;
        }
        if (tokenUpdater != null) {
            // A null from the updater replaces tokens with null. An incomplete result is kept in
            // memory but neither saved nor returned.
            tokens = tokenUpdater.updateToken();
            if (tokens != null) {
                tokens.setFromCache(false);
                if (hasCompleteTokens(20000L)) {
                    saveTokens(tokens);
                    return tokens;
                }
            }
        }
        return null;
    }

    public final void refreshTokens() {
        TokenUpdater tokenUpdater = this.tokenUpdater;
        // The 600000 ms margin is 10 minutes, so a set expiring within 10 minutes is refreshed
        // here even though fetchTokens would still accept it.
        if (!hasCompleteTokens(600000L) && tokenUpdater != null) {
            tokens = tokenUpdater.updateToken();
            if (hasCompleteTokens(20000L)) {
                saveTokens(tokens);
            }
        }
    }

    public void loadTokens() {
        String useInfoStr = cacheHandler.load();
        String tempTokens;
        try {
            if (!TextUtils.isEmpty(useInfoStr)) {
                tempTokens = CryptUtil.decryptBy3DesAndBase64(useInfoStr, PackageUtils.getPackageName(appContext) + PackageUtils.getSign(appContext));
                // Fills the existing tokens object in place instead of replacing the reference.
                JSONUtils.fromJson(new JSONObject(tempTokens), tokens, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        cacheManager.unRegisterCacheHandler(cacheHandlerName);
    }
}
