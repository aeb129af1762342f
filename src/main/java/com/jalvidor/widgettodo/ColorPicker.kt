/*
 * Shows an HSV color picker on a padded white rounded card and reports each picked color to the
 * caller as a hex string, converting the incoming color to HSV and each change back to a packed
 * int.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.godaddy.android.colorpicker.ClassicColorPicker
import com.godaddy.android.colorpicker.HsvColor
import com.godaddy.android.colorpicker.toColorInt

@Composable
fun ColorPicker(color: Color, onChange: (String) -> Unit) {
    // Padding comes before the background, so the white card is inset from the edges.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .background(color = Color.White, shape = RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Integer.toHexString gives the packed ARGB int in lowercase hex with no "#", so opaque
        // red 0xFFFF0000 arrives as "ffff0000".
        ClassicColorPicker(
            modifier = Modifier.height(200.dp),
            color = HsvColor.from(color),
            showAlphaBar = false
        ) { hsvColor ->
            onChange(Integer.toHexString(hsvColor.toColorInt()))
        }
    }
}
