/*
 * Draws a white card with rounded corners that holds a bold title, a smaller light statement and
 * two buttons, all stacked and centred. Each button passes its own PremiumDialogAction to the
 * caller's callback. The composable keeps no state and never closes itself, so the caller must
 * handle both actions. The preview renders it with a callback that does nothing.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PremiumDialog(action: (PremiumDialogAction) -> Unit) {
    // Clipping before the background cuts the white fill to the 6dp corners, and padding applied
    // last keeps an 8dp white margin inside the card.
    Box(
        modifier =
            Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(Color.White)
                .padding(8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Children appear in the order they are declared, and narrower ones such as the buttons
        // are centred against the widest.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.premium_specific_style),
                color = Color.Black,
                fontWeight = FontWeight.Bold,
            )

            Text(
                text = stringResource(id = R.string.premium_dialog_statement),
                color = Color.Black,
                fontSize = 12.sp,
                fontWeight = FontWeight.Light,
            )

            // A tap only reports the choice; any navigation or purchase happens in the caller.
            Button(
                onClick = {
                    action(PremiumDialogAction.UpgradeToPremium)
                },
            ) {
                Text(text = stringResource(id = R.string.premium_dialog_upgrade_btn))
            }

            Button(
                onClick = {
                    action(PremiumDialogAction.ContinueForFree)
                },
            ) {
                Text(text = stringResource(id = R.string.premium_dialog_continue_btn))
            }
        }
    }
}

@Preview(showBackground = false)
@Composable
fun PremiumDialogPreview() {
    // With an empty callback, taps on either button have no effect in the preview.
    PremiumDialog({})
}
