/*
 * Draws one memo as a rounded card of fixed 320dp height, with an optional background image under
 * a paper-style body that holds a title editor and content chosen by memo type: text, a
 * reorderable list, or a weekly tracker grid. Every edit goes through one callback. It first
 * stores the new memo in local state and then passes it to onMemoChange, so a drag reorder starts
 * from the most recently emitted list. The title and content painters are lambdas returned by
 * helper functions. They are bundled into a Configuration, and the paper style decides where to
 * place them.
 */
package com.jalvidor.widgettodo.paper

import android.content.Context
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.HexToJetpackColor
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.appearance.loadImageFromAppDirectory
import com.jalvidor.widgettodo.appearance.logBg
import com.jalvidor.widgettodo.components.GridView
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoTextAlign
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.paperStyle.PlainCirclePaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.WeekDaysView
import com.jalvidor.widgettodo.tool.KeyboardEventListener
import org.burnoutcrew.reorderable.ItemPosition
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import java.util.UUID

/**
 * Renders a memo card whose edits are reported through onMemoChange. The other callbacks forward
 * alarm taps, grid focus changes and date-picker clicks, and canReorder is passed on to the list
 * content.
 */
@Composable
fun MemoView(
    memo: Memo,
    canReorder: Boolean = false,
    onAlarmClick: (UUID) -> Unit = {},
    gridFocusChange: (UUID?) -> Unit = {},
    onMemoChange: (Memo) -> Unit = {},
    onDatePickerClick: () -> Unit = {},
) {
    // The card colour comes from the memo's hex background colour with the memo's alpha applied.
    // The fixed height means every paper style and tracker grid must fit inside 320dp.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(320.dp),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = HexToJetpackColor.getColor(memo.appearance.backgroundColor)
            .copy(alpha = memo.appearance.alpha),
        elevation = 0.dp
    ) {
        val context = LocalContext.current
        val paperSize = remember { mutableStateOf(Size.Zero) }
        // A styleID that is missing from paperStyleIDs, or is null, falls back to
        // PlainCirclePaperStyle.
        val paperStyle = paperStyleIDs[memo.styleID] ?: PlainCirclePaperStyle()
        val showDatePicker = remember { mutableStateOf(false) }
        val focusedID = remember { mutableStateOf<UUID?>(null) }
        val contentColor = HexToJetpackColor.getColor(memo.appearance.contentColor)
        val fontFamily = fontFamily(memo)
        val localDensity = LocalDensity.current
        val showMore = WidgetMemoViewModel.listScroll.value
        // Keyed on memo, so a new memo from the caller resets this state. Between resets it holds
        // the last memo passed through memoChangeCallback.
        val memoState = remember(memo) { mutableStateOf(memo) }
        // Wraps onMemoChange so that every edit updates memoState before it is reported outward.
        val memoChangeCallback = remember(memoState, onMemoChange) {
            memoChangeHandler(memoState, onMemoChange)
        }
        val scope = rememberCoroutineScope()

        // The move handler reads memoState instead of the captured memo, so several drags in a row
        // build on each other's results. For example, items [A,B,C] moved from index 0 to 2 become
        // [B,C] after removeAt(0), then [B,C,A] after add(2, A).
        val lazyListState = rememberReorderableLazyListState(
            onMove = remember(memoState, memoChangeCallback) { either(memoState, memoChangeCallback) }
        )
        val titlePainter = titleEditorContent(memo, paperStyle, contentColor, fontFamily, memoChangeCallback)
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // A list counts as long only while the shared listScroll flag is on and it has more than
        // 10 items, so exactly 10 items is not long.
        val isLongList = showMore && memo.listNote.items.size > 10

        val contentPainter: @Composable () -> Unit = when (memo.type) {
            MemoType.Text -> {
                { MemoViewMemoViewClosure5x1(memo, contentColor, fontFamily, memoChangeCallback, paperStyle, gridFocusChange)() }
            }

            // A memo with no type is drawn as a list.
            MemoType.List, null -> {
                val itemPainter: @Composable (Int) -> Unit = { MemoItemRow(
                    memo,
                    isLongList,
                    contentColor,
                    fontFamily,
                    focusedID,
                    memoChangeCallback,
                    focusManager,
                    showDatePicker,
                    scope,
                    keyboardController,
                    onAlarmClick
                )(it) }
                // The click handler gets the context and the change callback, so clicks on the
                // list can produce an edited memo.
                val onMemoClick = MemoClickHandler(memo, context, memoChangeCallback)
                val listContent: @Composable () -> Unit = { MemoListContent(
                    paperSize,
                    canReorder,
                    lazyListState,
                    isLongList,
                    memo,
                    onMemoClick,
                    itemPainter,
                    paperStyle,
                    localDensity
                )() }
                listContent
            }

            MemoType.Tracker -> {
                // The tracker grid takes its colours and weekday labels from the paper style's
                // trackGridStyle, and each cell's look from paperStyle.trackerStyle.
                trackerBody(memo, paperStyle.trackGridStyle, memoChangeCallback, paperStyle)
            }
        }


        // Bundles the memo, both painters and the date-picker callback, so that makeBody alone
        // decides the layout.
        val paperStyleConfig =
            Configuration(
                memo,
                titlePainter,
                contentPainter,
                onDatePickerClick
            )


        
        // Keyed on the image path, so the file is loaded only when the path changes. The result is
        // null when no image is set or the loader returns nothing.
        val backgroundBitmap = remember(memo.appearance.image) {
            logBg("MemoView remember image=${memo.appearance.image} styleID=${memo.styleID}")
            memo.appearance.image?.let { loadImageFromAppDirectory(context, it) }?.asImageBitmap()
        }

        // Runs on every recomposition and logs the bitmap size, or "null" when there is no bitmap.
        logBg(
            "MemoView compose image=${memo.appearance.image} " +
                "backgroundBitmap=${backgroundBitmap?.let { "${it.width}x${it.height}" } ?: "null"} " +
                "alpha=${memo.appearance.alpha}"
        )

        // The image is drawn first so the paper body is painted on top of it. ContentScale.Crop
        // fills the card without distorting the image.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            if (backgroundBitmap != null) {
                Image(
                    bitmap = backgroundBitmap,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            paperStyle.makeBody(paperStyleConfig)
        }
        // Shown while showDatePicker is true. MemoItemRow receives that same state, and the
        // dialog's title is the max-item hint string.
        if (showDatePicker.value) {
            AlertDialog(
                onDismissRequest = remember(showDatePicker) { HideMaxCountDialog(showDatePicker) },
                confirmButton = { MaxCountDialogButton(showDatePicker)() },
                title = {
                    Text(stringResource(R.string.max_item_hint))
                }
            )
        }

        // The first handler is a no-op. The second gets focusedID, gridFocusChange and the focus
        // manager, so it can clear list and grid focus together.
        KeyboardEventListener(
            {},
            FocusClearAction(context, focusedID, gridFocusChange, focusManager)
        )
    }
}

/**
 * Returns true only when the input method is accepting text and the configuration reports some
 * kind of keyboard, that is, anything other than KEYBOARD_NOKEYS.
 */
fun isPhysicalKeyboardConnected(context: Context): Boolean {
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val configuration: android.content.res.Configuration = context.resources.configuration
    return inputManager.isAcceptingText && configuration.keyboard != android.content.res.Configuration.KEYBOARD_NOKEYS
}

/**
 * Shows a memo at a fixed 340dp width and logs its id on each composition. All of MemoView's
 * callbacks stay at their no-op defaults, so edits reach no caller.
 */
@Composable
fun StableMemoView(memo: Memo) {
    Log.d("StableMemoView", "StableMemoView ${memo.id}")
    Box(modifier = Modifier.requiredWidth(340.dp), contentAlignment = Alignment.TopStart) {
        MemoView(memo)
    }
}

/**
 * Maps the text memo's alignment to Compose. A memo with no textMemo, or with no alignment set, is
 * centred.
 */
fun Memo.textAlign(): TextAlign = when (textMemo?.textAlign) {
    MemoTextAlign.Center, null -> TextAlign.Center
    MemoTextAlign.Left -> TextAlign.Left
    MemoTextAlign.Right -> TextAlign.Right
}

// 记录最新的 memo 并通知外部
private fun memoChangeHandler(memoState: MutableState<Memo>, onMemoChange: (Memo) -> Unit): (Memo) -> Unit = {
    memoState.value = it
    onMemoChange(it)
}

// 拖动排序：把事项从 from 移到 to
private fun either(memoState: MutableState<Memo>, onMemoChange: (Memo) -> Unit): (ItemPosition, ItemPosition) -> Unit =
    { from, to ->
        val memo = memoState.value
        val newItems = memo.listNote.items.toMutableList().apply { add(to.index, removeAt(from.index)) }
        onMemoChange(memo.copy(listNote = memo.listNote.copy(items = newItems)))
    }

// 标题编辑
private fun titleEditorContent(
    memo: Memo,
    paper: PaperStyle,
    color: Color,
    fontFamily: FontFamily,
    onMemoChange: (Memo) -> Unit
): @Composable () -> Unit = {
    BasicTextField(
        value = memo.listNote.title,
        onValueChange = { newValue ->
            onMemoChange(memo.copy(listNote = memo.listNote.copy(title = newValue)))
        },
        textStyle = TextStyle(
            color = paper.titleColor ?: color,
            fontSize = paper.titleSize,
            fontFamily = fontFamily,
            textAlign = paper.titleAlign
        ),
        singleLine = true,
    )
}

// 打卡内容：星期标题 + 每天一格，点击切换状态
private fun trackerBody(
    memo: Memo,
    gridStyle: TrackGridStyle,
    onMemoChange: (Memo) -> Unit,
    paperStyle: PaperStyle
): @Composable () -> Unit = {
    memo.habit?.run {
        // Nothing is drawn when memo.habit is null, because the whole body runs inside habit?.run.
        Box(modifier = Modifier.fillMaxSize()) {
            // The grid has one extra row for the weekday header. For example, showCount() of 35
            // gives 5 week rows plus 1 header, which is 6.
            GridView(
                row = showCount() / 7 + 1,
                color = gridStyle.color,
                border = gridStyle.border,
            )
            // The header box and each week row all have weight 1, so they split the height equally
            // and line up with the GridView rows behind them.
            Column(modifier = Modifier.fillMaxHeight()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    WeekDaysView(
                        modifier = Modifier.fillMaxWidth(),
                        color = gridStyle.weekDaysColor,
                        weekDays = gridStyle.weekDays
                    )
                }
                // Integer division drops a partial last week. A showCount() of 38 still draws only
                // 5 rows.
                for (i in 0 until showCount() / 7) {
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    ) {
                        for (j in 0 until 7) {
                            // n is the cell's position counted from the first cell of the grid,
                            // row by row.
                            val n = i * 7 + j
                            // Cells before startIndex() or past the last item stay empty. For
                            // example, with startIndex() 3 and 30 items, cells 0–2 are blank, cell
                            // 3 shows items[0], cell 32 shows items[29], and cell 33 is blank.
                            if (n in startIndex() until items.size + startIndex()) {
                                val item = items[n - startIndex()]
                                // One configuration is shared by the click handler and the cell
                                // painter, so a tap acts on the same item and memo that the cell
                                // displays.
                                val configuration = TrackerItemConfiguration(
                                    memo,
                                    item,
                                    ToggleTrackerItemAction(this@run, item, onMemoChange, memo)
                                )
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxHeight()
                                        .clickable(onClick = ClickActionLambda(configuration)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    paperStyle.trackerStyle.makeBody(configuration)
                                }
                            } else {
                                // An empty weighted box keeps the seven columns aligned when a
                                // cell has no item.
                                Box(modifier = Modifier.weight(1f)) {}
                            }
                        }
                    }
                }
            }
        }
    }
}
