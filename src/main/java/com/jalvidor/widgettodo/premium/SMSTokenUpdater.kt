/*
 * Gets new Tokens for the SMS auth library through an HTTP request made with MainActivity's
 * application context.
 */
package com.jalvidor.widgettodo.premium

import com.jalvidor.widgettodo.MainActivity
import com.jalvidor.widgettodo.sms.HttpRequestUtils
import com.pellalix.prd.sms.auth.TokenUpdater
import com.pellalix.prd.sms.auth.Tokens

class SMSTokenUpdater : TokenUpdater {
    override fun updateToken(): Tokens {
        return HttpRequestUtils.requestTokens(MainActivity.appContext)
    }
}
