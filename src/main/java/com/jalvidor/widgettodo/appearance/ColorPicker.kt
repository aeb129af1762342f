/*
 * Shows an HSV color picker with no alpha bar on a white rounded card, seeded from the given
 * color, and reports each change to onChange as a hex string.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.godaddy.android.colorpicker.ClassicColorPicker
import com.godaddy.android.colorpicker.HsvColor
import com.godaddy.android.colorpicker.toColorInt

@Composable
fun ColorPicker(color: Color, onChange:(String) -> Unit){
    // Modifier order matters: the first padding stays outside the white card, the second pads its
    // content inside.
    Column(modifier = Modifier.padding(horizontal = 12.dp)
        .background(Color.White, RoundedCornerShape(15.dp))
        .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ClassicColorPicker(modifier = Modifier.height(200.dp).widthIn(0.dp, 480.dp),
            color = HsvColor.from(color),
            showAlphaBar = false,
            onColorChanged = remember(onChange){ { color ->
                onChange(Integer.toHexString(color.toColorInt()))  // 这里可以获取到RGB的int值
            }},
        )
    }
}
