package com.jalvidor.widgettodo.appstyle

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.jalvidor.widgettodo.R

object AppStyle {
    var buttonColor = Color(0xFF3D3A3A) // 按钮常规背景色
    var backgroundColor = Color(0xFFECEAE6) // APP背景色
    var textColor = Color(0xFF3D3A3A) // 主字体色
    var textFont = FontFamily(Font(R.font.alimama_fangyuanti_vf_thin_2, FontWeight.Normal)) // 主字体
    var themeColor = Color(0xFFFF8652) // 主题背景色
    var decorateBackground = Color(0xFFF8F6F1) // 主装饰背景色
}
