/*
 * Draws one verification-code cell, centred in a Box that fills its space, with content picked by
 * the cell's CodeState. A pending cell stays empty, an inputting cell shows an underscore cursor,
 * and an entered cell shows its digit, all styled with textColor and fontSize.
 */
package com.jalvidor.widgettodo.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

internal class VerificationCodeTextFieldVerificationCodeTextFieldClosure2x2(
    private val codeState: CodeState,
    private val code: String,
    private val index: Int,
    private val textColor: Color,
    private val fontSize: TextUnit,
    private val isVisible: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            when (codeState) {
                CodeState.PENDING -> {
                }
                CodeState.INPUTTING -> {
                    // Reading isVisible.value here subscribes this composable to the state, so
                    // each toggle recomposes the cell and the underscore blinks.
                    if (isVisible.value) {
                        Text(
                            text = "_",
                            style = TextStyle(
                                color = textColor,
                                fontSize = fontSize,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
                CodeState.ENTERED -> {
                    // Needs index below code.length; code "42" with index 1 shows "2", while index
                    // 2 throws.
                    Text(
                        text = code[index].toString(),
                        style = TextStyle(
                            color = textColor,
                            fontSize = fontSize,
                            textAlign = TextAlign.Center
                        )
                    )

                }
                else -> {
                }
            }
        }
    }
}
