/*
 * Builds the full-screen memo editor: a top toolbar, the memo itself, a template or appearance
 * panel, and a bottom toolbar that rides above the keyboard, with modal bottom sheets and dialogs
 * layered on top. Every part reads and writes the one memoState holder, whose value is the
 * nullable Memo being edited, so toolbar, picker and sheet edits all land in one place. Leaving
 * goes through storeAndBack, which saves the memo to the view model only when it differs from the
 * stored copy, passes the last placed widget on to a coroutine, raises at most one follow-up
 * prompt and then navigates up. Sheets are driven by their ModalBottomSheetState objects from
 * coroutines on the screen scope; dialogs are driven by boolean states.
 */
package com.jalvidor.widgettodo

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.lifecycle.Lifecycle
import com.jalvidor.widgettodo.appearance.AlarmTimePicker
import com.jalvidor.widgettodo.appearance.AlphaBackgroundSettings
import com.jalvidor.widgettodo.appearance.AutoUpdateView
import com.jalvidor.widgettodo.appearance.ColorPicker
import com.jalvidor.widgettodo.appearance.ColorPickerType
import com.jalvidor.widgettodo.appearance.MemoAppearanceView
import com.jalvidor.widgettodo.appearance.MemoTemplatePicker
import com.jalvidor.widgettodo.appearance.RichElementPicker
import com.jalvidor.widgettodo.appearance.TextAlignPicker
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledBackground
import com.jalvidor.widgettodo.appstyle.StyledButton
import com.jalvidor.widgettodo.appstyle.StyledTextButton
import com.jalvidor.widgettodo.instruction.VivoWidgetStatement
import com.jalvidor.widgettodo.instruction.WidgetInstruction
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoTextAlign
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.updateImage
import com.jalvidor.widgettodo.paper.MemoView
import com.jalvidor.widgettodo.paper.proStyleIDs
import com.jalvidor.widgettodo.tool.KeyboardEventListener
import com.jalvidor.widgettodo.tool.ObserveOnLifeCycleEffect
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlin.math.max

/**
 * Opts in because the Material bottom sheet API and the software keyboard controller are
 * experimental; the view model holds the memo under edit and the shared lists and flags, and
 * navigateUp is called on every exit that saves or deletes.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun MemoEditorScreen(
    viewModel: WidgetMemoViewModel,
    navigationImagePicker: () -> Unit,
    navigateUp: () -> Unit
) {
    // The holder is captured once from viewModel.onEditorMemo, so replacing that property later
    // does not swap it here; memo is the holder, and memo.value is the nullable Memo that edits
    // replace.
    val memoState = remember { mutableStateOf(viewModel.onEditorMemo) }
    val memo by memoState

    // Shared by the appearance view's color callback and the color picker's result callback, so
    // both see which kind of color is being picked; it starts at Context.
    val colorState = remember {
        mutableStateOf(ColorPickerType.Context)
    }

    // The dialog flags below are plain booleans: each if-block further down shows its dialog while
    // its flag is true, and that dialog's dismiss callback is built from the same flag.
    val deleteDialog = remember {
        mutableStateOf(false)
    }
    val premiumDialog = remember {
        mutableStateOf(false)
    }
    
    // True shows the template picker in the lower panel and false the appearance view; the two
    // bottom toolbar buttons switch it, and it also raises the panel's width cap from 400dp to
    // 450dp.
    val showTemplatePicker = remember {
        mutableStateOf(true)
    }
    
    val showBindPhoneDialog = remember {
        mutableStateOf(false)
    }
    
    val showPaySelectorDialog = remember {
        mutableStateOf(false)
    }
    
    // Drives a dialog that holds only a progress indicator; the pay selector content receives it.
    val showGetOrderIndicator = remember {
        mutableStateOf(false)
    }
    
    val showVivoWidgetDialog = remember {
        mutableStateOf(false)
    }
    // Item ID handed to the memo view's alarm callbacks and to the time picker's selectTime
    // callback, so both sides work on the same list item.
    val alarmItem =
        remember {
            mutableStateOf<UUID?>(null)
        }
    // When this ID matches an element of the text memo's rich element, the bottom toolbar shows
    // row insert and delete buttons instead of the text align picker.
    val gridFocusItem =
        remember {
            mutableStateOf<UUID?>(null)
        }
    // Reorder mode for list memos: it switches the memo view to its reorder form, shows a hint,
    // hides the lower panel and turns the toolbar icon into a checkmark.
    val reorder = remember {
        mutableStateOf(false)
    }
    // Written by the keyboard listener's callbacks and handed to the two panel toggle buttons.
    val keyboardShow = remember {
        mutableStateOf(false)
    }
    val showShareDialog = remember {
        mutableStateOf(false)
    }
    // Set whenever the premium dialog is raised on exit; storeAndBack checks it to hold back the
    // rating prompt for the rest of this screen's life.
    val hasShownPremiumInSession = remember {
        mutableStateOf(false)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    val configuration = LocalConfiguration.current
    val keyboard = LocalSoftwareKeyboardController.current
    // Every sheet starts hidden; the confirmValueChange object passed to each one decides which
    // state changes that sheet accepts.
    val colorPickerSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = MemoEditorViewMemoEditorScreenColorPickerSheetStateClosure
        )
    val memoOperationSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = MemoEditorViewMemoEditorScreenMemoOperationSheetStateClosure
        )
    val alphaSettingsSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = MemoEditorViewMemoEditorScreenAlphaSettingsSheetStateClosure
        )
    // skipHalfExpanded makes this sheet move straight between hidden and fully expanded; the
    // premium and date sheets do the same.
    val autoUpdateSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
            confirmValueChange = MemoEditorViewMemoEditorScreenAutoUpdayeSheetStateClosure
        )
    val widgetInstructionSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = MemoEditorViewMemoEditorScreenWidgetInstructionStateClosure
        )
    // The only sheet with no confirmValueChange, so every state change asked of it is accepted.
    val premiumContentSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val listTimePickerSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = MemoEditorViewMemoEditorScreenListTimePickerStateClosure
        )
    val richElementPickerSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = MemoEditorViewMemoEditorScreenRichElementPickerStateClosure
        )
    val datePickerSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
            confirmValueChange = MemoEditorViewMemoEditorScreenDatePickerSheetStateClosure
        )
    val scope = rememberCoroutineScope()
    // An application-wide context kept on MainActivity, used for the widget managers, the usage
    // tracker, image updates and the dialogs' callbacks.
    val context = MainActivity.appContext

    // Shared exit path handed to the back handler, the done button and the premium dialog content.
    // With resetStyle true the memo first drops to style 1 with its paper shown; saving, the
    // widget step, a single prompt and navigateUp then follow in that order.
    val storeAndBack: (Boolean) -> Unit = { resetStyle: Boolean ->
        if (resetStyle) {
            // copy builds a new Memo, so the holder's value is replaced instead of changed in
            // place; with a null memo the chain yields null and nothing changes.
            memo.value = memo.value?.memoWithStyleID(1)?.copy(hidePaperStyle = false)
        }
        memo.value?.let { value ->
            val stored = viewModel.widgetmemos.firstOrNull { it.id == value.id }
            // Compared by equals with the stored memo of the same id: an unchanged memo skips both
            // the write and the image update, and a memo not yet in widgetmemos (stored is null)
            // always counts as changed.
            if (stored != value) {
                viewModel.updateMemo(value)
                value.updateImage(context)
            }
        }
        val appWidgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(
                ComponentName(
                    context,
                    MemoWidgetGlanceWidgetReceiver::class.java
                )
            )
        if (appWidgetIds.isNotEmpty()) {
            // Only the last placed widget ID is mapped to a Glance ID and handed, with the
            // context, to a coroutine on the screen scope; launch returns at once, so navigation
            // below is not held up. With no placed widget this step is skipped.
            val glanceId = GlanceAppWidgetManager(MainActivity.appContext)
                .getGlanceIdBy(appWidgetIds.last())
            scope.launch(block = MemoEditorViewMemoEditorScreenStoreAndBackClosure1x2(context, glanceId))
        }

        val openCount = AppUsageTracker.getOpenCount(context)
        val shouldShowRatingDialog = AppUsageTracker.shouldShowRatingDialog(context)
        val shouldTriggerOldUserPromotion = WidgetMemoViewModel.shouldTriggerOldUserPromotion(openCount, context)
        val shouldShowTimeLimitedPromotion =
            WidgetMemoViewModel.shouldShowTimeLimitedPromotionOnEditorExit(context, openCount)

        if (!WidgetMemoViewModel.isProAccount.value && shouldShowTimeLimitedPromotion) {
            // At most one prompt is raised, tried in order: time-limited promotion, then old-user
            // promotion, both only for non-pro accounts, then rating. With openCount 5, a non-pro
            // account and both promotion checks false, rating still needs no premium dialog this
            // session, shouldShowRatingDialog true and the global switch on. Promotion flags are
            // set on WidgetMemoViewModel itself, the rating flag on the instance.
            WidgetMemoViewModel.shouldShowTimeLimitedPromotionDialog.value = true
        } else if (!WidgetMemoViewModel.isProAccount.value && shouldTriggerOldUserPromotion) {
            WidgetMemoViewModel.shouldShowPromotionDialog.value = true
        } else if (openCount > 3 && !hasShownPremiumInSession.value && shouldShowRatingDialog && WidgetMemoViewModel.showRatingDialogEnabled.value) {
            // 请求应用内评分
            viewModel.shouldShowRatingDialog.value = true
        }
        navigateUp()
    }

    // 处理系统返回键/返回手势
    val onBack: () -> Unit = remember(memoState, premiumDialog, hasShownPremiumInSession, storeAndBack) {
        {
            // A style listed in proStyleIDs on a non-pro account opens the premium dialog instead
            // of saving; any other case, including a null memo or null style, saves and navigates
            // up.
            val styleIDs = proStyleIDs
            val styleID = memo.value?.styleID
            if (styleID != null && styleIDs.contains(styleID) && !WidgetMemoViewModel.isProAccount.value) {
                premiumDialog.value = true
                hasShownPremiumInSession.value = true
            } else {
                storeAndBack(false)
            }
        }
    }
    // Always enabled, so a system back press or gesture never leaves the screen directly and
    // always runs onBack.
    BackHandler(true, onBack)

    // Main content column; the bottom toolbar is a second column drawn over it inside the same
    // background so it can follow the keyboard.
    StyledBackground {
        Column(
            modifier = Modifier.systemBarsPadding().fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top toolbar, 60dp high: delete sits on the left and the weight spacer pushes every
            // other button to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth().height(60.dp).padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 删除按钮
                StyledButton(
                    image = R.drawable.new_trash,
                    tint = Color.Red,
                    action = remember(deleteDialog) {
                        // Built from deleteDialog, the same flag that shows the delete
                        // confirmation further down.
                        MemoEditorViewMemoEditorScreenClosure2x1x1x1x1(deleteDialog)
                    }
                )
                
                Spacer(Modifier.weight(1f))
                
                // 文本笔记显示"宫格"按钮，其他笔记显示"自动更新"按钮
                if (memo.value?.type == MemoType.Text) {
                    // Text memos get the grid button, built with the rich element picker sheet;
                    // other types get the auto-update button, built with the auto-update sheet.
                    // Both take the keyboard controller and scope, and both show the auto-update
                    // on or off icon.
                    StyledTextButton(
                        text = stringResource(id = R.string.grid),
                        image = if (memo.value?.autoUpdate?.enabled == true) R.drawable.new_update_selected else R.drawable.new_update_unselected,
                        action = MemoEditorViewMemoEditorScreenClosure2x1x1x2(keyboard, scope, richElementPickerSheetState)
                    )
                } else {
                    StyledTextButton(
                        text = stringResource(id = R.string.auto_update),
                        image = if (memo.value?.autoUpdate?.enabled == true) R.drawable.new_update_selected else R.drawable.new_update_unselected,
                        action = MemoEditorViewMemoEditorScreenClosure2x1x1x3(keyboard, scope, autoUpdateSheetState)
                    )
                }
                
                Spacer(Modifier.width(12.dp))
                
                // 添加到桌面按钮
                StyledTextButton(
                    text = stringResource(id = R.string.add_to_screen),
                    action = MemoEditorViewMemoEditorScreenClosure2x1x1x4(
                        scope,
                        context,
                        showVivoWidgetDialog,
                        memoState,
                        viewModel,
                        widgetInstructionSheetState
                    )
                )
                
                Spacer(Modifier.width(12.dp))
                
                if (memo.value?.type == MemoType.List) {
                    // Only list memos get the reorder toggle. Its extra 6dp spacer plus the shared
                    // 6dp below keeps a 12dp gap before the menu button; other types get 6dp.
                    StyledButton(
                        image = if (reorder.value) R.drawable.new_checkmark else R.drawable.new_reorder,
                        action = remember(reorder) {
                            MemoEditorViewMemoEditorScreenClosure2x1x1x5x1(reorder)
                        }
                    )
                    
                    Spacer(Modifier.width(6.dp))
                }
                
                Spacer(Modifier.width(6.dp))
                
                // Menu button, built with the memo operation sheet state.
                StyledButton(
                    image = R.drawable.new_ellipse,
                    action = MemoEditorViewMemoEditorScreenClosure2x1x1x6(keyboard, scope, memoOperationSheetState)
                )
            }

            // Nothing is drawn for the memo while the holder's value is null; the 340dp cap keeps
            // the paper from stretching on wide screens.
            memo.value?.let { value ->
                Box(
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .widthIn(max = 340.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    if (reorder.value) {
                        // The reorder form passes true and no grid focus callback, so
                        // gridFocusItem keeps its last value while reordering.
                        MemoView(
                            value,
                            true,
                            MemoEditorViewMemoEditorScreenClosure2x1x2x1x1(alarmItem, scope, listTimePickerSheetState),
                            onMemoChange = remember(memoState) {
                                // Callbacks that capture only state objects are remembered with
                                // those states as keys, so MemoView gets the same instance across
                                // recompositions; callbacks that also capture scope or sheet
                                // states are rebuilt on each composition.
                                MemoEditorViewMemoEditorScreenClosure2x1x2x1x2x1(memoState)
                            },
                            onDatePickerClick = MemoEditorViewMemoEditorScreenClosure2x1x2x1x3
                        )
                    } else {
                        MemoView(
                            value,
                            false,
                            MemoEditorViewMemoEditorScreenClosure2x1x2x1x4(alarmItem, scope, listTimePickerSheetState),
                            remember(gridFocusItem) {
                                MemoEditorViewMemoEditorScreenClosure2x1x2x1x5x1(gridFocusItem)
                            },
                            remember(memoState) {
                                MemoEditorViewMemoEditorScreenClosure2x1x2x1x6x1(memoState)
                            },
                            MemoEditorViewMemoEditorScreenClosure2x1x2x1x7(scope, datePickerSheetState)
                        )
                    }
                }
            }
            
            // The hint appears only while reordering, in 12sp gray under the memo.
            if (reorder.value) {
                Spacer(Modifier.height(6.dp))
                Text(
                    stringResource(R.string.reorder_hint), color = Color.Gray,
                    fontSize = 12.sp
                )
            }

            // Pushes the lower panel to the bottom; the 50dp spacer below it leaves room for the
            // 44dp bottom toolbar drawn over this column.
            Spacer(Modifier.weight(1f))

            if (reorder.value.not()) {
                Box(
                    modifier = Modifier
                        .widthIn(max = if (showTemplatePicker.value) 450.dp else 400.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    memo.value?.let {
                        // A memo with no type is offered list templates.
                        if (showTemplatePicker.value) {
                            MemoTemplatePicker(
                                it.type ?: MemoType.List,
                                MemoEditorViewMemoEditorScreenClosure2x1x3x1x1(it, memoState),
                                MemoEditorViewMemoEditorScreenClosure2x1x3x1x2(scope, premiumContentSheetState)
                            )
                        } else {
                            MemoAppearanceView(
                                it.appearance,
                                it.type == MemoType.Text,
                                MemoEditorViewMemoEditorScreenClosure2x1x3x1x3(scope, alphaSettingsSheetState),
                                MemoEditorViewMemoEditorScreenClosure2x1x3x1x4(scope, colorPickerSheetState, colorState),
                                MemoEditorViewMemoEditorScreenClosure2x1x3x1x5(it, memoState)
                            )
                        }
                    }
                }
            }

            Spacer(Modifier.height(50.dp))
        }

        // Overlay column with imePadding: the weight spacer sends the toolbar to the bottom, and
        // when the keyboard opens the whole column shrinks so the toolbar sits on top of it.
        Column(
            modifier = Modifier.fillMaxSize().systemBarsPadding().imePadding()
        ) {
            Spacer(Modifier.weight(1f))
            Row(
                modifier = Modifier.fillMaxWidth().height(44.dp).padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Remembered with the same keys as onBack and given the premium flags,
                // storeAndBack and the memo holder.
                val onDone = remember(memoState, premiumDialog, hasShownPremiumInSession, storeAndBack) {
                    MemoEditorViewMemoEditorScreenClosure2x2x1x1x1(
                        premiumDialog,
                        hasShownPremiumInSession,
                        storeAndBack,
                        memoState
                    )
                }
                // clip comes before clickable, so the touch area and ripple follow the 13dp
                // rounded corners of the 42 by 26dp pill.
                Box(
                    modifier = Modifier
                        .size(42.dp, 26.dp)
                        .clip(RoundedCornerShape(13.dp))
                        .clickable(onClick = onDone)
                        .background(AppStyle.themeColor),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painterResource(R.drawable.new_checkmark),
                        null,
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
                Spacer(Modifier.weight(1f))
                Spacer(Modifier.width(6.dp))
                // Text memos get a context control here: row editing while a grid cell is focused,
                // the alignment picker otherwise.
                if (memo.value?.type == MemoType.Text) {
                    val richElement = memo.value?.textMemo?.richElement
                    // A gridFocusItem that no longer matches any element, or is null, falls
                    // through to the alignment picker.
                    val element = richElement?.elements?.firstOrNull { it.id == gridFocusItem.value }
                    if (gridFocusItem.value != null && element != null) {
                        // richElement cannot be null here because element was found in its
                        // elements; a row of -1 or less shows no row buttons.
                        val row = richElement!!.row(element.id)
                        if (row > -1) {
                            // Insertion is offered only below 10 rows: at 9 rows the button shows,
                            // at 10 it is hidden.
                            if (richElement.row < 10) {
                                StyledTextButton(
                                    text = stringResource(id = R.string.insert_row),
                                    action = MemoEditorViewMemoEditorScreenClosure2x2x1x3(richElement, row, memoState)
                                )
                            }
                            Spacer(Modifier.width(6.dp))
                            // Deletion needs more than one element, so a single remaining cell
                            // offers no delete; this checks the element count, not the row count.
                            if (richElement.elements.size > 1) {
                                StyledTextButton(
                                    text = stringResource(id = R.string.delete_row),
                                    action = MemoEditorViewMemoEditorScreenClosure2x2x1x4(richElement, row, memoState)
                                )
                            }
                        }
                    } else {
                        // A missing text memo or missing alignment falls back to left.
                        val textAlign = memo.value?.textMemo?.textAlign ?: MemoTextAlign.Left
                        TextAlignPicker(
                            textAlign,
                            remember(memoState) {
                                MemoEditorViewMemoEditorScreenClosure2x2x1x5x1(memoState)
                            }
                        )
                    }
                    Spacer(Modifier.width(12.dp))
                }
                // The two buttons select opposite values of showTemplatePicker; both actions also
                // receive the keyboard controller and keyboardShow.
                StyledButton(
                    image = R.drawable.new_rectangle_on_rectangle,
                    selected = showTemplatePicker.value,
                    action = remember(showTemplatePicker, keyboardShow, keyboard) {
                        MemoEditorViewMemoEditorScreenClosure2x2x1x6x1(showTemplatePicker, keyboard, keyboardShow)
                    }
                )
                Spacer(Modifier.width(12.dp))
                StyledButton(
                    image = R.drawable.new_appearance,
                    selected = !showTemplatePicker.value,
                    action = remember(showTemplatePicker, keyboardShow, keyboard) {
                        MemoEditorViewMemoEditorScreenClosure2x2x1x7x1(showTemplatePicker, keyboard, keyboardShow)
                    }
                )
            }
        }

        // The first callback is remembered on keyboardShow; the second also captures scope, so it
        // is rebuilt each composition.
        KeyboardEventListener(
            remember(keyboardShow) {
                MemoEditorViewMemoEditorScreenClosure2x3x1(keyboardShow)
            },
            MemoEditorViewMemoEditorScreenClosure2x4(scope, keyboardShow)
        )

        // Statement dialog; back press and outside taps both dismiss it.
        if (showVivoWidgetDialog.value) {
            Dialog(
                onDismissRequest = remember(showVivoWidgetDialog) {
                    MemoEditorViewMemoEditorScreenClosure2x5x1(showVivoWidgetDialog)
                },
                properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
            ) {
                VivoWidgetStatement()
            }
        }

        // Runs its closure when the lifecycle owner reaches ON_STOP, such as the app going to the
        // background, with the memo holder, view model and context in hand.
        ObserveOnLifeCycleEffect(
            lifecycleOwner,
            Lifecycle.Event.ON_STOP,
            MemoEditorViewMemoEditorScreenClosure2x6(memoState, viewModel, context)
        )

        // Bind phone dialog: its dismiss callback gets the view model, and its content also gets
        // the pay selector flag and scope.
        if (showBindPhoneDialog.value) {
            Dialog(
                onDismissRequest = MemoEditorViewMemoEditorScreenClosure2x7(showBindPhoneDialog, viewModel),
                properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
                content = {
                    MemoEditorViewMemoEditorScreenClosure2x8(
                    viewModel,
                    showBindPhoneDialog,
                    showPaySelectorDialog,
                    scope
                )()
                }
            )
        }

        // Delete confirmation: the confirm button receives navigateUp, memo holder, view model and
        // context, while dismiss gets only the flag.
        if (deleteDialog.value) {
            AlertDialog(
                onDismissRequest = remember(deleteDialog) {
                    MemoEditorViewMemoEditorScreenClosure2x9x1(deleteDialog)
                },
                confirmButton = {
                    MemoEditorViewMemoEditorScreenClosure2x10(
                    deleteDialog,
                    navigateUp,
                    memoState,
                    viewModel,
                    context
                )()
                },
                dismissButton = { MemoEditorViewMemoEditorScreenClosure2x11(deleteDialog)() },
                title = {
                    Text(text = stringResource(id = R.string.delete_confirm))
                }
            )
        }

        // Raised by onBack and the done button; its dismiss callback gets both session flags, and
        // its content can reach storeAndBack and the premium sheet.
        if (premiumDialog.value) {
            Dialog(
                onDismissRequest = remember(premiumDialog, hasShownPremiumInSession) {
                    MemoEditorViewMemoEditorScreenClosure2x12x1(premiumDialog, hasShownPremiumInSession)
                },
                content = {
                    MemoEditorViewMemoEditorScreenClosure2x13(
                    premiumDialog,
                    hasShownPremiumInSession,
                    scope,
                    storeAndBack,
                    premiumContentSheetState
                )()
                }
            )
        }

        // Pay selector dialog; its content gets the order indicator flag and scope.
        if (showPaySelectorDialog.value) {
            Dialog(
                onDismissRequest = remember(showPaySelectorDialog) {
                    MemoEditorViewMemoEditorScreenClosure2x14x1(showPaySelectorDialog)
                },
                properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
                content = {
                    MemoEditorViewMemoEditorScreenClosure2x15(
                    showPaySelectorDialog,
                    showGetOrderIndicator,
                    scope
                )()
                }
            )
        }

        // Progress indicator dialog; unlike the others it has no content beyond the spinner.
        if (showGetOrderIndicator.value) {
            Dialog(
                onDismissRequest = remember(showGetOrderIndicator) {
                    MemoEditorViewMemoEditorScreenClosure2x16x1(showGetOrderIndicator)
                },
                properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
            ) {
                CircularProgressIndicator()
            }
        }
    }

    // 在大屏幕（平板横屏），点击外部 dismiss bottomsheet
    if (configuration.screenWidthDp >= 600 &&
        (memoOperationSheetState.targetValue == ModalBottomSheetValue.Expanded ||
                premiumContentSheetState.targetValue == ModalBottomSheetValue.Expanded ||
                widgetInstructionSheetState.targetValue == ModalBottomSheetValue.Expanded ||
                listTimePickerSheetState.targetValue == ModalBottomSheetValue.Expanded ||
                richElementPickerSheetState.targetValue == ModalBottomSheetValue.Expanded ||
                autoUpdateSheetState.targetValue == ModalBottomSheetValue.Expanded)
    ) {
        // On screens 600dp wide or more, a light black layer covers the screen while any of the
        // six listed sheets targets Expanded, so it appears as soon as the opening animation
        // starts. A tap launches a coroutine given the operation, instruction, premium, time
        // picker and rich element sheet states; indication = null removes the ripple.
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.1f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    scope.launch(
                        block = MemoEditorViewMemoEditorScreenClosure4x1(
                            memoOperationSheetState,
                            widgetInstructionSheetState,
                            premiumContentSheetState,
                            listTimePickerSheetState,
                            richElementPickerSheetState
                        )
                    )
                }
        )
    }

    // Centers each sheet in a 400dp column: each side gets half the width beyond 400dp, floored at
    // zero. At 800dp that is 200dp a side; at 360dp (360 - 400) / 2 is -20 and max gives 0;
    // integer division also gives 0 at 401dp.
    val horizontalPadding = max(0, (configuration.screenWidthDp - 400) / 2)
    // With side padding the layout's scrim would cover only the middle column, so it is made fully
    // transparent; between 402dp and 599dp the sheets then open with no dimming, and from 600dp
    // the layer above supplies it.
    val scrimColor =
        if (horizontalPadding == 0) {
            ModalBottomSheetDefaults.scrimColor
        } else {
            Color.White.copy(alpha = 0f)
        }

    // Each sheet gets its own ModalBottomSheetLayout with empty content, so these layouts add only
    // their sheet and scrim; all share the padding, zero elevation, transparent background and
    // scrim chosen above.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                Modifier
                    .systemBarsPadding(),
                contentAlignment = Alignment.TopStart
            ) {
                // The operation menu's callback receives the share and delete flags along with its
                // own sheet state, the memo holder and the view model.
                MemoOperationView(
                    MemoEditorViewMemoEditorScreenClosure6x1x1(
                        scope,
                        showShareDialog,
                        context,
                        deleteDialog,
                        memoOperationSheetState,
                        memoState,
                        viewModel
                    )
                )
            }
        },
        modifier = Modifier.padding(horizontal = horizontalPadding.dp),
        sheetState = memoOperationSheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = scrimColor
    ) {
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                Modifier
                    .systemBarsPadding(),
                contentAlignment = Alignment.TopStart
            ) {
                memo.value?.let {
                    // Passes whether the sheet targets Expanded, so the view learns when it is
                    // being opened; edits go back through a callback remembered on memoState.
                    AutoUpdateView(
                        it.autoUpdate,
                        autoUpdateSheetState.targetValue == ModalBottomSheetValue.Expanded,
                        remember(memoState) {
                            MemoEditorViewMemoEditorScreenClosure7x1x1x1x1(memoState)
                        },
                        MemoEditorViewMemoEditorScreenClosure7x1x1x2(scope, premiumContentSheetState)
                    )
                }
            }
        },
        modifier = Modifier.padding(horizontal = horizontalPadding.dp),
        sheetState = autoUpdateSheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = scrimColor
    ) {
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                Modifier
                    .systemBarsPadding(),
                contentAlignment = Alignment.TopStart
            ) {
                memo.value?.let {
                    // Alpha settings work on the current memo's appearance; the second callback is
                    // built with the premium sheet state.
                    AlphaBackgroundSettings(
                        it.appearance,
                        MemoEditorViewMemoEditorScreenClosure8x1x1x1(it, memoState),
                        MemoEditorViewMemoEditorScreenClosure8x1x1x2(scope, premiumContentSheetState)
                    )
                }
            }
        },
        modifier = Modifier.padding(horizontal = horizontalPadding.dp),
        sheetState = alphaSettingsSheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = scrimColor
    ) {
    }

    // Color picker sheet, at least 480dp wide; it starts from gray, and its result callback
    // combines colorState and memoState.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                Modifier
                    .widthIn(min = 480.dp)
                    .systemBarsPadding()
                    .padding(bottom = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                ColorPicker(
                    Color.Gray,
                    remember(colorState, memoState) {
                        MemoEditorViewMemoEditorScreenClosure9x1x1x1(colorState, memoState)
                    }
                )
            }
        },
        modifier = Modifier.padding(horizontal = horizontalPadding.dp),
        sheetState = colorPickerSheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = scrimColor
    ) {
    }

    ModalBottomSheetLayout(
        sheetContent = {
            WidgetInstruction()
        },
        modifier = Modifier.padding(horizontal = horizontalPadding.dp),
        sheetState = widgetInstructionSheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = scrimColor
    ) {
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                Modifier
                    .systemBarsPadding()
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Time picker sheet: selectTime gets the alarm item, its own sheet state, memo
                // holder and context, and buyPremium the premium sheet state.
                AlarmTimePicker(
                    selectTime = MemoEditorViewMemoEditorScreenClosure10x1x1(
                        scope,
                        alarmItem,
                        listTimePickerSheetState,
                        memoState,
                        context
                    ),
                    buyPremium = MemoEditorViewMemoEditorScreenClosure10x1x2(scope, premiumContentSheetState)
                )
            }
        },
        modifier = Modifier.padding(horizontal = horizontalPadding.dp),
        sheetState = listTimePickerSheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = scrimColor
    ) {
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                Modifier
                    .systemBarsPadding()
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .padding(16.dp)
                ) {
                    // Uses the list note date, or now when there is none, split with Calendar;
                    // MONTH is zero-based, so March gives 2. The factory is remembered against the
                    // three numbers and memoState.
                    val date = memo.value?.listNote?.date ?: Date()
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH)
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    AndroidView(
                        factory = remember(year, month, day, memoState) {
                            MemoEditorViewMemoEditorScreenClosure11x1x1x1x1(year, month, day, memoState)
                        }
                    )
                }
            }
        },
        modifier = Modifier.padding(horizontal = horizontalPadding.dp),
        sheetState = datePickerSheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = scrimColor
    ) {
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                Modifier
                    .systemBarsPadding()
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The picker may receive a null rich element when the memo is not a text memo or
                // has none.
                val richElement = memo.value?.textMemo?.richElement
                RichElementPicker(
                    richElement,
                    remember(memoState) {
                        MemoEditorViewMemoEditorScreenClosure12x1x1x1(memoState)
                    }
                )
            }
        },
        modifier = Modifier.padding(horizontal = horizontalPadding.dp),
        sheetState = richElementPickerSheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = scrimColor
    ) {
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                Modifier
                    .systemBarsPadding()
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Premium view callback receives its sheet state, both payment dialog flags and
                // the view model.
                PremiumView(
                    MemoEditorViewMemoEditorScreenClosure13x1x1(
                        scope,
                        premiumContentSheetState,
                        showPaySelectorDialog,
                        viewModel,
                        showBindPhoneDialog
                    )
                )
            }
        },
        modifier = Modifier.padding(horizontal = horizontalPadding.dp),
        sheetState = premiumContentSheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = scrimColor
    ) {
    }

    if (showShareDialog.value) {
        // Back press and outside taps are ignored, so the dialog closes only when showShareDialog
        // turns false, and the capture callback receives that flag. A null memo is drawn as a
        // default Memo() in the 320dp square.
        Dialog(
            onDismissRequest = remember(showShareDialog) {
                { showShareDialog.value = false }
            },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            Box(
                modifier = Modifier
                    .size(320.dp, 320.dp)
                    .background(Color.White, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                captureMemoToImage(
                    memo.value ?: Memo(),
                    context,
                    MemoEditorViewMemoEditorScreenClosure15x1x1(showShareDialog, context)
                )
            }
        }
    }
}
