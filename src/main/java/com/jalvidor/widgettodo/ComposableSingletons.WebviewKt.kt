package com.jalvidor.widgettodo

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Back arrow icon shown in the web view's top bar.
internal object `ComposableSingletons$WebviewKt` {
  /**
   * One lambda instance shared by all callers; the null description keeps screen readers from
   * announcing it.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null, tint = Color.Black)
  }
}
