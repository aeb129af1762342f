/*
 * Shows memos that were moved to the trash in a grid, and lets the user restore or permanently
 * delete them one at a time or as a multi-selection. TrashPage keeps all screen state in
 * remembered holders: the loaded memo-and-date pairs, the selection-mode flag, the selected ids
 * and the two dialog flags. It hands these holders to the grid content, the button handlers and
 * the dialog handlers. The helper functions at the end run WidgetMemoManager calls on
 * Dispatchers.IO, then switch to Dispatchers.Main to run a handler object with the results.
 * loadDeletedMemos runs once when the page first composes, and TrashMemoCard draws a single trash
 * entry.
 */
package com.jalvidor.widgettodo

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledBackground
import com.jalvidor.widgettodo.appstyle.StyledTextButton
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoManager
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.paper.StableMemoView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.max

@Composable
fun TrashPage(
    model: WidgetMemoViewModel = WidgetMemoViewModel,
    onNavigateBack: () -> Unit
) {
    // The coroutine scope comes from rememberCoroutineScope, so it is cancelled when TrashPage
    // leaves composition, and every helper launch made with it stops then too.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    
    // Each entry pairs a memo with its deletion time, which may be null. The list starts empty, so
    // the empty-trash view shows until the first load hands back data.
    val deletedMemos = remember {
        mutableStateOf<List<Pair<Memo, Date?>>>(emptyList())
    }
    
    // Selection mode flag: when true, the bottom bar shows cancel, count, restore and delete, and
    // the grid content receives it for the cards.
    val isShowingSelector = remember {
        mutableStateOf(false)
    }
    
    // The memo waiting for confirmation in the single-delete dialog is paired with
    // showingDeleteAlert. Both are handed to the grid content and to the dialog's confirm handler.
    val memoToDelete: MutableState<Memo?> = remember { mutableStateOf<Memo?>(null) }
    val showingDeleteAlert: MutableState<Boolean> = remember { mutableStateOf<Boolean>(false) }
    
    // A snapshot list, so adding or removing an id recomposes the selected count and the batch
    // dialog text. toggleSelection is the helper that edits it.
    val selectedMemoIds = remember {
        mutableStateListOf<UUID>()
    }
    
    // Drives the batch delete dialog, separately from showingDeleteAlert, so the single-delete and
    // batch-delete confirmations each have their own flag.
    val showingBatchDeleteAlert = remember {
        mutableStateOf<Boolean>(false)
    }
    
    // 170 dp matches the fixed width of the card box in TrashMemoCard.
    val COLUMN_WIDTH = 170
    // 0.95f / 2 evaluates to 0.475, which is passed to the grid content.
    val ratio = 0.95f / 2
    
    val screenWidth = configuration.screenWidthDp
    // Each column is budgeted 10 dp extra for gaps, and at least two columns are always used.
    // Example: 411 dp / 180 = 2 columns, while 800 dp / 180 = 4 columns.
    val columnsCount = max(2, screenWidth / (COLUMN_WIDTH + 10))
    // Width left after the columns is shared evenly by the gaps between and around them
    val widthAfterColumns = screenWidth - columnsCount * COLUMN_WIDTH
    // Integer division; for 411 dp: (411 - 340) / 3 = 23 dp, so two outer paddings plus one gap
    // plus two columns use 409 dp. For 320 dp, (320 - 340) / 3 = -6, which is raised to 0.
    val padding = (widthAfterColumns / (columnsCount + 1)).coerceAtLeast(0) // 窄屏时不让边距变成负数
    
    // Keyed on Unit, so the load runs only on first composition and not on recomposition. It
    // launches in the remembered scope rather than the effect's own.
    LaunchedEffect(Unit) {
        loadDeletedMemos(
            scope = coroutineScope,
            state = deletedMemos
        )
    }
    
    // StyledBackground draws the page background behind everything; the column inside stays clear
    // of the system bars.
    StyledBackground {
        Column(
            modifier = Modifier
                .systemBarsPadding()
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Takes all remaining height, and both the content and the bottom bar sit inside it,
            // so the bar floats over the bottom of the grid.
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                // Also true while the initial load is still running, so an empty message can flash
                // briefly before the memos appear.
                if (deletedMemos.value.isEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.new_trash),
                            contentDescription = null,
                            modifier = Modifier.size(60.dp),
                            tint = Color.Gray
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        Text(
                            text = stringResource(R.string.trash_empty),
                            color = Color.Gray,
                            fontSize = 18.sp
                        )
                    }
                } else {
                    // The same computed padding serves as outer start/end padding and as spacing
                    // in both directions. The 80 dp bottom padding keeps the last row scrollable
                    // above the floating bar.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(columnsCount),
                        state = rememberLazyGridState(),
                        contentPadding = PaddingValues(
                            start = padding.dp,
                            top = 10.dp,
                            end = padding.dp,
                            bottom = 80.dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(padding.dp),
                        horizontalArrangement = Arrangement.spacedBy(padding.dp),
                        content = TrashPageTrashPageClosure2x1x1x2(
                            deletedMemos,
                            selectedMemoIds,
                            ratio,
                            isShowingSelector,
                            coroutineScope,
                            context,
                            model,
                            memoToDelete,
                            showingDeleteAlert
                        )
                    )
                }
                
                // Bottom Action Bar
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    AppStyle.backgroundColor.copy(alpha = 0f),
                                    AppStyle.backgroundColor
                                ),
                                startY = 0f,
                                endY = 100f
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Capped at 400 dp and centred by the parent Box. The parent's vertical
                    // gradient fades from transparent to the background colour over the first 100
                    // px, so grid items fade out under the bar.
                    Row(
                        modifier = Modifier
                            .widthIn(max = 400.dp)
                            .fillMaxWidth()
                            .padding(bottom = 10.dp)
                            .padding(horizontal = 20.dp)
                            .height(48.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Selection mode replaces the back, title and select controls with cancel,
                        // the selected count, restore and delete.
                        if (isShowingSelector.value) {
                            StyledTextButton(
                                text = stringResource(R.string.cancel),
                                textColor = AppStyle.textColor,
                                backgroundColor = Color.White,
                                action = TrashPageTrashPageClosure2x1x1x3x1x1(selectedMemoIds, isShowingSelector)
                            )


                            // Pushes the count and both action buttons to the right end of the
                            // bar.
                            Spacer(modifier = Modifier.weight(1f))

                            // The count text is shown only after at least one memo is picked, so
                            // the bar shows no "0 selected" label.
                            if (selectedMemoIds.isNotEmpty()) {
                                Text(
                                    text = "${selectedMemoIds.size} ${stringResource(R.string.selected)}",
                                    modifier = Modifier.padding(end = 8.dp),
                                    color = AppStyle.textColor,
                                    fontSize = 14.sp
                                )
                            }

                            // Restore button
                            StyledTextButton(
                                text = stringResource(R.string.restore),
                                textColor = Color.Blue,
                                backgroundColor = Color.White,
                                action = TrashPageTrashPageClosure2x1x1x3x1x2(
                                    selectedMemoIds, coroutineScope, context,
                                    isShowingSelector, deletedMemos, model
                                )
                            )

                            Spacer(modifier = Modifier.width(8.dp))

                            // Delete button
                            StyledTextButton(
                                text = stringResource(R.string.delete),
                                textColor = Color.Red,
                                backgroundColor = Color.White,
                                action = TrashPageTrashPageClosure2x1x1x3x1x3(selectedMemoIds, showingBatchDeleteAlert)
                            )
                        } else {
                            // Back button
                            IconButton(
                                onClick = remember(onNavigateBack) {
                                    // The remember key means a new handler is built only when
                                    // onNavigateBack changes, and the same instance is reused
                                    // otherwise.
                                    TrashPageTrashPageClosure2x1x1x3x1x4x1(onNavigateBack)
                                },
                                modifier = Modifier.size(44.dp)
                            ) {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Default.ArrowBack,
                                    contentDescription = null,
                                    tint = AppStyle.textColor
                                )
                            }

                            // Equal-weight spacers on both sides centre the title between the back
                            // button and the right-hand control.
                            Spacer(modifier = Modifier.weight(1f))

                            // Title
                            Text(
                                text = stringResource(R.string.trash),
                                color = AppStyle.textColor,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )

                            Spacer(modifier = Modifier.weight(1f))

                            // Select button
                            if (deletedMemos.value.isNotEmpty()) {
                                StyledTextButton(
                                    text = stringResource(R.string.select),
                                    textColor = AppStyle.textColor,
                                    backgroundColor = Color.White,
                                    action = remember(isShowingSelector) {
                                        TrashPageTrashPageClosure2x1x1x3x1x5x1(isShowingSelector)
                                    }
                                )
                            } else {
                                // Same size as the 44 dp back button, so the two weighted spacers
                                // stay balanced and the title stays centred.
                                Spacer(modifier = Modifier.size(44.dp))
                            }
                        }
                    }
                }
            }
        }
    }
    
    // Delete alert
    if (showingDeleteAlert.value) {
        // Shown only while showingDeleteAlert is true. Dismissing by tapping outside only clears
        // the flag and leaves memoToDelete as it is.
        AlertDialog(
            onDismissRequest = { showingDeleteAlert.value = false },
            title = { Text(stringResource(R.string.permanently_delete_title)) },
            text = { Text(stringResource(R.string.permanently_delete_message)) },
            confirmButton = {
                TextButton(
                    onClick = TrashPageTrashPageClosure4x1(
                        memoToDelete, coroutineScope, deletedMemos, showingDeleteAlert
                    )
                ) {
                    Text(stringResource(R.string.delete))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = remember(showingDeleteAlert) {
                        TrashPageTrashPageClosure5x1x1(showingDeleteAlert)
                    }
                ) {
                    Text(stringResource(R.string.cancel))
                }
            }
        )
    }
    
    // Batch delete alert
    if (showingBatchDeleteAlert.value) {
        // The message formats selectedMemoIds.size into the string resource, so the count shown is
        // the selection at the time the dialog composes.
        AlertDialog(
            onDismissRequest = { showingBatchDeleteAlert.value = false },
            title = { Text(stringResource(R.string.batch_permanently_delete_title)) },
            text = { Text(stringResource(R.string.permanently_delete_items, selectedMemoIds.size)) },
            confirmButton = {
                TextButton(
                    onClick = TrashPageTrashPageClosure7x1(
                        coroutineScope, selectedMemoIds, isShowingSelector,
                        deletedMemos, showingBatchDeleteAlert
                    )
                ) {
                    Text(stringResource(R.string.delete))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = remember(showingBatchDeleteAlert) {
                        TrashPageTrashPageClosure8x1x1(showingBatchDeleteAlert)
                    }
                ) {
                    Text(stringResource(R.string.cancel))
                }
            }
        )
    }
}

/**
 * Draws one trash entry: the memo preview scaled by memoScale inside a fixed 170 x 160 dp slot,
 * with a full-size tap overlay on top. In selection mode the overlay shows a selection mark and a
 * tap calls onSelect. Otherwise, the deletion time and restore/delete text buttons appear below
 * the preview.
 */
@Composable
fun TrashMemoCard(
    memo: Memo,
    deletedAt: Date?,
    showSelector: Boolean,
    isSelected: Boolean,
    memoScale: Float,
    onSelect: () -> Unit,
    onRestore: () -> Unit,
    onDelete: () -> Unit
) {
    // A new formatter is built on every recomposition, using the device locale and a 24-hour
    // year-month-day hour:minute pattern.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    
    Column(
        modifier = Modifier.padding(bottom = 5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Scale only changes drawing, not layout, so the card always reserves the full 170 x 160
        // dp even when the memo is drawn smaller.
        Box(
            modifier = Modifier
                .shadow(elevation = 0.dp)
                .size(170.dp, 160.dp)
                .scale(memoScale),
            contentAlignment = Alignment.TopCenter
        ) {
            StableMemoView(
                memo = memo
            )
            
            // Scaling by 1 / memoScale cancels the parent scale, so the overlay and mark cover the
            // full slot. Example: memoScale 0.5 times 2 gives 1. memoScale must be non-zero.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .scale(1 / memoScale)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The click has no ripple, and outside selection mode a tap on the preview
                        // does nothing.
                        if (showSelector) onSelect()
                    },
                contentAlignment = Alignment.TopEnd
            ) {
                // The selected or unselected drawable is chosen from isSelected and pinned to the
                // top-end corner.
                if (showSelector) {
                    Image(
                        painter = painterResource(id = if (isSelected) R.drawable.new_selected else R.drawable.new_unselected),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 6.dp, end = 6.dp)
                            .size(16.dp)
                    )
                }
            }
        }
        
        // Date and actions
        if (!showSelector) {
            // Hidden in selection mode, so per-card restore and delete cannot be mixed with batch
            // actions.
            Column(
                modifier = Modifier.padding(horizontal = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null deletion time omits the whole date line rather than printing a
                // placeholder.
                if (deletedAt != null) {
                    Text(
                        text = stringResource(R.string.deleted) + ": " + dateFormat.format(deletedAt),
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color.Gray,
                        fontSize = 12.sp
                    )
                }
                
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Calls onRestore directly, with no confirmation step at this level.
                    TextButton(
                        onClick = onRestore,
                        modifier = Modifier
                            .height(32.dp)
                            .clip(RoundedCornerShape(8.dp))
                    ) {
                        Text(
                            text = stringResource(R.string.restore),
                            fontSize = 14.sp,
                            color = Color.Blue
                        )
                    }
                    
                    // Calls onDelete directly; any confirmation must come from the caller's
                    // handler.
                    TextButton(
                        onClick = onDelete,
                        modifier = Modifier
                            .height(32.dp)
                            .clip(RoundedCornerShape(8.dp))
                    ) {
                        Text(
                            text = stringResource(R.string.delete),
                            fontSize = 14.sp,
                            color = Color.Red
                        )
                    }
                }
            }
        }
    }
}

/**
 * A standalone bar that takes the selection count and two callbacks. It shows the count in a pill
 * on the left and icon buttons for restore and delete on the right.
 */
@Composable
fun BottomActionBar(
    selectedCount: Int,
    onRestore: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The first padding acts as an outer margin before clipping, and the second as inner padding
    // inside the white background.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 12.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White.copy(alpha = 0.95f))
            .padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White.copy(alpha = 0.8f))
                .padding(horizontal = 15.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "$selectedCount",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = stringResource(R.string.selected),
                fontSize = 14.sp
            )
        }
        
        // Absorbs the free width so the pill stays left and both buttons stay right.
        Spacer(modifier = Modifier.weight(1f))
        
        // Both buttons are disabled when selectedCount is 0 or less, so the callbacks cannot fire
        // with an empty selection.
        Button(
            onClick = onRestore,
            modifier = Modifier.padding(end = 8.dp),
            enabled = selectedCount > 0,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Blue)
        ) {
            Icon(
                Icons.Default.Refresh,
                contentDescription = null,
                tint = Color.White
            )
        }
        
        Button(
            onClick = onDelete,
            enabled = selectedCount > 0,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red)
        ) {
            Icon(
                Icons.Default.Delete,
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}

// Helper functions

internal fun loadDeletedMemos(
    scope: CoroutineScope,
    state: MutableState<List<Pair<Memo, Date?>>>
) {
    // Reads the trashed memos off the main thread. The result and the state holder then go to
    // TrashPageTrashPageLoadDeletedMemosClosure1x1, which runs as the block on Dispatchers.Main.
    scope.launch(Dispatchers.IO) {
        val memos = WidgetMemoManager.getDeletedMemos()
        
        // The switch to Main happens only after getDeletedMemos returns. If the scope was
        // cancelled first, the job stops and the main-thread step may not run.
        withContext(Dispatchers.Main, TrashPageTrashPageLoadDeletedMemosClosure1x1(memos, state))
    }
}

internal fun refreshMemos(
    scope: CoroutineScope,
    context: Context,
    model: WidgetMemoViewModel
) {
    // Runs on IO in the caller's scope and hands the freshly loaded memos and the model to the
    // main-thread handler.
    scope.launch(Dispatchers.IO) {
        // The memo order is loaded before the memos themselves, and this call order is kept.
        WidgetMemoManager.loadMemoOrder()
        val memos = WidgetMemoManager.loadMemos(context)
        
        withContext(Dispatchers.Main, TrashPageTrashPageRefreshMemosClosure1x1(model, memos))
    }
}

internal fun restoreMemo(
    scope: CoroutineScope,
    context: Context,
    state: MutableState<List<Pair<Memo, Date?>>>,
    model: WidgetMemoViewModel,
    memo: Memo
) {
    // Restores by memo id on IO, then passes context, the same scope, the trash state and the
    // model to the main-thread handler, so any follow-up work shares this scope's lifetime.
    scope.launch(Dispatchers.IO) {
        WidgetMemoManager.restoreMemo(memo.id)
        
        withContext(Dispatchers.Main, TrashPageTrashPageRestoreMemoClosure1x1(context, scope, state, model))
    }
}

internal fun permanentlyDeleteMemo(
    scope: CoroutineScope,
    state: MutableState<List<Pair<Memo, Date?>>>,
    memo: Memo
) {
    // Deletes by memo id on IO, then gives the same scope and the trash state to the main-thread
    // handler.
    scope.launch(Dispatchers.IO) {
        WidgetMemoManager.permanentlyDeleteMemo(memo.id)
        
        withContext(Dispatchers.Main, TrashPageTrashPagePermanentlyDeleteMemoClosure1x1(scope, state))
    }
}

internal fun toggleSelection(
    selectedIds: SnapshotStateList<UUID>,
    memoId: UUID
) {
    // Removes the id if present, otherwise adds it, so with this as the only writer each id
    // appears at most once. Example: [a, b] toggling a gives [b]; toggling c then gives [b, c].
    if (selectedIds.contains(memoId)) {
        selectedIds.remove(memoId)
    } else {
        selectedIds.add(memoId)
    }
}

internal fun batchRestoreMemos(
    scope: CoroutineScope,
    selectedIds: SnapshotStateList<UUID>,
    context: Context,
    isShowingSelector: MutableState<Boolean>,
    deletedMemos: MutableState<List<Pair<Memo, Date?>>>,
    model: WidgetMemoViewModel
) {
    scope.launch(Dispatchers.IO) {
        // Restores the selected ids one by one in selection order. An empty selection skips the
        // loop, but the main-thread handler still runs.
        for (id in selectedIds) {
            WidgetMemoManager.restoreMemo(id)
        }
        
        // Runs only after every restore call has returned. It receives the selection, selector
        // flag, trash state and model along with the same scope.
        withContext(
            Dispatchers.Main,
            TrashPageTrashPageBatchRestoreMemosClosure1x2(
                selectedIds, context, isShowingSelector, scope, deletedMemos, model
            )
        )
    }
}

internal fun batchDeleteMemos(
    scope: CoroutineScope,
    selectedIds: SnapshotStateList<UUID>,
    isShowingSelector: MutableState<Boolean>,
    deletedMemos: MutableState<List<Pair<Memo, Date?>>>
) {
    scope.launch(Dispatchers.IO) {
        // Permanently deletes each selected id in selection order. With an empty selection nothing
        // is deleted, but the main-thread handler still runs.
        for (id in selectedIds) {
            WidgetMemoManager.permanentlyDeleteMemo(id)
        }
        
        // Runs once after the whole loop, with the selection, selector flag, scope and trash
        // state, not once per deleted memo.
        withContext(
            Dispatchers.Main,
            TrashPageTrashPageBatchDeleteMemosClosure1x2(selectedIds, isShowingSelector, scope, deletedMemos)
        )
    }
}
