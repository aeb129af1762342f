/*
 * Runs one SMS verification-code send per call. sendVerifyCode starts a timeout Timer, then on a
 * per-instance core worker checks the number and connectivity, fetches tokens through TokenManager
 * and calls SmsManager. Every worker path that produces a result first gets true from
 * timer.notTimeoutAndStop(); otherwise the Timer's own callback supplies a timeout Ret.
 * processSendVerifyResult then clears stored tokens on auth or token error codes, queues a JSON
 * report on ReportManager and posts the Ret to the callback on the main thread. The constructor
 * registers the worker that TokenManager also posts to, and destroy quits it.
 */
package com.pellalix.prd.sms.auth;

import android.content.Context;
import android.text.TextUtils;

import com.pellalix.prd.sms.auth.logger.MonitorContentUtils;
import com.pellalix.prd.sms.auth.logger.ReportManager;
import com.pellalix.prd.sms.auth.utils.PackageUtils;
import com.pellalix.prd.sms.auth.utils.StringUtils;
import com.pellalix.tools.core.ExecutorManager;
import com.pellalix.tools.core.Timer;
import com.pellalix.tools.core.Worker;
import com.pellalix.tools.core.annotations.NetUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>短信鉴权帮助类
 */
public class SmsAuthHelper {
    /**
     * 用户身份信息管理
     */
    public TokenManager mTokenManager;
    /**
     * 核心业务逻辑worker id
     */
    public String mCoreWorkerId = UUID.randomUUID().toString();
    /**
     * 运行上下文
     */
    public Context mContext;
    /**
     * 场景码
     */
    public String mSceneCode;

    /**
     * Receives log lines and the per-send JSON report; processSendVerifyResult builds each report
     * inside its execute call and flushes after reporting.
     */
    public ReportManager mReportManager;

    /**
     * Performs the network send, called in this class only from the core worker with a complete
     * token set.
     */
    public SmsManager mSmsManager;


    /**
     * 该类对外提供的唯一的构造方法
     *
     * @param context   一般传入applicationContext
     * @param sceneCode 场景码代表一个独立的功能
     */
    public SmsAuthHelper(Context context, String sceneCode) {
        // Only the application context is kept here; ReportManager below still receives the
        // context exactly as passed in.
        mContext = context.getApplicationContext();
        // An empty or null scene code throws before any worker is registered, so a rejected
        // construction leaves no worker behind.
        if (TextUtils.isEmpty(sceneCode)) {
            throw new IllegalArgumentException("SceneCode can not be null!");
        }
        mSceneCode = sceneCode;
        // Must come before TokenManager is built, because TokenManager looks the worker up by this
        // id and throws IllegalStateException if it is absent.
        ExecutorManager.getInstance().registerWorker(mCoreWorkerId);
        mTokenManager = new TokenManager(mContext, sceneCode, mCoreWorkerId);
        mReportManager = new ReportManager(context, mTokenManager);
        mSmsManager = new SmsManager();
    }

    /**
     * 发送手机验证码
     *
     * @param countryCode 国家编号
     * @param phoneNumber 手机号
     * @param callback    回调接口
     * @param timeoutMills 请求发送验证码的超时时间
     */
    public void sendVerifyCode(final int countryCode, final String phoneNumber, final SmsCallback callback, final long timeoutMills) {
        mReportManager.logInfo("call sendVerifyCode::", String.valueOf(countryCode), "::", phoneNumber, "::", String.valueOf(timeoutMills));
        // Start of the wholeMs span in the report, so time spent waiting in the worker queue is
        // counted.
        final long startTime = System.currentTimeMillis();
        final String requestId = UUID.randomUUID().toString();
        Worker coreWorker = ExecutorManager.getInstance().getWorker(mCoreWorkerId);
        // A one-element array lets the worker lambda publish the fetched tokens to the timeout
        // lambda; if the Timer fires before the fetch, the timeout report sees null and records
        // empty token fields.
        final Tokens[] fetchedTokens = new Tokens[1];
        // On timeout the result is CODE_ERROR_TIMEOUT with the same requestId, so the callback and
        // the report can be matched to the call.
        final Timer timer = new Timer(timeoutMills, () -> processSendVerifyResult(timeoutMills, countryCode, phoneNumber, startTime, fetchedTokens[0],
                new Ret(ResultCode.CODE_ERROR_TIMEOUT, ResultCode.MSG_ERROR_TIMEOUT, requestId), callback, requestId));
        // Started before posting, so the timeoutMills budget also covers queueing behind earlier
        // work on the core worker.
        timer.start();
        // If no worker is registered under the id, the send is answered with
        // CODE_ERROR_ILLEGAL_STATE instead, unless the timer has already fired.
        if (coreWorker != null) {
            coreWorker.post(() -> {
                Ret ret;
                Tokens tokens = null;
                if (!StringUtils.isValidPhoneNumber(phoneNumber) && timer.notTimeoutAndStop()) {
                    ret = new Ret(ResultCode.CODE_ERROR_INVALID_PHONE_NUMBER, ResultCode.MSG_ERROR_INVALID_PHONE_NUMBER, requestId);
                } else if (!NetUtils.hasConnectivity(mContext) && timer.notTimeoutAndStop()) {
                    ret = new Ret(ResultCode.CODE_ERROR_NETWORK_UNAVAILABLE, ResultCode.MSG_ERROR_NETWORK_UNAVAILABLE, requestId);
                } else {
                    fetchedTokens[0] = mTokenManager.fetchTokens();
                    // All four token fields must be non-empty. fetchTokens returns null when
                    // neither the in-memory set nor the updater yields a complete set, which leads
                    // to CODE_ERROR_UPDATE_TOKEN_FAILED.
                    if (fetchedTokens[0] != null && !TextUtils.isEmpty(fetchedTokens[0].getStsToken()) && !TextUtils.isEmpty(fetchedTokens[0].getAccessKeySecret()) && !TextUtils.isEmpty(fetchedTokens[0].getAccessKeyId()) && !TextUtils.isEmpty(fetchedTokens[0].getBizToken())) {

                        final Tokens finalTokens = fetchedTokens[0];
                        // The blocking send runs before the timeout check. If the Timer fired
                        // meanwhile, this Ret is dropped and the caller gets only the timeout
                        // result.
                        ret = mSmsManager.sendVerifyCode(countryCode, phoneNumber, finalTokens.getStsToken(), finalTokens.getBizToken(),
                                finalTokens.getAccessKeyId(), finalTokens.getAccessKeySecret(), mSceneCode, requestId);
                        if (!timer.notTimeoutAndStop()) {
                            return;
                        }
                        // tokens is set only on the send path, so reports for locally detected
                        // failures carry empty token fields and isTokenCached false.
                        tokens = fetchedTokens[0];
                    } else {
                        if (timer.notTimeoutAndStop()) {
                            ret = new Ret(ResultCode.CODE_ERROR_UPDATE_TOKEN_FAILED, ResultCode.MSG_ERROR_UPDATE_TOKEN_FAILED, requestId);
                        } else {
                            return;
                        }
                    }
                }
                processSendVerifyResult(timeoutMills, countryCode, phoneNumber, startTime, tokens, ret, callback, requestId);
            });
        } else {
            if (timer.notTimeoutAndStop()) {
                mReportManager.logError("sendVerifyCode:exception thread state");
                processSendVerifyResult(timeoutMills, countryCode, phoneNumber, startTime, null,
                        new Ret(ResultCode.CODE_ERROR_ILLEGAL_STATE, ResultCode.MSG_ERROR_ILLEGAL_STATE, requestId), callback, requestId);
            }
        }
    }

    /**
     * 清除token
     */
    public void clearToken() {
        // Resets both the persisted and the in-memory tokens, so the next fetch has to go to the
        // TokenUpdater.
        mTokenManager.clearTokens();
    }

    /**
     * 设置token更新器
     *
     * @param updater 用于更新token
     */
    public void setTokenUpdater(final TokenUpdater updater) {
        mReportManager.logInfo("call setTokenUpdater::", String.valueOf(updater));
        // TokenManager also queues a refresh on the core worker, so tokens can be obtained before
        // the first send.
        mTokenManager.setTokenUpdater(updater);
    }

    /**
     * 释放资源
     */
    public void destroy() {
        mReportManager.logInfo("call destroy");
        mTokenManager.release();
        mReportManager.release();
        // The core worker is quit last; both sendVerifyCode and TokenManager's queued work use
        // this worker.
        ExecutorManager.getInstance().quitWorker(mCoreWorkerId);
    }

    /**
     * Called from the core worker, from the Timer's timeout callback, or from sendVerifyCode's
     * caller when no worker exists. It must run at most once per requestId, so that the callback
     * is not answered twice.
     */
    private void processSendVerifyResult(final long requestTimeout, final int countryCode, final String phoneNumber,
                                         final long startTime, final Tokens tokens, final Ret ret,
                                         final SmsCallback callback, final String requestId) {

        String retCode = ret.getCode();
        // A switch on a String throws NullPointerException for a null value, so ret.getCode() must
        // not be null here.
        switch (retCode) {
            case ResultCode.CODE_ERROR_AUTH_FAILED:
            case ResultCode.CODE_ERROR_STS_TOKEN_ILLEGAL:
            case ResultCode.CODE_ERROR_STS_TOKEN_EXPIRED:
            case ResultCode.CODE_ERROR_BIZ_TOKEN_ILLEGAL:
            case ResultCode.CODE_ERROR_BIZ_TOKEN_EXPIRED:
                clearToken();
                break;
            default:
                break;
        }
        // Measured before the report is queued, so report building is not counted. For example, a
        // start of 1000 and an end of 3500 give wholeMs 2500.
        final long endTime = System.currentTimeMillis();
        mReportManager.execute(() -> {
            String jsonString = null;
            ReportManager reportManager = this.mReportManager;
            Context cxt = this.mContext;
            String apiLevel = "1.0";
            String action = "sdk.send.verifycode";
            boolean isSuccess = ResultCode.CODE_SUCCESS.equals(ret.getCode());
            String strStartTime = StringUtils.formatTime(startTime);
            String strEndTime = StringUtils.formatTime(endTime);
            long wholeMs = endTime - startTime;
            String failRet = ret.getMsg();
            String rretCode = ret.getCode();
            JSONObject j = new JSONObject();
            try {
                JSONObject cObj = new JSONObject(MonitorContentUtils.buildMonitorContent(cxt));
                j.put("c", cObj);
                j.put("action", action);
                j.put("osType", "Android");
                j.put("apiLevel", apiLevel);
                JSONObject uObj = new JSONObject();
                JSONObject apiParams = new JSONObject();
                apiParams.put("timeout", requestTimeout);
                // False when no tokens reached this call, which covers every local failure and the
                // timeout path before a fetch.
                uObj.put("isTokenCached", tokens == null ? false : tokens.isFromCache());
                uObj.put("isSuccess", isSuccess);
                uObj.put("startTime", strStartTime);
                uObj.put("endTime", strEndTime);
                uObj.put("wholeMs", wholeMs);
                uObj.put("failRet", failRet);
                uObj.put("requestId", requestId);
                uObj.put("retCode", rretCode);
                uObj.put("apiParams", apiParams);
                j.put("u", uObj);
                JSONObject sObj = new JSONObject();
                // Without tokens, the s section still has the same keys, filled with empty
                // strings.
                if (tokens == null) {
                    sObj.put("bizToken", "");
                    sObj.put("expiredTime", "");
                    sObj.put("stsToken", "");
                    sObj.put("accessKeyId", "");
                } else {
                    sObj.put("bizToken", tokens.getBizToken());
                    sObj.put("expiredTime", StringUtils.formatTime(tokens.getExpiredTimeMills()));
                    sObj.put("stsToken", tokens.getStsToken());
                    sObj.put("accessKeyId", tokens.getAccessKeyId());
                }
                sObj.put("accessKeySecret", tokens == null ? "" : tokens.getAccessKeySecret());
                sObj.put("phoneNumber", phoneNumber);
                sObj.put("countryCode", countryCode);
                // Only the s section, which holds the tokens, phone number and country code, is
                // encrypted with the package helper under a fixed label; c and u stay plain JSON.
                j.put("s", PackageUtils.encryptBy3DesAndBase64(sObj.toString(), "sms_verify"));
                jsonString = j.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            reportManager.report(jsonString, 1);
            mReportManager.flush();
        });
        // The Ret is delivered through a main-thread post from onFinal, and a null callback is
        // skipped.
        ExecutorManager.getInstance().postMain(new ExecutorManager.SafeRunnable() {
            @Override
            public void onException(Throwable e) {
            }

            @Override
            public void onFinal() {
                super.onFinal();
                if (callback != null)
                    callback.onResult(ret);
            }

            @Override
            public void safeRun() {

            }
        });
    }
}
