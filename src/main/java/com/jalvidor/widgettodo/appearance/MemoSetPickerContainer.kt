/*
 * Full-screen overlay for moving memos into a set. Tapping the "move to set" header toggles
 * showMemoSets, which drives a chevron rotation, a dimming backdrop and a scaled, fading card that
 * lists every set. Layers in the Box are drawn in order: header column, backdrop, an invisible tap
 * catcher that closes the list, then the card column. This puts the card above the catcher and the
 * catcher above the header. Each set row's click action is built from onSelected, that set and
 * showMemoSets.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.appstyle.StyledImage
import com.jalvidor.widgettodo.appstyle.StyledText
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.util.UUID

// 多选时的“移动到分组”：点开分组列表，选中后把所选便签移过去
@Composable
fun MemoSetPickerContainer(
    viewModel: WidgetMemoViewModel = WidgetMemoViewModel,
    onSelected: (UUID) -> Unit
) {

    // This single flag drives the arrow angle, the backdrop color, the tap catcher and the card's
    // visibility.
    val showMemoSets = remember { mutableStateOf(false) }

    // Animates to 180 degrees when open and back to 0 when closed, so the chevron flips instead of
    // jumping.
    val arrowRotation by animateFloatAsState(
        targetValue = if (showMemoSets.value) 180f else 0f, label = "showMemoSets"
    )

    // Fades between transparent and black at 10% alpha; the empty Box below paints this color
    // across the screen.
    val backgroundColor by animateColorAsState(
        targetValue = if (showMemoSets.value) Color.Black.copy(alpha = 0.1f)
        else Color.Transparent, label = "backgroundColor"
    )

    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter
    ) {

        Column(
            Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(44.dp))
            // While the list is open, the full-screen catcher is drawn above this row and receives
            // its taps. The list then closes through the catcher or a set row.
            Row(
                modifier = Modifier
                    .height(44.dp)
                    .clickable { showMemoSets.value = !showMemoSets.value },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyledText(stringResource(R.string.move_to_set), 20f)
                Spacer(modifier = Modifier.width(4.dp))
                StyledImage(
                    R.drawable.new_chevron_down,
                    Modifier.rotate(arrowRotation)
                )
            }
        }

        // This Box exists only to paint the animated backdrop. It stays composed while closed so
        // the fade-out can play, and it has no click handling, so it never takes taps.
        Box(
            Modifier
                .fillMaxSize()
                .background(backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
        }

        // Composed only while the list is open. indication = null keeps the full-screen tap from
        // showing a ripple, and the remembered source is created again each time the list reopens.
        if (showMemoSets.value) {
            val source = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = source,
                        indication = null
                    ) { showMemoSets.value = false },
                contentAlignment = Alignment.TopStart
            ) {}
        }

        // Its empty area has no click handler, so taps outside the card fall through to the
        // catcher underneath, while taps on the card reach the set rows.
        Column(
            Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Uses the same offset as the header column, so the card opens at the header row's
            // position and covers it.
            Spacer(Modifier.height(44.dp))
            // Scales from or to 30% while fading, in both directions.
            AnimatedVisibility(
                visible = showMemoSets.value, enter = scaleIn(initialScale = 0.3f) + fadeIn(),
                exit = scaleOut(targetScale = 0.3f) + fadeOut()
            ) {
                Column(
                    Modifier
                        .width(260.dp)
                        .background(Color.White, RoundedCornerShape(15.dp))
                        .padding(vertical = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // All sets are laid out at once in a plain Column, not a lazy list.
                    viewModel.widgetmemoSets.forEach { memoSet ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(44.dp)
                                .clickable(
                                    onClick = MemoSetPickerContainerMemoSetPickerContainerClosure1x6x1x1x1x1x2(
                                        onSelected, memoSet, showMemoSets
                                    )
                                )
                                .padding(horizontal = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            StyledText(memoSet.title, maxLines = 1)
                        }
                    }
                }
            }
        }

    }

}

@Preview
@Composable
fun MemoSetPickerPreview() {
    MemoSetPickerContainer(onSelected = MemoSetPickerContainerMemoSetPickerPreviewClosure)
}
