package com.jalvidor.widgettodo.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Shared opaque medium green, usable anywhere as a Compose Color.
 */
val MediumGreen = Color(0xFF3CB371)
