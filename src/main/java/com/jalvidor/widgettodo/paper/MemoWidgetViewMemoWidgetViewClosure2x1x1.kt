/*
 * Wraps an intent factory as a callback that discards the returned Intent.
 */
package com.jalvidor.widgettodo.paper

import android.content.Intent

internal fun MemoWidgetViewMemoWidgetViewClosure2x1x1(openMainApp: () -> Intent): () -> Unit = {
    openMainApp()
}
