/*
 * Shows a web page inside the app below a white top bar whose only button calls onBack, or hands a
 * link to whichever app handles ACTION_VIEW. The page loads once, when AndroidView's factory
 * creates the WebView, so a later change of url does not reload it.
 */
package com.jalvidor.widgettodo

import android.content.Intent
import android.net.Uri
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

// 应用内网页（隐私政策、协议）：顶部返回栏 + 系统 WebView
@Composable
fun WebView(url: String, onBack: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding()
    ) {
        TopAppBar(backgroundColor = Color.White, elevation = 0.dp) {
            IconButton(onClick = onBack, content = `ComposableSingletons$WebviewKt`.backIcon)
        }
        AndroidView(
            factory = { context ->
                android.webkit.WebView(context).apply {
                    // Without a client, a link the page follows would leave for an external
                    // browser instead of loading in this view.
                    webViewClient = WebViewClient()
                    settings.javaScriptEnabled = true
                    loadUrl(url)
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}

// 用系统浏览器（或对应的 App）打开链接
fun toApp(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // Needed because the activity is started from the application context, which has no task of
    // its own.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    WidgetMemoApplication.appContext.startActivity(intent)
}
