/*
 * Turns vertical scrolling into a stack of cards that flip about their top edge, with one card for
 * every half page height of scroll. An invisible scroll column is drawn last, over the cards, and
 * owns the ScrollState. Its pixel offset sets the current page, and when a drag or fling ends the
 * scroll is snapped to a half-page boundary. Four card slots are redrawn from that offset, each
 * mapped to a data index and given a rotation, layer order, scale and shift. A transparent tap box
 * inside the scroll column reports the current page to onClick.
 */
package com.jalvidor.widgettodo.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch

/**
 * 一个仿翻页效果的组件
 *
 * @param pageCount 数据页数
 * @param pageSize 每页的大小
 * @param frontView 每页前面的view
 * @param backView 每页后面的view
 * @param onClick 点击观察者
 */
@Composable
fun PaperFlipView(
    pageCount: Int,
    pageSize: Size,
    frontView: @Composable (Int) -> Unit,
    backView: @Composable (Int) -> Unit,
    emptyView: @Composable () -> Unit,
    onClick: (Int) -> Unit,
) {

    // Advances by one for every half page height scrolled; it picks which data pages fill the four
    // slots and is the value taps report.
    val currentPage = remember { mutableStateOf(0) }
    val scrollContentOffsetY = remember { mutableStateOf(0f) }
    val pageSizeWidth = pageSize.width
    val pageSizeHeight = pageSize.height
    val density = LocalDensity.current
    val scrollState = rememberScrollState()
    // Held in dp, after dividing by density; it sizes the scroll spacer and places the tap box.
    val contentHeight = remember { mutableStateOf(0f) }
    val coroutineScope = rememberCoroutineScope()
    val isAnimating = remember { mutableStateOf(false) }

    // Keyed on the scroll value, so this reruns on every scrolled pixel. Example: page height 300,
    // density 2, scroll 450 px gives 225 dp / 150 = 1.5, so page 1.
    LaunchedEffect(scrollState.value) {
        if (pageCount > 0) {
            scrollContentOffsetY.value = scrollState.value.toFloat()
            currentPage.value = (scrollContentOffsetY.value / density.density / (pageSizeHeight / 2))
                .toInt().coerceIn(0, pageCount - 1)
        }
    }

    LaunchedEffect(scrollState.isScrollInProgress) {
        // Acts only when scrolling stops; the same effect also fires when scrolling starts, and
        // then it does nothing.
        if (!scrollState.isScrollInProgress && pageCount > 0 && pageSizeHeight > 0) {
            val rawScrollY = scrollState.value.toFloat()
            // Distance past the current page boundary in dp, compared with half of one half-page
            // step. Example: page 1, height 300, density 2, raw 450 px gives (450 - 300) / 2 = 75,
            // which is not above 75, so the snap goes back to 300 px.
            val pastHalfPage = (rawScrollY - currentPage.value * pageSizeHeight / 2 * density.density) / density.density >
                    (pageSizeHeight / 2 / 2)

            val nextPage = if (pastHalfPage) currentPage.value + 1 else currentPage.value
            // 向上取整：向下取整后 currentPage 会算成前一页（页高不是整像素时）
            val targetScrollValue = ceil(nextPage * (pageSizeHeight / 2) * density.density).toInt()

            val distance = abs(targetScrollValue - scrollState.value)
            // Within five pixels the offset counts as settled, and no snap coroutine is started.
            if (distance > 5) {
                isAnimating.value = true
                // The block receives the scroll state, the target and the flag that was set to
                // true just before.
                coroutineScope.launch(
                    block = PaperFlipViewPaperFlipViewClosure2x1(scrollState, targetScrollValue, isAnimating)
                )
            } else {
                isAnimating.value = false
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {

        // Draws nothing; it is used only to measure the available height.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned {
                    if (contentHeight.value == it.size.height.toFloat()) {
                        return@onGloballyPositioned
                    }
                    contentHeight.value = it.size.height / density.density
                },
            contentAlignment = Alignment.TopStart
        ) {}

        // The card stack sits beneath the scroll column declared after it; zIndex below orders
        // cards only among themselves inside this box.
        Box(
            modifier = Modifier.size(pageSizeWidth.dp, pageSizeHeight.dp),
            contentAlignment = Alignment.TopStart
        ) {
            if (pageCount == 0) {
                emptyView()
            } else {

                // Only four card slots exist, whatever pageCount is; dataIndexForViewIndex
                // reassigns them to data pages as currentPage moves.
                for (i in 0 until 4) {
                    val dataIndex = dataIndexForViewIndex(i, currentPage.value, pageCount)
                    val degree = degreeForIndex(
                        dataIndex,
                        currentPage.value,
                        scrollContentOffsetY.value / density.density,
                        pageSizeHeight
                    )
                    val zIndex = pageZIndexForIndex(dataIndex, currentPage.value)
                    val scaleValue = scaleForIndex(
                        dataIndex,
                        currentPage.value,
                        scrollContentOffsetY.value / density.density,
                        pageSizeHeight
                    )
                    val translationY = translationYForIndex(
                        dataIndex,
                        currentPage.value,
                        scrollContentOffsetY.value / density.density,
                        pageSizeHeight
                    )

                    val modifier = Modifier
                        .height(pageSizeHeight.dp)
                        .fillMaxWidth()
                        .graphicsLayer {
                            rotationX = degree
                            // cameraDistance is in pixels, so scaling it by density keeps the same
                            // distance in dp across screens.
                            cameraDistance = 25 * density.density
                            // The pivot is the center of the top edge, so each card swings around
                            // its top like a page on a flip pad.
                            transformOrigin = TransformOrigin(0.5f, 0f)
                            scaleX = scaleValue
                            scaleY = scaleValue
                            this.translationY = translationY
                        }.zIndex(zIndex)

                    Box(
                        modifier = modifier,
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Past ±90 degrees the card faces away from the viewer, so the back
                        // content is shown for the same data index.
                        if (degree > 90f || degree < -90f) {
                            backView(dataIndex)
                        } else {
                            frontView(dataIndex)
                        }
                    }
                }
            }
        }

        // Declared last so that it sits above the cards and receives the drags.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            contentAlignment = Alignment.TopCenter
        ) {

            // Spacer height in dp: one half page of scroll for each page after the first, plus the
            // viewport height and a quarter page. Example: 10 pages of height 300 in an 800 dp box
            // give 9*150 + 800 + 75 = 2225 dp, so 1425 dp can be scrolled.
            val scrollContentHeight = max(0, pageCount - 1) * (pageSizeHeight / 2) + contentHeight.value + pageSizeHeight / 4
            Box(modifier = Modifier.height(scrollContentHeight.dp), contentAlignment = Alignment.TopStart) {}

            val translationY = translationYForIndex(
                0,
                currentPage.value,
                scrollContentOffsetY.value / density.density,
                pageSizeHeight
            )

            Box(
                modifier = Modifier
                    .size(pageSizeWidth.dp, pageSizeHeight.dp)
                    .offset {
                        // Adding the scroll offset moves the tap box down as far as the content
                        // scrolls up, so it stays over the cards. It also follows the first card's
                        // shift.
                        IntOffset(
                            0,
                            (scrollContentOffsetY.value.toInt() + contentHeight.value / 2 + translationY.toInt()).toInt()
                        )
                    },
                contentAlignment = Alignment.TopStart
            ) {

                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .size(pageSizeWidth.dp, pageSizeHeight.dp)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // Reports currentPage, the page derived from the scroll, not the card
                            // drawn under the finger.
                            if (pageCount > 0 && currentPage.value >= 0 && currentPage.value < pageCount) {
                                onClick(currentPage.value)
                            }
                        },
                    contentAlignment = Alignment.TopStart
                ) {}
            }
        }
    }
}

@Composable
fun FrontView(index: Int) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Text("Front View ${index}", color = Color.Black)
    }
}

/**
 * Grey panel used by the demo once a card has turned past 90 degrees.
 */
@Composable
fun BackView(index: Int) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(15.dp))
            .background(Color.Gray),
        contentAlignment = Alignment.Center
    ) {
        Text("Back View ${index}", color = Color.White)
    }
}

/**
 * Plain white filler shown when pageCount is zero.
 */
@Composable
fun EmptyView() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
    }
}

@Composable
fun PaperFlipViewDemo() {
    // Ten pages of 200 by 300 dp, wired to the sample views.
    PaperFlipView(
        pageCount = 10,
        pageSize = Size(200f, 300f),
        frontView = { index -> FrontView(index) },
        backView = { index -> BackView(index) },
        emptyView = { EmptyView() },
        onClick = PaperFlipViewPaperFlipViewDemoClosure
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewPaperFlipViewDemo() {
    PaperFlipViewDemo()
}

private fun easeInOut(x: Float): Float {
    // Cubic ease-in-out: 4x³ over the first half, mirrored over the second. Example: x = 0.25
    // gives 0.0625 and x = 0.5 gives 0.5.
    return if (x < 0.5) {
        4 * x * x * x
    } else {
        val y = 2 * x - 2
        (x - 1) * y * y + 1
    }
}

private fun flipValue(value: Float) = value

/**
 * Maps one of the four slots to a data page. Below page 3, slot i shows page i. From page 3 on,
 * slots up to (currentPage + 1) % 4 take block (currentPage + 1) / 4 and later slots take the
 * block before it. Example: page 5 puts pages 4, 5, 6 and 3 in slots 0 to 3. The cap at itemsCount
 * - 1 can give two slots the same page near the end.
 */
private fun dataIndexForViewIndex(index: Int, currentPage: Int, itemsCount: Int): Int {
    val startCount = (currentPage + 1) / 4
    val startIndex = (currentPage + 1) % 4
    var i = startCount
    return (if (currentPage >= 3) {
        if (index > startIndex) {
            i -= 1
        }
        index + i * 4
    } else {
        index
    }).coerceAtMost(itemsCount - 1)
}

/**
 * Rotation in degrees, taken from the fraction of the current half-page step. The current page
 * turns from 0 to 130, earlier pages from 130 up to a cap of 260, and later pages stay flat.
 * Example: height 300 and offset 225 dp give fraction 0.5, so the current page is at 65 and the
 * previous page at 195, showing its back.
 */
private fun degreeForIndex(index: Int, currentPage: Int, offsetY: Float, pageHeight: Float): Float {
    val offsetInPage = (offsetY % (pageHeight / 2))
    val halfHeight = pageHeight / 2
    val positionInPage = offsetInPage / (halfHeight)
    if (positionInPage < 0) {
        return flipValue(positionInPage) * 260f / 4
    }  else {
        if (index == currentPage) {
            return flipValue(positionInPage) * 260f / 2
        } else if (index < currentPage) {
            return min(260f, (flipValue(1 + positionInPage) * 260f / 2))
        } else {
            return 0f
        }
    }
}

private fun pageZIndexForIndex(index: Int, currentPage: Int): Float {
    // Layer order peaks at 3 for the current page and drops by one for each page of distance, so
    // nearer cards draw over farther ones.
    return (3 - abs((index - currentPage).toFloat()))
}


/**
 * 计算每个数据页的缩放比例
 */
private fun scaleForIndex(index: Int, currentPage: Int, offsetY: Float, pageHeight: Float): Float {
    // Only the scroll position is used, so every card gets the same scale. It falls from 1 to 0.95
    // over the first half of the first step and stays there. Example: fraction 0.25 gives 1 - 0.05
    // * 0.5 = 0.975.
    val (scrolledPage, pageFraction) = scrollPosition(offsetY, pageHeight)
    if (scrolledPage < 0) {
        return 1f
    }

    if (scrolledPage > 0 || pageFraction > 0.5f) {
        return 0.95f
    }

    return 1f - (1f - 0.95f) * pageFraction * 2
}

/**
 * 计算每个数据页的偏移量
 */
private fun translationYForIndex(index: Int, currentPage: Int, offsetY: Float, pageHeight: Float): Float {
    // The shift is the same for every card, in pixels. It eases from 0 to 200 over the first half
    // of the first step, then holds at 200. Example: fraction 0.25 gives easeInOut(0.5) = 0.5, a
    // 100 pixel shift.
    val (scrolledPage, pageFraction) = scrollPosition(offsetY, pageHeight)
    if (scrolledPage < 0 || pageFraction < 0) {
        return 0f
    }

    if (scrolledPage > 0 || pageFraction > 0.5f) {
        return 200f
    }

    return easeInOut(pageFraction * 2) * 200f
}

/**
 * Splits a dp offset into whole half-page steps and the fraction within the current step. Example:
 * height 300 and offset 225 give step 1 and fraction 0.5. Negative offsets truncate toward zero
 * and give a negative fraction.
 */
private fun scrollPosition(offsetY: Float, pageHeight: Float): Pair<Int, Float> {
    val halfHeight = pageHeight / 2
    val index = (offsetY / halfHeight).toInt() // 获取当前索引
    val offsetInPage = (offsetY % halfHeight) // 在当前页面内的偏移量
    val positionInPage = offsetInPage / (halfHeight) // 转换为比例
    return Pair(index, positionInPage)
}
