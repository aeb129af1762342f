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
        val state = maxCountDialog
        val value = remember(state) {
            DismissMaxCountDialog(
                state
            )
        }
        Button(value) {
            Text(stringResource(R.string.confirm))
        }
    }
}
