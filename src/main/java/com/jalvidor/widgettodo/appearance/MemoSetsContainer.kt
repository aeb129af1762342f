/*
 * Renders a memo-set picker: a header showing the current set's title with a chevron, and a
 * dropdown panel that opens when the header is tapped. One `showMemoSets` flag drives everything:
 * the chevron's rotation, the background dim, a full-screen tap catcher that closes the panel, and
 * the panel's scale-and-fade animation. Children of the outer Box are drawn in order, so the dim
 * layer, the tap catcher and the panel each sit above the header. Picking a set in
 * `MemoSetAdjustView` passes the id to `onSelect` and then closes the panel.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledImage
import com.jalvidor.widgettodo.appstyle.StyledText
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.util.UUID

/**
 * A `currentSet` of null means no particular set is chosen, and the header then shows the "all"
 * label.
 */
@Composable
fun MemoSetConteiner(
    viewModel: WidgetMemoViewModel = WidgetMemoViewModel, currentSet: UUID? = null, onSelect: (UUID?) -> Unit
) {

    // Kept with `remember` rather than `rememberSaveable`, so the panel starts closed again after
    // the activity is recreated.
    val showMemoSets = remember { mutableStateOf(false) }

    // At 180 degrees the chevron points up while the panel is open; the angle animates back to 0
    // when it closes.
    val arrowRotation by animateFloatAsState(
        targetValue = if (showMemoSets.value) 180f else 0f, label = "showMemoSets"
    )

    // The dim fades between transparent and 10% black, so this layer stays in the tree even when
    // the panel is closed.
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
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Box(
                Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 64.dp),
                contentAlignment = Alignment.BottomCenter,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.new_decorate),
                    contentDescription = null,
                    modifier = Modifier.padding(bottom = 10.dp),
                    colorFilter = ColorFilter.tint(AppStyle.themeColor.copy(alpha = 0.5f))
                )
            }

            // While the panel is open, the tap catcher drawn later covers this row, so a second
            // tap on the header closes the panel through that layer.
            Row(
                modifier = Modifier
                    .height(44.dp)
                    .clickable { showMemoSets.value = !showMemoSets.value },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                val set = viewModel.widgetmemoSets.firstOrNull { it.id == currentSet }
                // With a null id the label is the "all" string; with an id not found in
                // `widgetmemoSets` it is the unknown-set string; otherwise it is that set's title.
                val text = if (currentSet == null) stringResource(R.string.all)
                else set?.title ?: stringResource(R.string.unknown_memo_set)

                StyledText(text, 20f)

                Spacer(modifier = Modifier.width(4.dp))

                StyledImage(
                    R.drawable.new_chevron_down,
                    Modifier.rotate(arrowRotation)
                )

            }

            // The weight takes all spare height, so the decoration and the title row stay at the
            // top instead of being centred.
            Spacer(Modifier.weight(1f))

        }

        // This layer has no click handling and only tints the screen behind the panel.
        Box(
            Modifier
                .fillMaxSize()
                .background(backgroundColor),
            contentAlignment = Alignment.TopStart // 让子元素顶部对齐
        ) {
        }

        if (showMemoSets.value) {
            // A null `indication` removes the ripple, so a tap outside the panel closes it with no
            // visible feedback.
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

        Column(
            Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both columns use `systemBarsPadding`, and the 44dp matches the decoration box above
            // the title row, so the panel opens over the title row's position.
            Spacer(Modifier.height(44.dp))
            AnimatedVisibility(
                visible = showMemoSets.value, enter = scaleIn(initialScale = 0.3f) + fadeIn(), // 出现动画
                exit = scaleOut(targetScale = 0.3f) + fadeOut() // 消失动画
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val source = remember { MutableInteractionSource() }
                    // The empty click handler takes taps that land on the panel's blank areas, so
                    // they do not fall through to the tap catcher underneath and close the panel.
                    Box(
                        modifier = Modifier
                            .clickable(
                                interactionSource = source,
                                indication = null
                            ) { },
                        contentAlignment = Alignment.TopStart) {
                        // The callback is wrapped so that choosing a set also closes the panel
                        // once the caller has been notified.
                        MemoSetAdjustView(selectedId = currentSet, onSelect = {
                            onSelect(it)
                            showMemoSets.value = false
                        })
                    }
                }
            }
        }

    }

}
