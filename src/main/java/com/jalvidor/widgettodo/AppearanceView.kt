/*
 * Renders a memo's appearance panel with rows for text colour, background colour and font, plus an
 * optional font size slider. Each tap or drag copies the given Appearance with one field changed
 * and passes the copy to onChange. The view keeps no appearance state of its own, so the caller
 * must pass the updated value back in for the change to show. The refresh-icon buttons in the
 * colour rows leave the appearance alone and call naviColorPicker with Context or Background
 * instead.
 */
package com.jalvidor.widgettodo

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.ui.theme.WidgetTodoTheme

// Map 对应关系：将字体名称与对应的资源ID
val Fonts = mapOf(
    "小濑体" to R.font.xiaolai,
    "悠哉体" to R.font.youzai,
    "新叶念体" to R.font.xinyenianti,
    "汉标秃笔体" to R.font.hanbiaotubiti,
    "钟齐志莽行书" to R.font.zhongqizhimangxingshu,
    "包图小白体" to R.font.baotuxiaobaiti,
    "Mansalva" to R.font.mansalva,
)
/**
 * Hex strings, shown in list order; a tapped entry is stored unchanged in bgcolor, so each one
 * must be a format HexToJetpackColor.getColor accepts.
 */
val backgroundColors = arrayListOf(
    "#FAF9BB",
    "#FACDD4",
    "#BDD4ED",
    "#EBF191",
    "#D8EF33",
    "#FEE128",
    "#E8FACE",
    "#FDC53A",
    "#F49EBB",
    "#F9F7EC",
    "#C2C2C2",
    "#FFFFFF",
    "#000000"
);
/**
 * Text colour choices in display order; each string goes into textColor as is and is also parsed
 * to draw its own swatch.
 */
val textColors = arrayListOf(
    "#000000",
    "#FFFFFF",
    "#FF0000",
    "#4E7BF5",
    "#F5CC50",
    "#F2A97A",
);

@Composable
fun MemoAppearanceView(
    appearance: Appearance = Appearance(),
    showFontAdjust: Boolean,
    naviImagerPicker: () -> Unit,
    naviColorPicker: (ColorPickerType) -> Unit,
    onChange: (c: Appearance) -> Unit,
) {
    // Each row has its own remembered scroll state, so a row keeps its offset across
    // recompositions triggered by onChange.
    val bgColorScroller = rememberScrollState()
    val textColorScroller = rememberScrollState()
    val fontScroller = rememberScrollState()

    Column(
        Modifier.fillMaxWidth()
            .background(
                HexToJetpackColor.getColor("#2E4C6D"),
                RoundedCornerShape(10.dp)// 圆角边框半径
            )
    ) {
        Spacer(Modifier.height(4.dp))
        Box(Modifier.padding(horizontal = 8.dp, vertical = 4.dp).clip(RectangleShape)) {
            // The picker button sits inside the scrolling row here, so it scrolls away with the
            // swatches, unlike the background row below.
            Row(Modifier.fillMaxWidth().horizontalScroll(textColorScroller)) {
                colorButton { naviColorPicker(ColorPickerType.Context) }
                Spacer(Modifier.width(6.dp))
                // Each swatch is a ring with an "A" inside, both in that colour, so light entries
                // still show against the dark panel.
                textColors.forEach { color ->
                    Box(
                        Modifier.border(2.dp, HexToJetpackColor.getColor(color), CircleShape)
                            .size(28.dp).clickable { onChange(appearance.copy(textColor = color)) },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "A",
                            color = HexToJetpackColor.getColor(color),
                            fontSize = 20.sp
                        )
                    }
                    Spacer(Modifier.width(6.dp))
                }
            }
        }
        Spacer(Modifier.height(6.dp))
        Box(Modifier.padding(horizontal = 8.dp, vertical = 4.dp).clip(RectangleShape)) {
            Row(Modifier.fillMaxWidth()) {
                colorButton { naviColorPicker(ColorPickerType.Background) }
                Spacer(Modifier.width(6.dp))
                // weight(1f) gives the swatch strip only the width left after the pinned picker
                // button, and the clip keeps scrolled swatches from drawing past that space.
                Row(
                    Modifier.horizontalScroll(bgColorScroller).weight(1f).padding(end = 3.dp)
                        .clip(RectangleShape)
                ) {
                    backgroundColors.forEach { color ->
                        Box(
                            Modifier.background(
                                HexToJetpackColor.getColor(color),
                                RoundedCornerShape(50)
                            )
                                .size(28.dp).clickable {
                                    onChange(appearance.copy(bgcolor = color))
                                },
                            contentAlignment = Alignment.Center
                        ) {}
                        Spacer(Modifier.width(6.dp))
                    }
                }
                Spacer(Modifier.width(6.dp))
            }
        }
        Spacer(Modifier.height(6.dp))
        Box(Modifier.padding(horizontal = 8.dp, vertical = 4.dp).clip(RectangleShape)) {
            Row(
                Modifier.fillMaxWidth().horizontalScroll(fontScroller).clip(RectangleShape)
            ) {
                // "系统" is put first and the Fonts keys follow in mapOf's insertion order; the
                // display name itself is saved in fontFaimly, so renaming a key changes what is
                // stored.
                for (font in arrayListOf("系统") + Fonts.keys) {
                    Box(
                        Modifier.background(
                            Color.Black.copy(alpha = 0.5f),
                            RoundedCornerShape(10)
                        ).padding(horizontal = 5.dp)
                            .height(30.dp)
                            .clickable {
                                onChange(appearance.copy(fontFaimly = font))
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // "系统" has no entry in Fonts, so the lookup is null and the chip keeps
                        // Typeface.DEFAULT; other names load their resource through
                        // MainActivity.appContext on each recomposition.
                        var typeface = Typeface.DEFAULT
                        Fonts[font]?.let {
                            typeface = ResourcesCompat.getFont(MainActivity.appContext, it)
                        }
                        // Each chip shows its name in its own typeface, so the row doubles as a
                        // font preview.
                        Text(
                            text = font,
                            color = Color.White,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(typeface),// font 对应的字体
                        )
                    }

                    Spacer(Modifier.width(6.dp))
                }
            }
        }
        // Only shown when the caller asks for it; the colour and font rows are always present.
        if (showFontAdjust) {
            Spacer(Modifier.height(6.dp))
            Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("A", fontSize = 14.sp)
                Spacer(Modifier.width(6.dp))
                // Dragging calls onChange on every value change, so the caller receives a new
                // Appearance for each step within 10 to 100.
                Slider(
                    modifier = Modifier.weight(1f),
                    value = appearance.fontSize,
                    valueRange = 10f..100f,
                    onValueChange = { onChange(appearance.copy(fontSize = it)) }
                )
                // The small plain "A" and the larger bold "A" mark the small and large ends of the
                // slider.
                Text("A", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
        }
        Spacer(Modifier.height(6.dp))
    }
}

/**
 * Draws a 28dp white circle, the same size as the swatches, holding a Refresh icon tinted with the
 * theme's onPrimary colour; a tap just calls onClick, and the icon has no content description.
 */
@Composable
fun colorButton(onClick: () -> Unit) {
    IconButton(
        onClick = { onClick() },
        modifier = Modifier.background(Color.White, CircleShape).size(28.dp),
        content = {
            Icon(
                imageVector = Icons.Default.Refresh,
                contentDescription = null,
                tint = MaterialTheme.colors.onPrimary,
            )
        }
    )
}

@Composable
fun Greeting2(name: String) {
    Text(
        text = "Hello $name!"
    )
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview3() {
    WidgetTodoTheme {
    }
}
