/*
 * Draws a digit-only verification code field as a row of boxes over one BasicTextField, whose text
 * state lives in BaseVerificationCodeTextField. Each accepted edit recomposes the row, and every
 * box gets the code length, its own index and the whole current text. VerificationCodeTextField
 * supplies a box that sorts each index into entered, current or pending and styles a Card to
 * match. Focus is requested once on first composition, which shows the keyboard, and a complete
 * code calls onVerify and then clears focus.
 */
package com.jalvidor.widgettodo.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun BaseVerificationCodeTextField(
    modifier: Modifier = Modifier,
    codeLength: Int = 6,
    onVerify: (String) -> Unit = {},
    codeBox: @Composable RowScope.(codeCount: Int, index: Int, code: String) -> Unit,
) {
    var text by remember {
        mutableStateOf("")
    }
    val focusManager = LocalFocusManager.current
    val focusRequester = remember {
        FocusRequester()
    }
    val keyboardController = LocalSoftwareKeyboardController.current

    //界面显示出来后,主动获取焦点
    LaunchedEffect(Unit) {
        // This runs once, after the first composition. Gaining focus triggers onFocusChanged
        // below, which is what shows the keyboard.
        focusRequester.requestFocus()
    }
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done
    )

    BasicTextField(
        value = text,
        onValueChange = {
            if (it.length <= codeLength && it.all { c -> c.isDigit() }) {
                // This line is reached only for all-digit input no longer than codeLength. Any
                // other edit is dropped whole, so pasting "1234567" into a six-box field keeps the
                // old text.
                text = it
                // onVerify fires on every edit that reaches exactly codeLength, so deleting a
                // digit and typing it again calls it again.
                if (it.length == codeLength) {
                    //输入完成才调用onVerify
                    onVerify(it)
                    focusManager.clearFocus()
                }
            }
        },
        modifier = modifier
            .padding(horizontal = 0.dp)
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged {
                if (it.isFocused) {
                    // A null controller is skipped, and the field still gets focus.
                    keyboardController?.show()
                }
            }
            .wrapContentHeight(),
        keyboardOptions = keyboardOptions,
        singleLine = true,
        decorationBox = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color.Transparent),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The decoration box never places the inner text field, so these boxes are the
                // only visible rendering of the text.
                repeat(codeLength) { index ->
                    codeBox(codeLength, index, text)
                }
            }
        }
    )
}

@Composable
fun VerificationCodeTextField(
    modifier: Modifier = Modifier,
    onVerify: (String) -> Unit = {},
) {
    BaseVerificationCodeTextField(
        modifier = modifier,
        onVerify = onVerify
    ) { count, index, code ->
        val state = when {
            // With code "12" and six boxes, indices 0 and 1 are entered, 2 is inputting and 3 to 5
            // are pending. A full code leaves no box inputting.
            index < code.length -> CodeState.ENTERED
            index == code.length -> CodeState.INPUTTING
            index > code.length -> CodeState.PENDING
            else -> CodeState.PENDING
        }

        // This uses integer division, so six boxes give 24sp, four give 36sp and five give 28sp.
        // Box size likewise gives 200/6 = 33dp.
        val fontSize = (24 * 6 / count).sp
        val backgroundColor: Color = when (state) {
            CodeState.ENTERED -> Color(0xFF466EFF)
            CodeState.INPUTTING -> Color.Gray
            CodeState.PENDING -> Color(0xFFF5F5F5)
        }
        val flipCardElevation = when (state) {
            CodeState.ENTERED -> 3.dp
            CodeState.INPUTTING -> 6.dp
            CodeState.PENDING -> 0.dp
        }
        val fontColor = when (state) {
            CodeState.ENTERED -> Color.Black
            CodeState.INPUTTING -> Color.Gray
            CodeState.PENDING -> Color.Gray
        }
        val cursorVisible = remember {
            mutableStateOf(true)
        }
        val blinkTime = 1000L

        // The key is a constant, so the effect starts once when the box enters composition and is
        // not restarted as the code changes.
        LaunchedEffect(blinkTime, block = VerificationCodeTextFieldVerificationCodeTextFieldClosure2x1x1(blinkTime, cursorVisible))

        // The three states have distinct elevations, so a state change recreates the Card instead
        // of updating it in place.
        key(flipCardElevation) {
            Card(
                modifier = Modifier.size((200 / count).dp),
                contentColor = backgroundColor,
                elevation = flipCardElevation,
                content = { VerificationCodeTextFieldVerificationCodeTextFieldClosure2x2(state, code, index, fontColor, fontSize, cursorVisible)() },
            )
        }

    }
}
