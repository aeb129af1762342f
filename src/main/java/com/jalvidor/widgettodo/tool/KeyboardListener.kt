/*
 * Reports whether the on-screen keyboard is showing by checking, on every global layout pass, how
 * far the bottom of the window's visible frame sits above the full display height. The listener is
 * added when the effect enters composition and removed on dispose, and a new root view
 * re-registers it. One of the two callbacks runs on every layout pass, even when visibility has
 * not changed.
 */
package com.jalvidor.widgettodo.tool

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

@Composable
fun KeyboardEventListener(onKeyboardShow: () -> Unit, onKeyboardHide: () -> Unit) {
    val context = LocalContext.current
    val activityRootView = LocalView.current

    BoxWithConstraints {
        DisposableEffect(activityRootView) {
            // The keyboard counts as shown when the visible frame loses more than 15% of the screen height
            val layoutChangeListener = ViewTreeObserver.OnGlobalLayoutListener {
                val rect = Rect()
                activityRootView.getWindowVisibleDisplayFrame(rect)
                // With a 2000 px display and a visible frame ending at 1200 px, the difference is
                // 800, above the 300 px threshold, so the keyboard counts as shown.
                val heightDiff = context.resources.displayMetrics.heightPixels - rect.bottom
                val keyboardShowing = heightDiff > context.resources.displayMetrics.heightPixels * 0.15

                if (keyboardShowing) {
                    onKeyboardShow()
                } else {
                    onKeyboardHide()
                }
            }
            activityRootView.viewTreeObserver.addOnGlobalLayoutListener(layoutChangeListener)
            // Removing the listener stops it from outliving this composable and calling its
            // callbacks afterwards.
            onDispose {
                activityRootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutChangeListener)
            }
        }
    }
}
