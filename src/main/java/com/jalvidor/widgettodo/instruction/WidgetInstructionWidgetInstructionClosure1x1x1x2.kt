/*
 * A no-argument callback that calls openAppSystemSettings on MainActivity.appContext each time it
 * is invoked.
 */
package com.jalvidor.widgettodo.instruction

import com.jalvidor.widgettodo.MainActivity

@Suppress("ktlint:standard:function-naming")
internal object WidgetInstructionWidgetInstructionClosure1x1x1x2 : Function0<Unit> {
  override operator fun invoke() {
    MainActivity.appContext.openAppSystemSettings()
  }
}
