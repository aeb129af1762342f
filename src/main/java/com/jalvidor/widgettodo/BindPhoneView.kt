/*
 * Renders a dialog that binds a +86 phone number. The entered number is checked against a prefix
 * pattern, an SMS code is requested through SmsAuthHelper, a countdown runs, and the typed code is
 * handed to a background task. One remembered SMSState decides what the input row and the area
 * below it show. Callbacks from the helper, the countdown and the code field move that state
 * through None, Sending, Sended, Validating and FetchUserInfo. The number, SMS token and error
 * text are remembered state that these callbacks and the closures they start read and write.
 */
package com.jalvidor.widgettodo

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.components.VerificationCodeTextField
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.pellalix.prd.sms.auth.SmsAuthHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.regex.Pattern

@Preview
@Composable
fun BindPhoneViewPreview() {
    // Supplies the view model object and a prepared exit closure so the dialog can render in the
    // preview pane.
    BindPhoneView(WidgetMemoViewModel, BindPhoneViewBindPhoneViewPreviewClosure)
}


/**
 * Returns true only when the whole string matches, because matches() anchors at both ends and the
 * pattern is compiled again on each call.
 */
fun checkPhoneNum(num: String): Boolean {
    // For example, "13812345678" matches: the group takes "138" and \d{8} takes the remaining
    // eight digits, while any number starting with "154" fails the 15[^4] branch.
    val regExp =
        "^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(14[5-9])|(166)|(19[8,9])|)\\d{8}\$"
    return Pattern.compile(regExp).matcher(num).matches()
}

@Composable
fun CountDownTimerView(initialTime: Int, onTimeFinished: () -> Unit) {
    // The counter is remembered only while this composable stays in composition, so each return to
    // the Sended state starts again from initialTime.
    var timeLeft = remember { mutableStateOf(initialTime) }

    // The loop decrements once per second, so 60 gives about 60 seconds before the callback. If
    // initialTime is zero or negative, the loop is skipped and onTimeFinished fires at once.
    LaunchedEffect(initialTime) {
        while (timeLeft.value > 0) {
            delay(1000L)
            timeLeft.value--
        }
        // Runs only if the coroutine is not cancelled, so leaving composition early, as when the
        // state moves to Validating, never fires the callback.
        onTimeFinished()
    }

    Text(text = "${timeLeft.value} 秒")
}

@Composable
fun BindPhoneView(viewmodel: WidgetMemoViewModel, exit: (Boolean) -> Unit) {

    val phoneNumber = remember { mutableStateOf("") }
    // Drives every branch below. Only the click handler, the helper callback, the countdown and
    // the code field change it.
    val sendState = remember { mutableStateOf(SMSState.None) }
    val errorMessage = remember { mutableStateOf("") }
    // Filled from a successful send and later passed to the verification closure along with the
    // typed code.
    val smsToken = remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()

    val helper = SmsAuthHelper(MainActivity.appContext, "YOUR_SMS_AUTH_SCHEME_CODE");
    // The token updater is set before sendVerifyCode can be called from the button.
    helper.setTokenUpdater(SMSTokenUpdater())

    // Starts the binding closure in the composition's coroutine scope, giving it the view model,
    // the phone, the exit callback and the state holder. It is not run here but passed into the
    // verification task.
    val bindPhoneAction = { phone: String ->
        coroutineScope.launch(block = BindPhoneViewBindPhoneViewBindPhoneActionClosure1x1(viewmodel, phone, exit, sendState))
    }

    Box(modifier = Modifier
        .height(240.dp)
        .background(Color.White)) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = "验证手机号", color = Color.Black, fontSize = 18.sp)
            Spacer(modifier = Modifier.height(5.dp))
            Text(text = "手机号仅用于记录支付信息", color = Color.Gray, fontSize = 12.sp)
            Spacer(modifier = Modifier.height(5.dp))

            Row(
                modifier = Modifier.padding(0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = "+86", color = Color.Black, fontSize = 18.sp)
                Spacer(modifier = Modifier.width(10.dp))
                Column(
                    modifier = Modifier.weight(0.1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(5.dp))
                    // The number can be edited only in the None state, so it cannot change while a
                    // code is pending or being checked. Each edit also clears any earlier error.
                    BasicTextField(
                        value = phoneNumber.value,
                        onValueChange = { newText ->
                            phoneNumber.value = newText
                            errorMessage.value = ""
                        },
                        enabled = sendState.value == SMSState.None,
                        readOnly = false,
                        textStyle = TextStyle(fontSize = 18.sp),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Divider(
                        modifier = Modifier.background(Color.Black)
                    )
                }

                Spacer(modifier = Modifier.width(5.dp))

                // The slot to the right of the number shows the send button, a spinner while
                // sending, or the countdown after a successful send.
                when (sendState.value) {
                    SMSState.None -> Button(
                        content = { Text(text = "发送验证码") },
                        contentPadding = PaddingValues(4.dp),
                        onClick = {
                            if (checkPhoneNum(phoneNumber.value)) {
                                // Setting Sending first swaps the button for a spinner, so a
                                // second tap cannot send again while the request is open.
                                sendState.value = SMSState.Sending
                                helper.sendVerifyCode(
                                    86, phoneNumber.value, { ret ->
                                        if (ret.code == "600000") {
                                            // Only a result code equal to "600000" counts as
                                            // success, and its smsVerifyToken is kept for the
                                            // verification step.
                                            sendState.value = SMSState.Sended
                                            smsToken.value = ret.smsVerifyToken
                                        } else {
                                            // Any other code re-enables the button and the number
                                            // field, and the result is passed to a launched
                                            // closure.
                                            sendState.value = SMSState.None
                                            coroutineScope.launch(block = BindPhoneViewBindPhoneViewClosure1x1x1x2x1x1(ret))

                                        }

                                    }, 60000L
                                )
                            } else {
                                // A number that fails checkPhoneNum sends nothing and only shows
                                // the error text below.
                                errorMessage.value = "手机号码不合规,请重新输入"
                            }
                        }
                    )

                    SMSState.Sending -> {
                        SpinningProgressBar(
                            modifier = Modifier.size(30.dp),
                            size = Size(30f, 20f),
                            color = Color.Gray
                        )
                    }

                    // When 60 seconds pass without leaving Sended, the state returns to None,
                    // which enables resending and hides the code field.
                    SMSState.Sended -> CountDownTimerView(60) {
                        Log.d("CountDown", "Count Down Finished")
                        sendState.value = SMSState.None
                    }

                    // In these states the slot stays empty, because progress is shown in the
                    // section further down.
                    SMSState.Validating -> {}
                    SMSState.FetchUserInfo -> {}
                }
            }

            Spacer(modifier = Modifier.height(10.dp))
            // The code field stays visible while checking and fetching, not only during the
            // countdown.
            if (sendState.value == SMSState.Sended || sendState.value == SMSState.Validating || sendState.value == SMSState.FetchUserInfo) {
                Text(text = "请输入验证码", color = Color.Gray)
                Spacer(modifier = Modifier.height(10.dp))
                // Completing input moves to Validating, which also removes the countdown. The
                // code, binding action and shared states are then submitted to ExecutorManager, so
                // the check runs off the composition thread.
                VerificationCodeTextField(onInputComplete = { phoneVerifyCode ->
                    sendState.value = SMSState.Validating
                    ExecutorManager.submit(
                        BindPhoneViewBindPhoneViewClosure1x1x2x1x1(
                            phoneVerifyCode,
                            bindPhoneAction,
                            phoneNumber,
                            smsToken,
                            sendState,
                            errorMessage
                        )
                    )
                })
            }

            // Adds a spinner with a status line for the two in-progress states. Every other state
            // adds nothing here.
            when (sendState.value) {
                SMSState.Validating -> {
                    Spacer(modifier = Modifier.height(10.dp))

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        SpinningProgressBar(
                            modifier = Modifier.size(28.dp),
                            size = Size(28f, 28f),
                            color = Color.Gray
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(text = "号码验证中...")
                    }

                }

                SMSState.FetchUserInfo -> {
                    Spacer(modifier = Modifier.height(10.dp))

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        SpinningProgressBar(
                            modifier = Modifier.size(28.dp),
                            size = Size(28f, 28f),
                            color = Color.Gray
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(text = "获取用户 ID ....")
                    }
                }
                else -> {}
            }


            // The error line takes space only when errorMessage holds text. Typing in the number
            // field clears it.
            if (errorMessage.value.isNotEmpty()) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = errorMessage.value,
                    color = Color.Red
                )
            }
        }
    }
}
