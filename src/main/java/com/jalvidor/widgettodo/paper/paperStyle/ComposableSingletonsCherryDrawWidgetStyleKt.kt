/*
 * Keeps three composable lambdas in one object, two taking a Glance row scope and one a column
 * scope; each passes its receiver on to its closure function.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope

internal object ComposableSingletonsCherryDrawWidgetStyleKt {
  /**
   * Each of these is a var, so any reader gets whichever lambda is assigned at that moment.
   */
  internal var lambda_1: @Composable RowScope.() -> Unit = {
    ComposableSingletonsCherryDrawWidgetStyleKtClosure(this)
  }

  internal var lambda_2: @Composable RowScope.() -> Unit = {
    ComposableSingletonsCherryDrawWidgetStyleKtClosure2(this)
  }

  internal var lambda_3: @Composable ColumnScope.() -> Unit = {
    ComposableSingletonsCherryDrawWidgetStyleKtClosure3(this)
  }
}
