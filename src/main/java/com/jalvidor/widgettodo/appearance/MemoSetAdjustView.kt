/*
 * Renders a 260 dp white card for managing memo sets: an "all" row, a reorderable list built from
 * viewModel.widgetmemoSets, and a row that adds a set and opens it for renaming at once.
 * Remembered local state links the parts. onEditorSetState holds the id of the one row being
 * renamed and onEditorTitleState holds its draft text. deleteSetState and deleteDialogState go to
 * each trash button and are read by the confirmation dialog. Selection is not stored here: the
 * caller passes selectedId in to highlight a row, and the "all" row reports null through onSelect.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledButton
import com.jalvidor.widgettodo.appstyle.StyledText
import com.jalvidor.widgettodo.model.MemoSet
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import org.burnoutcrew.reorderable.detectReorder
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable
import java.util.UUID

// 分组列表：选择、新建、重命名、排序、删除分组（连同分组里的便签）
@Composable
fun MemoSetAdjustView(
    viewModel: WidgetMemoViewModel = WidgetMemoViewModel,
    selectedId: UUID? = null,
    onSelect: (UUID?) -> Unit
) {
    // The dialog's memo filter compares each memo's setID with this id.
    val deleteSetState = remember { mutableStateOf<UUID?>(null) }
    // The AlertDialog at the bottom is composed only while this is true.
    val deleteDialogState = remember { mutableStateOf(false) }
    // Draft title for the row in edit mode; the new-set row seeds it with the default title.
    val onEditorTitleState = remember { mutableStateOf("") }
    // Only the row whose id matches this value shows a text field, so at most one row is edited at
    // a time; null means no row is being edited.
    val onEditorSetState = remember { mutableStateOf<UUID?>(null) }
    // One FocusRequester is shared by all rows, but only the row in edit mode attaches it to a
    // field.
    val focusRequester = remember { FocusRequester() }
    // Both onMove and items index into this same list, so list positions must match its indices.
    val sets = viewModel.widgetmemoSets
    // onMove gets list positions and maps them back through sets, so reorderMemoSet receives
    // MemoSet objects. For example, dragging row 0 onto row 2 calls reorderMemoSet(sets[0],
    // sets[2]).
    val state = rememberReorderableLazyListState(onMove = { from, to ->
        viewModel.reorderMemoSet(sets[from.index], sets[to.index])
    })
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable click lambda that creates the set.
    val newSetTitle = stringResource(R.string.memoset)

    val memoSetForIndex: @Composable (MemoSet) -> Unit = { memoset ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(Color.White)
                .clickable(onClick = MemoSetAdjustViewMemoSetAdjustViewMemoSetForIndexClosure1x1x3x1x1x2(onSelect, memoset))
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same id check is repeated at the action buttons, where it swaps the pen for a
            // checkmark.
            if (onEditorSetState.value == memoset.id) {
                // Keyed on Unit, so the effect runs once each time this row enters edit mode and
                // the text field joins composition.
                LaunchedEffect(Unit, block = MemoSetAdjustViewMemoSetAdjustViewMemoSetForIndexClosure1x1x3x1x1x3x1x1(focusRequester))
                BasicTextField(
                    value = onEditorTitleState.value,
                    onValueChange = MemoSetAdjustViewMemoSetAdjustViewMemoSetForIndexClosure1x1x3x1x1x3x2x1(onEditorTitleState),
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(focusRequester),
                    singleLine = true,
                    textStyle = TextStyle(color = AppStyle.textColor, fontSize = 16.sp, fontFamily = AppStyle.textFont)
                )
            } else {
                // The title is drawn in the theme color when this set is the caller's selectedId.
                StyledText(
                    text = memoset.title,
                    color = if (memoset.id == selectedId) AppStyle.themeColor else AppStyle.textColor,
                    modifier = Modifier.weight(1f),
                    maxLines = 1
                )
            }
            StyledButton(
                image = R.drawable.new_trash,
                imageSize = 18f,
                action = MemoSetAdjustViewMemoSetAdjustViewMemoSetForIndexClosure1x1x3x1x1x3x3(memoset, deleteSetState, deleteDialogState)
            )
            // The checkmark action receives the view model as well as both editor states; the pen
            // action below gets only the set and the states.
            if (onEditorSetState.value == memoset.id) {
                StyledButton(
                    image = R.drawable.new_checkmark,
                    imageSize = 18f,
                    action = MemoSetAdjustViewMemoSetAdjustViewMemoSetForIndexClosure1x1x3x1x1x3x5(
                        viewModel, memoset, onEditorTitleState, onEditorSetState
                    )
                )
            } else {
                StyledButton(
                    image = R.drawable.new_pen,
                    imageSize = 18f,
                    action = MemoSetAdjustViewMemoSetAdjustViewMemoSetForIndexClosure1x1x3x1x1x3x6(
                        memoset, onEditorTitleState, onEditorSetState
                    )
                )
            }
            // 按住拖动排序
            Image(
                painter = painterResource(id = R.drawable.new_reorder),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 6.dp)
                    .detectReorder(state),
                colorFilter = ColorFilter.tint(AppStyle.textColor)
            )
        }
    }

    Column(
        modifier = Modifier
            .width(260.dp)
            .background(Color.White, RoundedCornerShape(15.dp))
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 全部
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .clickable { onSelect(null) }
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Highlighted when selectedId is null, which is the same value this row reports
            // through onSelect.
            StyledText(
                text = stringResource(R.string.all),
                color = if (selectedId == null) AppStyle.themeColor else AppStyle.textColor
            )
        }
        // heightIn caps the list so a long set list scrolls inside the card. reorderable(state)
        // here and detectReorder(state) on each handle share one state, so drags start from the
        // handle image.
        LazyColumn(
            state = state.listState,
            modifier = Modifier
                .heightIn(max = 360.dp)
                .reorderable(state)
        ) {
            // LazyListScope.items takes count, key and contentType in that order: the count is
            // sets.size and the other two are derived from sets by index.
            items(
                sets.size,
                MemoSetAdjustViewMemoSetAdjustViewInvokeInlinedItemsDefaultClosure1x1x3x3x2(
                    MemoSetAdjustViewMemoSetAdjustViewClosure1x1x3x3x1,
                    sets
                ),
                MemoSetAdjustViewMemoSetAdjustViewInvokeInlinedItemsDefaultClosure1x1x3x3x3(
                    MemoSetAdjustViewMemoSetAdjustViewInvokeInlinedItemsDefaultClosure1x1x3x3x1,
                    sets
                )
            ) { MemoSetAdjustViewMemoSetAdjustViewInvokeInlinedItemsDefaultClosure1x1x3x3x4(sets, state, memoSetForIndex)(this, it) }
        }
        // 新建分组，建好后直接编辑名称
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .clickable {
                    // The new set's id is read right after adding it, so its row appears already
                    // in edit mode with the default title as the draft.
                    val set = MemoSet(title = newSetTitle)
                    viewModel.addMemoSet(set)
                    onEditorTitleState.value = set.title
                    onEditorSetState.value = set.id
                }
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.new_plus),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppStyle.themeColor)
            )
            Spacer(modifier = Modifier.width(6.dp))
            StyledText(text = newSetTitle, color = AppStyle.themeColor)
        }
    }

    // The memos to delete are computed during composition from the current widgetmemos and then
    // passed to the confirm action with the view model. For example, a set that holds three memos
    // passes those three memos.
    if (deleteDialogState.value) {
        val deleteMemos = viewModel.widgetmemos.filter { it.setID == deleteSetState.value }
        // Tapping outside the dialog and pressing Cancel use the same closure built from
        // deleteDialogState.
        AlertDialog(
            onDismissRequest = MemoSetAdjustViewMemoSetAdjustViewClosure2x3x1x1(deleteDialogState),
            title = { StyledText(text = stringResource(R.string.delete_memo_set)) },
            text = { StyledText(text = stringResource(R.string.delete_confirm), fontSize = 14f) },
            confirmButton = {
                TextButton(
                    onClick = MemoSetAdjustViewMemoSetAdjustViewClosure2x2x1(
                        deleteSetState, deleteMemos, viewModel, deleteDialogState
                    )
                ) {
                    StyledText(text = stringResource(R.string.delete), color = AppStyle.themeColor)
                }
            },
            dismissButton = {
                TextButton(onClick = MemoSetAdjustViewMemoSetAdjustViewClosure2x3x1x1(deleteDialogState)) {
                    StyledText(text = stringResource(R.string.cancel))
                }
            }
        )
    }
}

@Preview
@Composable
fun MemoSetAdjustPreview() {
    MemoSetAdjustView(onSelect = MemoSetAdjustViewMemoSetAdjustPreviewClosure)
}
