/*
 * Builds a factory that creates an Intent to start MainActivity in a new task, with the memo's id
 * passed as a string extra under widgetExtraMemoID.
 */
package com.jalvidor.widgettodo.paper

import android.content.Context
import android.content.Intent
import com.jalvidor.widgettodo.MainActivity
import com.jalvidor.widgettodo.model.Memo

internal fun MemoWidgetViewMemoWidgetViewOpenMainAppClosure2x1(
    context: Context,
    memo: Memo,
): () -> Intent = {
    val intent = Intent(context, MainActivity::class.java)
    intent.putExtra(widgetExtraMemoID, memo.id.toString())
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent
}
