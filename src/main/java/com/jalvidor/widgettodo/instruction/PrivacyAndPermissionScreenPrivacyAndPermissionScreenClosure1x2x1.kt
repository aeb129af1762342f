/*
 * A no-argument callback that opens the device home screen by starting the home activity from the
 * application-wide context.
 */
package com.jalvidor.widgettodo.instruction

import android.content.Intent
import androidx.core.content.ContextCompat
import com.jalvidor.widgettodo.WidgetMemoApplication

@Suppress("ktlint:standard:function-naming")
internal object PrivacyAndPermissionScreenPrivacyAndPermissionScreenClosure1x2x1 : Function0<Unit> {
  override operator fun invoke() {
    // Sends the user back to the launcher's home screen
    val intent = Intent().apply {
      action = Intent.ACTION_MAIN
      // Required because the start comes from a non-activity context, where Android rejects
      // launches lacking a new task.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
      addCategory(
        Intent.CATEGORY_HOME
      )
    }
    ContextCompat.startActivity(
      WidgetMemoApplication.appContext,
      intent,
      null
    )
  }
}
