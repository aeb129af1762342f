/*
 * Draws one memo cell of a reorderable lazy grid, called with the item's BoxScope and a drag flag.
 * The memo preview is laid out at full size and then shrunk by a draw-time scale, while an overlay
 * cancels that scale so its marker and footer appear at their real dp sizes. Taps on the overlay
 * go to MemotListMemoListCollectionViewsClosure3x2x1x1x2, which is built from selectMode,
 * onSelectChange, memo and onEditor. A long press starts reordering through the shared grid state.
 * In select mode, selectedMemos picks the marker image and viewModel's widgetmemoSets supplies the
 * footer title.
 */
package com.jalvidor.widgettodo

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalvidor.widgettodo.appstyle.StyledText
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.paper.StableMemoView

import java.util.UUID

import org.burnoutcrew.reorderable.ReorderableLazyGridState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress

/**
 * Content of one reorderable memo item: the scaled-down memo preview, plus a
 * selection marker and the memo set's title while in select mode.
 */
internal class MemotListMemoListCollectionViewsClosure3x2x1(
    private val state: ReorderableLazyGridState,
    private val memo: Memo,
    private val selectMode: Boolean,
    private val onSelectChange: (UUID) -> Unit,
    private val onEditor: (Memo) -> Unit,
    private val selectedMemos: List<UUID>,
    private val viewModel: WidgetMemoViewModel
) {

    /**
     * isDragging comes from the reorderable item and only drives the shadow elevation below.
     */
    @Composable
    operator fun invoke(
        columnScrollItemScope: BoxScope,
        isDragging: Boolean
    ) {
        // Animates between 0 dp and 16 dp, so the lifted cell gains a shadow while dragged and
        // eases back after it is dropped.
        val elevation = animateDpAsState(if (isDragging) 16.dp else 0.dp, label = "")
        // scale is applied only when drawing, so the layout stays 170×160 dp while the drawn
        // preview is about 80.75×76 dp (170×0.475 by 160×0.475).
        Box(
            modifier = Modifier
                .shadow(elevation.value)
                .size(170.dp, 160.dp)
                .scale(0.475f)
                .detectReorderAfterLongPress(state),
            contentAlignment = Alignment.TopCenter
        ) {
            // Rendered at the full 170×160 layout size, then shrunk by the parent's 0.475 scale.
            StableMemoView(memo = memo)
            // The net scale for this overlay's children is 0.475 × (1/0.475) = 1, so the 6 dp
            // padding, 16 dp marker and 20 dp footer show at their stated sizes. indication = null
            // removes the press ripple, and the remembered interaction source keeps the same
            // instance across recompositions.
            Box(
                modifier = Modifier.fillMaxSize().scale(1 / 0.475f).clip(RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = MemotListMemoListCollectionViewsClosure3x2x1x1x2(selectMode, onSelectChange, memo, onEditor)
                    ),
                contentAlignment = Alignment.TopEnd
            ) {
                // Outside select mode the overlay draws nothing and only handles taps.
                if (selectMode) {
                    // The image is chosen by whether memo.id is present in selectedMemos.
                    Image(
                        painterResource(
                            if (selectedMemos.contains(memo.id))
                                R.drawable.new_selected
                            else R.drawable.new_unselected
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 6.dp, end = 6.dp)
                            .size(16.dp)
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The weighted spacer takes all the leftover height, which pushes the
                        // footer box to the bottom of the cell.
                        Spacer(Modifier.weight(1f))
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.LightGray.copy(alpha = 0.75f))
                                .clip(RoundedCornerShape(bottomEnd = 5.dp, bottomStart = 5.dp))
                                .height(20.dp)
                            , contentAlignment = Alignment.Center
                        ) {
                            // Finds the set whose id equals memo.setID. If no set matches, the
                            // title falls back to the fixed placeholder label.
                            val set = viewModel.widgetmemoSets.find {
                                it.id == memo.setID
                            }?.title ?: "未知便签"
                            // The white title is drawn over the translucent light-grey footer
                            // strip.
                            StyledText(text = set, color = Color.White)
                        }
                    }
                }
            }
        }
    }
}
