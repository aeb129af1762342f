/*
 * Draws a confirm button that closes the max-count dialog by clearing the shared visibility flag
 * passed in.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.jalvidor.widgettodo.R

internal class MaxCountDialogButton(
    private val maxCountDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Remembered per state object, so recompositions reuse one dismiss handler rather than
        // building a new one each time.
        val onConfirm = remember(maxCountDialog) {
            DismissMaxCountDialog(
                maxCountDialog
            )
        }
        Button(onConfirm) {
            Text(stringResource(R.string.confirm))
        }
    }
}
