/*
 * Renders a phone-binding dialog that takes a mainland mobile number, asks for an SMS code, takes
 * the code the user types and then binds the number, with every step driven by one remembered
 * SMSState. The UI reads that state to pick the send button, a spinner or a countdown, and to show
 * the code field and the progress rows. The suspend helpers at the bottom get the MutableState
 * holders themselves, so any write they make recomposes the view. All work runs in this
 * composable's coroutine scope, and CountDownTimerView paces resending and reveals the code-free
 * bind button when the view model allows it.
 */
package com.jalvidor.widgettodo.premium

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.SpinningProgressBar
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledText
import com.jalvidor.widgettodo.appstyle.StyledTextButton
import com.jalvidor.widgettodo.components.VerificationCodeTextField
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun BindPhoneView(viewmodel: WidgetMemoViewModel, exit: (Boolean) -> Unit) {
    // The holder and the delegated var point at one state: the holders are passed to the suspend
    // helpers, and the vars are read and written by the UI.
    val phoneNumberState = remember { mutableStateOf("") }
    var phoneNumber by phoneNumberState
    val sendStateHolder = remember { mutableStateOf(SMSState.None) }
    var sendState by sendStateHolder
    // Set by the countdown ten seconds after the code is sent and cleared when it ends; together
    // with viewmodel.freeVerifyCode it decides whether the code-free button shows.
    var showFreeVerifyCode by remember { mutableStateOf(false) }
    val errorMessageState = remember { mutableStateOf("") }
    var errorMessage by errorMessageState

    // Bound to this composition, so every coroutine launched below is cancelled when BindPhoneView
    // leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    // Shared by the code-submit path and the code-free button; its String argument is handed to
    // bindPhone as verifyCode, and it returns the launched Job.
    val bindPhoneAction: (String) -> Job = { phone ->
        coroutineScope.launch {
            bindPhone(viewmodel=viewmodel, verifyCode=phone, exit=exit, sendState=sendStateHolder)
        }
    }



    // The box is fixed at 240 dp tall and at least 400 dp wide. The clip cuts it to rounded
    // corners, so the white background follows them.
    Box(
        modifier = Modifier
            .height(240.dp)
            .widthIn(min = 400.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            StyledText(
                text = "验证手机号",
                fontSize = 18f,
                color = AppStyle.themeColor
            )

            Spacer(modifier = Modifier.height(5.dp))

            StyledText(
                text = "手机号仅用于记录支付信息",
                fontSize = 12f,
                color = Color.Gray
            )
            Spacer(modifier = Modifier.height(5.dp))

            Row(
                modifier = Modifier.padding(0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyledText(
                    text = "+86",
                    fontSize = 18f,
                    color = Color.Black,
                )
                Spacer(modifier = Modifier.width(10.dp))

                // This is the only weighted child in the Row, so it takes all the width left after
                // the +86 label and the button slot, whatever the 0.1f value.
                Column(
                    modifier = Modifier.weight(0.1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(5.dp))
                    // The field can be edited only while sendState is None, so the number is
                    // locked from the send tap until the countdown resets. Each edit clears the
                    // last error.
                    BasicTextField(
                        value = phoneNumber,
                        onValueChange = {
                            phoneNumber = it
                            errorMessage = ""
                        },
                        singleLine = true,
                        maxLines = 1,
                        enabled = sendState == SMSState.None,
                        textStyle = TextStyle(
                            color = AppStyle.textColor,
                            fontSize = 18.sp,
                            fontFamily = AppStyle.textFont
                        ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        )
                    )

                    Spacer(modifier = Modifier.height(5.dp))

                    Divider(
                        modifier = Modifier.background(AppStyle.textColor)
                    )

                }

                Spacer(modifier = Modifier.width(5.dp))
                // This is the right-hand slot of the number row: a send button while None, a
                // spinner while Sending, a countdown while Sended. Other states leave it empty.
                when (sendState) {
                    SMSState.None -> {
                        StyledTextButton(text = "发送验证码",
                            textColor = Color.White,
                            buttonBackground = AppStyle.themeColor) {

                            // Sending is set before the launch, so the next recomposition swaps
                            // the button for the spinner. For example, 13812345678 passes, while
                            // 12812345678 or a ten-digit entry shows the red error instead.
                            if (checkPhoneNum(phoneNumber)) {
                                sendState = SMSState.Sending
                                val params = mapOf("phoneNumber" to phoneNumber)
                                coroutineScope.launch {
                                    sendVerifyCode(params, sendStateHolder)
                                }
                            } else {
                                errorMessage = "手机号码不合规,请重新输入"
                            }
                        }
                    }

                    SMSState.Sending -> {
                        SpinningProgressBar(
                            modifier = Modifier.size(30.dp),
                            size = Size(30f, 20f),
                            color = Color.Gray
                        )
                    }

                    SMSState.Sended -> {
                        // With 60, onPassSecond fires once when 50 seconds remain. At 0 the free
                        // button hides and the state goes back to None, which brings back the send
                        // button and unlocks the number field.
                        CountDownTimerView(60,
                            onPassSecond = {
                                showFreeVerifyCode = true
                            },
                            onTimeFinished = {
                                Log.d("CountDown", "Count Down Finished")
                                showFreeVerifyCode = false
                                sendState = SMSState.None
                            })
                    }

                    else -> {
                        // do nothing
                    }
                }
            }

            Spacer(modifier = Modifier.height(10.dp))

            // The code field stays on screen from the sent state through validation and user
            // lookup, not only while Sended.
            if (sendState == SMSState.Sended || sendState == SMSState.Validating || sendState == SMSState.FetchUserInfo) {
                StyledText(
                    text = "请输入验证码",
                    color = Color.Gray
                )
                Spacer(modifier = Modifier.height(10.dp))

                // Moving to Validating also takes CountDownTimerView out of the row. That cancels
                // its LaunchedEffect, so onTimeFinished cannot reset the state to None while the
                // code is being checked.
                VerificationCodeTextField { code ->
                    sendState = SMSState.Validating
                    val params = mapOf("phoneNumber" to phoneNumber, "verifyCode" to code)
                    coroutineScope.launch {
                        submitVerifyCode(params, bindPhoneAction, phoneNumberState, sendStateHolder, errorMessageState)
                    }
                }
            }
            // Each state shows a spinner and a status line: Validating while the code is checked,
            // FetchUserInfo while the user ID is fetched.
            when(sendState) {
                SMSState.Validating -> {
                    Spacer(modifier = Modifier.height(10.dp))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        SpinningProgressBar(
                            modifier = Modifier.size(28.dp),
                            size = Size(28f, 28f),
                            color = Color.Gray
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        StyledText(
                            text = "号码验证中..."
                        )
                    }
                }
                SMSState.FetchUserInfo -> {
                    Spacer(modifier = Modifier.height(10.dp))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        SpinningProgressBar(
                            modifier = Modifier.size(28.dp),
                            size = Size(28f, 28f),
                            color = Color.Gray
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        StyledText(
                            text = "获取用户 ID ...."
                        )
                    }
                }
                else -> {
                    // do nothing
                }
            }

            // errorMessage is set by the send-button check or by submitVerifyCode through its
            // holder, and it is cleared by the next edit of the number.
            if(errorMessage.isNotEmpty()) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = errorMessage,
                    color = Color.Red
                )
            }


            // Both flags must be true: the view model's freeVerifyCode, read through .value, and
            // the local flag set by the countdown.
            if (viewmodel.freeVerifyCode.value && showFreeVerifyCode) {

                Spacer(modifier = Modifier.height(10.dp))

                StyledText(
                    text = "收不到验证码？" + "确保号码正确可点击下方按钮",
                    fontSize = 12f,
                    color = Color.LightGray
                )
                Spacer(modifier = Modifier.height(10.dp))

                // The code-free button passes the entered phone number to bindPhoneAction, which
                // launches bindPhone with it and skips code entry.
                StyledTextButton(text = "免验证码登录",
                    textColor = Color.White,
                    buttonBackground = AppStyle.themeColor,
                    onClick = {
                        bindPhoneAction(phoneNumber)
                    })
            }
        }
    }


}

/**
 * The whole string must match: 11 digits, a leading 1 and a second digit from 3 to 9. Spaces,
 * dashes, a +86 prefix or an empty string all return false.
 */
fun checkPhoneNum(num: String): Boolean {
    // 正则表达式，匹配中国大陆的手机号码
    val regex = "^1[3-9]\\d{9}$"
    val pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(num)
    return matcher.matches()
}

/**
 * Shows the seconds left and counts them down once a second, firing one callback ten seconds in
 * and another at zero.
 */
@Composable
fun CountDownTimerView(initialTime: Int, onPassSecond: () -> Unit, onTimeFinished: () -> Unit) {
    var timeLeft by remember { mutableStateOf(initialTime) }

    // The effect is keyed on initialTime, so the loop runs once per value. If the composable
    // leaves composition during a delay, the loop is cancelled and neither callback fires.
    LaunchedEffect(initialTime) {
        // A start value of zero or less calls onTimeFinished at once, with no delay.
        if (timeLeft <= 0) {
            onTimeFinished()
            return@LaunchedEffect
        }
        delay(1000L)
        while (true) {
            timeLeft--
            if(timeLeft == initialTime-10) {
                onPassSecond()
            }
            if (timeLeft <= 0) {
                onTimeFinished()
                break
            }
            delay(1000L)
        }
    }

    // This text recomposes on every tick because timeLeft is snapshot state.
    Text(text = "$timeLeft 秒")
}

@Preview
@Composable
fun BindPhoneViewPreview() {
    // The preview passes the WidgetMemoViewModel object itself and an exit callback that does
    // nothing.
    BindPhoneView(WidgetMemoViewModel, {})
}

// 验证码流程的三步，各自的实现在旁边的 Closure 里
private suspend fun sendVerifyCode(params: Map<String, String>, sendState: MutableState<SMSState>) =
    coroutineScope(BindPhoneViewBindPhoneViewClosure1x1x1x2x1(params, sendState))

/**
 * coroutineScope returns only after everything the closure starts has finished. A failure inside
 * is rethrown to the launch in BindPhoneView. The closure gets the number, state and error holders
 * plus bindPhoneAction.
 */
private suspend fun submitVerifyCode(
    params: Map<String, String>,
    bindPhoneAction: (String) -> Job,
    phoneNumber: MutableState<String>,
    sendState: MutableState<SMSState>,
    errorMessage: MutableState<String>,
) = coroutineScope(BindPhoneViewBindPhoneViewClosure1x1x2x1(params, bindPhoneAction, phoneNumber, sendState, errorMessage))

/**
 * This runs inside the coroutine launched by bindPhoneAction, and exit and the state holder are
 * passed on unchanged.
 */
private suspend fun bindPhone(
    viewmodel: WidgetMemoViewModel,
    verifyCode: String,
    exit: (Boolean) -> Unit,
    sendState: MutableState<SMSState>,
) = coroutineScope(BindPhoneViewBindPhoneViewBindPhoneActionClosure1x1(viewmodel, verifyCode, exit, sendState))
