package com.pellalix.prd.sms.auth;

public final class R {
    private R() {
    }
}
