/*
 * Shared look-and-feel for the app's Compose screens. The AppStyle object holds mutable default
 * colors and the main font, and each Styled* composable reads it at composition time whenever the
 * caller leaves a color unset. StyledTextButton draws its label through StyledText, so both share
 * the same font and line height. StyledBackground places a GridView behind any content passed to
 * it. Because AppStyle's fields are plain vars and not Compose state, assigning one does not by
 * itself trigger recomposition.
 */
package com.jalvidor.widgettodo.appstyle

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.components.GridView

/**
 * Singleton whose vars act as app-wide fallbacks, for example when a button's tint is null or a
 * text color is null.
 */
object AppStyle {
    var buttonColor = Color(0xFF3D3A3A) // 按钮常规背景色
    var backgroundColor = Color(0xFFECEAE6) // APP背景色
    var textColor = Color(0xFF3D3A3A) // 主字体色
    var textFont = FontFamily(Font(R.font.alimama_fangyuanti_vf_thin_2, FontWeight.Normal)) // 主字体
    var themeColor = Color(0xFFFF8652) // 主题背景色
    var decorateBackground = Color(0xFFF8F6F1) // 主装饰背景色
    var translucentGrayColor = Color.Gray.copy(alpha = 0.3f) // 半透明灰色背景
}

/**
 * Square clickable icon button. The Box is clipped before its background is drawn, so the
 * background takes the circle or 4dp rounded shape, and the whole buttonSize area responds to
 * clicks.
 */
@Composable
fun StyledButton(
    modifier: Modifier? = Modifier,
    @DrawableRes image: Int,
    imageSize: Float = 26f,
    buttonSize: Float = 30f,
    circleBackground: Boolean = false,
    tint: Color? = null,
    selected: Boolean = false,
    backgroundColor: Color = Color.Transparent,
    isActive: Boolean = selected,
    action: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(buttonSize.dp)
            .clip(if (circleBackground) CircleShape else RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .clickable { action() },
        contentAlignment = Alignment.Center
    ) {
        // Tint is chosen in this order: an explicit tint wins; otherwise Gray if isActive (which
        // defaults to selected), else AppStyle.buttonColor. For example, tint = null and selected
        // = true gives Gray.
        Image(
            painter = painterResource(image),
            contentDescription = null,
            modifier = Modifier.width(imageSize.dp),
            colorFilter = ColorFilter.tint(tint ?: (if (isActive) (Color.Gray) else (AppStyle.buttonColor)))
        )
    }
}

/**
 * Several parameters are aliases, each defaulting to an earlier one. Passing only text = "Save"
 * makes title "Save", and textColor flows into color and then fontColor. The handlers chain the
 * same way: action defaults to onDebouncedClick, which defaults to onClick, so the one callback
 * actually invoked is action.
 */
@Composable
fun StyledTextButton(
    modifier: Modifier = Modifier,
    text: String = "",
    textColor: Color? = null,
    backgroundColor: Color? = null,
    @DrawableRes image: Int? = null,
    title: String = text,
    color: Color? = textColor,
    fontColor: Color? = color,
    buttonBackground: Color? = backgroundColor,
    @DrawableRes drawableRight: Int? = image,
    @DrawableRes iconId: Int? = drawableRight,
    onClick: () -> Unit = {},
    onDebouncedClick: () -> Unit = onClick,
    action: () -> Unit = onDebouncedClick
) {
    // Pill of fixed 26dp height with 8dp corners; it falls back to white when neither
    // buttonBackground nor backgroundColor is given.
    Box(
        modifier = Modifier
            .height(26.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(buttonBackground ?: Color.White)
            .clickable { action() },
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            StyledText(text = title, size = 12f, color = fontColor ?: (AppStyle.textColor))
            // The 4dp gap is always laid out, even when no icon follows.
            Spacer(modifier = Modifier.width(4.dp))
            if (iconId != null) {
                // The icon uses the same tint as the label, so the text and icon always match.
                Image(
                    painter = painterResource(iconId),
                    contentDescription = null,
                    modifier = Modifier.width(12.dp),
                    colorFilter = ColorFilter.tint(fontColor ?: (AppStyle.textColor))
                )
            }
        }
    }
}

/**
 * fontSize and fontColor alias size and color. The line height is 1.25 times the font size, so the
 * default 16 gives 20sp. The explicit arguments passed to Text override any matching values in
 * style.
 */
@Composable
fun StyledText(
    text: String,
    size: Float = 16f,
    color: Color? = null,
    modifier: Modifier = Modifier,
    maxLines: Int = Integer.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    fontSize: Float = size,
    fontColor: Color? = color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = fontColor ?: AppStyle.textColor,
        fontSize = fontSize.sp,
        fontFamily = AppStyle.textFont,
        lineHeight = (1.25f * fontSize).sp,
        maxLines = maxLines,
        style = style
    )
}

@Composable
fun StyledImage(
    @DrawableRes image: Int,
    modifier: Modifier = Modifier,
    color: Color? = null,
    contentScale: ContentScale = ContentScale.Fit
) {
    // A tint filter is always applied, falling back to AppStyle.textColor, so the drawable renders
    // in a single color.
    Image(
        painter = painterResource(image),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = ColorFilter.tint(color ?: AppStyle.textColor)
    )
}

@Composable
fun StyledBackground(view: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .background(AppStyle.backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // GridView is composed first, so it is drawn underneath the content box that follows.
        GridView(20, 60, color = Color(0xFFEEEEEE))
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            view()
        }
    }
}
