/*
 * Holds two composable row contents as single stored values, so every caller gets the same lambda
 * instance rather than a new one each time.
 */
package com.jalvidor.widgettodo.instruction

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.jalvidor.widgettodo.appstyle.StyledText

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsPrivacyAndPermissionScreenKt {
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    StyledText(
      "我不同意并退出",
      color = Color.White
    )
  }

  internal val `lambda-2`: @Composable RowScope.() -> Unit = {
    StyledText(
      "我同意",
      color = Color.White
    )
  }
}
