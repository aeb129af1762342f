package com.jalvidor.widgettodo.wxapi

// WeChat app id
private const val AppID = "YOUR_WECHAT_APP_ID"
