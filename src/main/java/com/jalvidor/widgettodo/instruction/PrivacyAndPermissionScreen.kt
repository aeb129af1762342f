/*
 * Builds a rounded white notice card in Compose: a title, a paragraph whose blue link span reports
 * taps through a callback, and a row of two buttons. The agree button calls onAgree with null,
 * while a tap on the link calls it with AgreementCase.Privacy, so one callback serves both cases,
 * told apart by whether the argument is null. PrivacyPreview renders the card with an empty
 * callback.
 */
package com.jalvidor.widgettodo.instruction

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledText

/**
 * Modifier order matters here: clip comes before background so the white fill takes the 15dp
 * rounded corners, and padding comes last so it insets the content inside the filled area.
 */
@Composable
fun PrivacyAndPermissionScreen(onAgree: (AgreementCase?) -> Unit) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .fillMaxWidth()
            .padding(15.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StyledText("用户须知", color = AppStyle.themeColor)
        Spacer(modifier = Modifier.height(10.dp))
        AnnotatedClickableText { onAgree(it) }
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Button(
                onClick = { },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.DarkGray
                )
            ) {
                StyledText("不同意", color = Color.White)
            }
            Spacer(modifier = Modifier.width(10.dp))
            // Passing null rather than a case marks a plain agreement, distinct from the link taps
            // that AnnotatedClickableText forwards with a case.
            Button(
                onClick = { onAgree(null) },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppStyle.themeColor
                )
            ) {
                StyledText("同意", color = Color.White)
            }
        }
    }
}

/**
 * Tap handling works by character offset: ClickableText reports the index tapped, and only indices
 * inside the span between pushStringAnnotation and pop carry the Privacy tag, so taps on the gray
 * text match nothing and do nothing.
 */
@Composable
fun AnnotatedClickableText(onClick: (AgreementCase) -> Unit) {

    val text = buildAnnotatedString {
        withStyle(style = SpanStyle(color = Color.Gray)) {
            append("我们尊重并保护所有使用我们的用户的隐私。在您使用我们的应用前，请您仔细阅读我们的")
        }

        // The annotation covers exactly the text appended before pop, so the tappable range is
        // only the blue words.
        pushStringAnnotation(tag = "Privacy", annotation = "Privacy")

        withStyle(style = SpanStyle(color = Color.Blue)) {
            append("隐私政策")}

        pop()

        withStyle(style = SpanStyle(color = Color.Gray)) {
            append("，了解你的用户权益及相关数据的处理办法")
        }
    }

    ClickableText(
        text = text,
        onClick = { offset ->
            text.getStringAnnotations(tag = "Privacy", start = offset, end = offset)
                .firstOrNull()
                ?.let { annotation ->
                    onClick(AgreementCase.Privacy)
                    Log.d("Clicked", annotation.item)
                }

            text.getStringAnnotations(tag = "Agreement", start = offset, end = offset)
                .firstOrNull()
                ?.let { annotation ->
                    onClick(AgreementCase.Agreement)
                    Log.d("Clicked", annotation.item)
                }
        }
    )
}

@Composable
@Preview
fun PrivacyPreview() {
    PrivacyAndPermissionScreen {}
}
