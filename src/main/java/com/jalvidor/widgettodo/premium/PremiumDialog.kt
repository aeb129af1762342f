/*
 * Renders a white rounded card with a title, a gray statement and a column of tappable buttons.
 * Each button only reports a PremiumDialogAction through the single callback and does nothing else
 * itself. Which free-tier buttons appear is decided by reading WidgetMemoViewModel.forcePay.value
 * during composition: true yields two gray options, false yields one. The themed upgrade button
 * follows in either case, so the caller sees either three or two choices and decides what each
 * action does.
 */
package com.jalvidor.widgettodo.premium

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.jalvidor.widgettodo.model.WidgetMemoViewModel

/**
 * The action lambda is invoked directly from the click handlers, and the dialog keeps no state of
 * its own, so any dismissal or navigation after a choice is up to the caller.
 */
@Composable
fun PremiumDialog(action: (PremiumDialogAction) -> Unit) {
    // Clipping comes before background so the white fill takes the 15dp rounded shape, and padding
    // placed after background insets the content inside that fill rather than outside it.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            StyledText(text = stringResource(id = R.string.premium_specific_style), size = 18f, color = AppStyle.themeColor)
            Spacer(modifier = Modifier.height(8.dp))
            StyledText(text = stringResource(id = R.string.premium_dialog_statement), size = 12f, color = Color.Gray)
            Spacer(modifier = Modifier.height(12.dp))
            // When payment is forced, the free "continue" option is replaced by two alternatives
            if (WidgetMemoViewModel.forcePay.value) {
                // defaultMinSize only sets a 200dp floor, so a longer translated label widens its
                // button beyond the others while the fixed 36dp height stays.
                Box(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 200.dp)
                        .height(36.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.Gray)
                        .clickable {
                            action(PremiumDialogAction.ReplaceWidthFreeStyle)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    StyledText(text = stringResource(id = R.string.remove_premium_style_and_save), color = Color.White)
                }
                Spacer(modifier = Modifier.height(8.dp))
                Box(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 200.dp)
                        .height(36.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.Gray)
                        .clickable {
                            // Both forced-payment buttons share the same gray styling, so only
                            // their labels tell them apart.
                            action(PremiumDialogAction.GetFreeMemebership)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    StyledText(text = stringResource(id = R.string.get_free_style), color = Color.White)
                }
            } else {
                Box(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 200.dp)
                        .height(36.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.Gray)
                        .clickable {
                            action(PremiumDialogAction.ContinueForFree)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    StyledText(text = stringResource(id = R.string.continue_to_use_free), color = Color.White)
                }
            }

            // The upgrade button sits outside the forcePay branch so it is shown in both layouts,
            // and its theme-color background sets it apart from the gray free options.
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .defaultMinSize(minWidth = 200.dp)
                    .height(36.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppStyle.themeColor)
                    .clickable {
                        action(PremiumDialogAction.UpgradeToPremium)
                    },
                contentAlignment = Alignment.Center
            ) {
                StyledText(text = stringResource(id = R.string.upgrade_to_premium), color = Color.White)
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PremiumDialogPreview() {
    // The no-op lambda makes taps inert in the preview, and the branch shown follows whatever
    // forcePay holds when the preview composes.
    PremiumDialog(action = {})
}
