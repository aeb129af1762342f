/*
 * Turns the intent factory into a plain click callback that calls it and discards the returned
 * Intent.
 */
package com.jalvidor.widgettodo.paper

import android.content.Intent

internal fun MemoWidgetViewMemoWidgetViewTitleClosure2x1x1x1x1(openMainApp: () -> Intent): () -> Unit = {
    openMainApp()
}
