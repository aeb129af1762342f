package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope

internal object ComposableSingletonsCherryDrawWidgetStyleKt {
  internal var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    -1292132297, false, ComposableSingletonsCherryDrawWidgetStyleKtClosure
  ) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    2057553504, false, ComposableSingletonsCherryDrawWidgetStyleKtClosure2
  ) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_3: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
    108673051, false, ComposableSingletonsCherryDrawWidgetStyleKtClosure3
  ) as Function3<ColumnScope, Composer, Int, Unit>
}
