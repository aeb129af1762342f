package com.jalvidor.widgettodo.appearance

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

// 没有点击效果（水波纹）的点击
fun Modifier.NoEffectClick(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)
