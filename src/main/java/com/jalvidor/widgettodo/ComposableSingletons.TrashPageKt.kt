/*
 * Holds composable lambdas as single shared instances, so trash page callers can pass the same
 * slot content rather than building new lambdas. Two of them draw the same short label, and every
 * other one emits nothing.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.ui.theme.MediumGreen

// Shared composable lambdas used by the trash page.
internal object `ComposableSingletons$TrashPageKt` {
  /**
   * Shows the label on one line, keeping the surrounding default text style.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Text(text = "清空", maxLines = 1)
  }
  /**
   * Empty row content that draws nothing in any row slot it fills.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
  }
  internal val lambda_3: @Composable RowScope.() -> Unit = {
  }
  internal val lambda_4: @Composable () -> Unit = {
  }
  internal val lambda_5: @Composable () -> Unit = {
  }
  internal val lambda_6: @Composable RowScope.() -> Unit = {
  }
  internal val lambda_7: @Composable RowScope.() -> Unit = {
  }
  internal val lambda_8: @Composable () -> Unit = {
  }
  /**
   * Draws the same label in MediumGreen at 12 sp, with no line limit, inside a row slot.
   */
  internal val lambda_9: @Composable RowScope.() -> Unit = {
    Text(text = "清空", style = TextStyle(color = MediumGreen, fontSize = 12.sp))
  }
  internal val lambda_10: @Composable RowScope.() -> Unit = {
  }
  internal val lambda_11: @Composable RowScope.() -> Unit = {
  }
  internal val lambda_12: @Composable RowScope.() -> Unit = {
  }
}
