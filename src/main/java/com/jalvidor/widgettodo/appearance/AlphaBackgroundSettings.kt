/*
 * Renders a white rounded card with a slider that sets the widget background opacity on a 0 to 100
 * scale, stored as a 0 to 1 alpha. The composable keeps no state of its own: the slider position
 * comes from the appearance argument, and each move is reported through onChange. Two flags on
 * WidgetMemoViewModel pick one of three layouts. A pro account gets the plain slider. A non-pro
 * account with forceFunctionPay set gets an unlock button and a gray overlay. A non-pro account
 * without it gets a premium hint under the slider.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledText
import com.jalvidor.widgettodo.appstyle.StyledTextButton
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.WidgetMemoViewModel

/**
 * appearance is only read here. Each slider move sends a copy through onChange, so the thumb moves
 * only if the caller passes that copy back in as appearance.
 */
@Composable
fun AlphaBackgroundSettings(
    appearance: Appearance = Appearance(),
    onChange: (Appearance) -> Unit,
    onShowPremium: () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .padding(bottom = 44.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This condition matches the one at the overlay below, so the unlock button and the
            // overlay always appear together.
            if (!WidgetMemoViewModel.isProAccount.value && WidgetMemoViewModel.forceFunctionPay.value) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    StyledTextButton(
                        text = stringResource(id = R.string.unlock_transparent_background),
                        textColor = Color.White,
                        drawableRight = R.drawable.new_lock,
                        backgroundColor = Color.DarkGray.copy(alpha = 0.75f),
                        onDebouncedClick = { onShowPremium() }
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
            }

            // background opacity settings
            StyledText(text = stringResource(id = R.string.bacground_alpha))
            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                StyledText(text = "0")
                Spacer(modifier = Modifier.width(6.dp))
                // The slider works in percent and converts back when reporting. An alpha of 0.4
                // shows the thumb at 40, and dragging to 75 sends a copy with alpha 0.75.
                Slider(
                    value = appearance.alpha * 100,
                    onValueChange = { onChange(appearance.copy(alpha = it / 100)) },
                    valueRange = 0f..100f,
                    modifier = Modifier.weight(1f),
                    colors = SliderDefaults.colors(
                        thumbColor = Color(0xffEFEFEF),
                        disabledThumbColor = Color(0xffC9C9C9),

                        activeTickColor = Color(0xffEFEFEF),
                        disabledActiveTickColor = Color(0xffC9C9C9)
                    )
                )
                Spacer(modifier = Modifier.width(6.dp))
                StyledText(text = "100")
            }

            Spacer(modifier = Modifier.height(10.dp))

            // When payment is not forced, a non-pro user can still use the slider and only sees
            // this hint text.
            if (!WidgetMemoViewModel.isProAccount.value && !WidgetMemoViewModel.forceFunctionPay.value) {
                StyledText(
                    text = stringResource(id = R.string.transparent_widget_premium_hint),
                    fontSize = 14f,
                    color = AppStyle.themeColor
                )
            }
        }

        // The overlay is declared after the Column, so it is drawn above the card's content.
        // matchParentSize stretches it over the whole card, slider included. Its lambda, passed to
        // NoEffectClick, calls onShowPremium.
        if (!WidgetMemoViewModel.isProAccount.value && WidgetMemoViewModel.forceFunctionPay.value) {
            Box(
                modifier = Modifier
                        .background(Color.Gray.copy(alpha = 0.25f))
                        .matchParentSize()
                        .NoEffectClick { onShowPremium() }
            )
        }
    }
}

@Preview
@Composable
fun TransparentPreview() {
    // The preview uses the default Appearance and no-op callbacks, so dragging the thumb in an
    // interactive preview does not move it.
    AlphaBackgroundSettings(onChange = {}, onShowPremium = {})
}
