/*
 * Draws a bottom-centred expandable action button with its item menu. A remembered
 * Collapsed/Expanded state drives one shared transition. That transition animates the button
 * image's rotation, the items' opacity, the items' bottom padding and each item's horizontal
 * offset, so all movement follows the same state change. While expanded, a dimmed full-screen
 * layer and a white rounded panel sit behind the items, and tapping either one collapses the menu.
 * Tapping an item collapses the menu and then passes that item to onFabItemClicked.
 */
package com.jalvidor.widgettodo.components

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R

@Composable
fun MultiFloatingActionButton(
    modifier: Modifier = Modifier,
    srcIcon: ImageVector,
    srcIconColor: Color = Color.White,
    fabBackgroundColor: Color = Color.Unspecified,
    showLabels: Boolean = true,
    items: List<MultiFabItem>,
    onFabItemClicked: (MultiFabItem) -> Unit
) {
    // Kept across recompositions and starts Collapsed; every click handler below writes to this
    // one holder, and all visuals read from it.
    val fabState = remember { mutableStateOf(MultiFabState.Collapsed) }
    // The animations below read the current Collapsed or Expanded value through targetState.value
    // when choosing their target numbers.
    val transition = updateTransition(targetState = fabState, label = "")

    // Rotation in degrees for the button image: 0 when collapsed and -45 when expanded.
    val rotateAnimation = transition.animateFloat(
        transitionSpec = { MultiFloatingActionButtonMultiFloatingActionButtonRotateAnimClosure2(this) },
        label = ""
    ) { targetState ->
        if (targetState.value == MultiFabState.Collapsed) 0f else -45f
    }

    // Item opacity target: 1 when expanded and 0 when collapsed.
    val alphaAnimation = transition.animateFloat(
        transitionSpec = { MultiFloatingActionButtonMultiFloatingActionButtonAlphaAnimClosure2(this) },
        label = ""
    ) { targetState ->
        if (targetState.value == MultiFabState.Expanded) 1f else 0f
    }

    // Bottom padding in dp under each item: 85 when expanded lifts the items above the button, and
    // 0 when collapsed drops them back onto it.
    val verticalHeightAnimation = transition.animateFloat(
        transitionSpec = { MultiFloatingActionButtonMultiFloatingActionButtonVerticalAnimClosure2(this) },
        label = ""
    ) { targetState ->
        if (targetState.value == MultiFabState.Expanded) 85f else 0f
    }
    // Horizontal offset per item: bunched together when collapsed, spread apart when expanded
    val shrinkAnimations: List<Float> = items.mapIndexed { index, _ ->
        transition.animateFloat(
            transitionSpec = { MultiFloatingActionButtonMultiFloatingActionButtonShrinkAnimClosure1x2(this) },
            label = ""
        ) { targetState ->
            if (targetState.value == MultiFabState.Collapsed) 5f else (index - 1) * 100f
        }.value
    }

    // Children are drawn in order, so the scrim, the panel, then the items and button stack with
    // later ones on top, all anchored to the bottom centre.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        if (fabState.value == MultiFabState.Expanded) {
            // Passing this source with a null indication lets the scrim take taps without drawing
            // a ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.fillMaxSize().background(
                    color = Color.Black.copy(alpha = 0.1f)
                ).clickable(interactionSource, null) {
                    // A tap anywhere outside the menu closes it.
                    fabState.value = MultiFabState.Collapsed
                }
            ) {}
        }

        // The panel is capped at 400dp wide, inset 20dp at the sides and by the system bars, and
        // clipped to 16dp corners; its white child fills whatever size this box takes.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.widthIn(max = 400.dp).padding(
                horizontal = 20.dp
            ).systemBarsPadding().padding(
                bottom = 7.dp
            ).fillMaxWidth().clip(
                RoundedCornerShape(16.dp)
            )
        ) {
            // Composed only while expanded, so the clickable's enabled flag here is always true
            // when it exists.
            if (fabState.value == MultiFabState.Expanded) {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .matchParentSize()
                        .background(Color.White)
                        .clickable(enabled = fabState.value == MultiFabState.Expanded) {
                            fabState.value = MultiFabState.Collapsed
                        }
                ) {}
            }
        }

        // The caller's modifier applies to this row, which turns white when expanded; the items
        // and the button share bottom-centre alignment and are separated only by offsets and
        // padding.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(if (fabState.value == MultiFabState.Collapsed) Color.Transparent else Color.White)
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Item i is shifted by shrinkAnimations[i], which is 5dp for every item when collapsed
            // and (i - 1) * 100dp when expanded. For example, items 0, 1 and 2 go to -100, 0 and
            // +100dp. Their opacity follows alphaAnimation, passed through animateFloatAsState for
            // a further eased change.
            items.forEachIndexed { i, item ->
                Column(
                    modifier = Modifier
                        .absoluteOffset(x = shrinkAnimations[i].dp)
                        .padding(top = 15.dp, bottom = verticalHeightAnimation.value.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .clickable {
                            // The state is set to Collapsed before the callback runs, so the menu
                            // closes on any item tap.
                            fabState.value = MultiFabState.Collapsed
                            onFabItemClicked(item)
                        }
                        .alpha(animateFloatAsState(alphaAnimation.value, label = "alpha").value),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Five dp of space sits above and below the 24dp icon, whose tint and
                    // description come from the item.
                    Spacer(modifier = Modifier.height(5.dp))
                    Icon(
                        imageVector = item.icon,
                        contentDescription = item.label,
                        modifier = Modifier.size(24.dp),
                        tint = item.srcIconColor,
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    // Labels are drawn only when showLabels is true, styled by the item's
                    // background and text colours.
                    if (showLabels) {
                        Text(
                            modifier = Modifier
                                .clip(RoundedCornerShape(3.dp))
                                .background(item.labelBackgroundColor)
                                .padding(start = 6.dp, end = 6.dp, top = 4.dp, bottom = 4.dp),
                            text = item.label,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            color = item.labelTextColor
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                }
            }
            // Each tap flips the state, which starts every animation above toward its other
            // target.
            FloatingActionButton(
                onClick = {
                    fabState.value = if (fabState.value == MultiFabState.Collapsed) {
                        MultiFabState.Expanded
                    } else {
                        MultiFabState.Collapsed
                    }
                },
                modifier = Modifier
                    .padding(0.dp)
                    .size(width = 66.dp, height = 46.dp),
                backgroundColor = if (fabBackgroundColor == Color.Unspecified) {
                    // Color.Unspecified, the default, means the theme's primary colour is used.
                    MaterialTheme.colors.primary
                } else {
                    fabBackgroundColor
                }
            ) {
                // A fixed drawable is tinted with srcIconColor and rotated by the current rotation
                // value.
                Image(
                    painter = painterResource(R.drawable.new_plus),
                    contentDescription = null,
                    modifier = Modifier.rotate(rotateAnimation.value),
                    colorFilter = ColorFilter.tint(srcIconColor)
                )
            }
        }
    }
}
