/*
 * Builds the home screen as one composable that owns all page state: three bottom-sheet states,
 * boolean flags that open dialogs, the saveable flip mode and group filter, and the list of
 * selected memo ids. The memos shown are recomputed from viewModel.widgetmemos and currentSet on
 * each recomposition and go either to PaperFlipView or to MemoListCollectionViews. One-shot
 * LaunchedEffect blocks and small handler objects receive the same MutableState instances and
 * change them, and each dialog at the bottom appears while its flag is true. BottomSheetLayouts
 * gets the sheet states and dialog flags too, so sheets and dialogs can open one another.
 */
package com.jalvidor.widgettodo

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.edit
import com.jalvidor.widgettodo.appearance.MemoSetConteiner
import com.jalvidor.widgettodo.appearance.MemoSetPickerContainer
import com.jalvidor.widgettodo.appearance.PromotionHintBannerDialog
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledBackground
import com.jalvidor.widgettodo.appstyle.StyledText
import com.jalvidor.widgettodo.appstyle.StyledTextButton
import com.jalvidor.widgettodo.components.MultiFloatingActionButton
import com.jalvidor.widgettodo.components.PaperFlipView
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.premium.BindPhoneReminder
import com.jalvidor.widgettodo.premium.BindPhoneScene
import com.jalvidor.widgettodo.premium.PayType
import com.jalvidor.widgettodo.premium.PaySelectView
import com.jalvidor.widgettodo.premium.getAlipayOrderAndPay
import com.jalvidor.widgettodo.premium.getWxpayOrderAndPay
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * 首页：当前分组的便签（网格 / 翻页），新建便签，多选删除 / 移动到分组，
 * 设置、会员、隐私面板，以及优惠、评分、绑定手机、支付等弹窗
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomePageView(
    model: WidgetMemoViewModel = WidgetMemoViewModel,
    onToPrivacyPage: () -> Unit,
    onToEditor: (Memo) -> Unit,
    onToRubbishPage: () -> Unit,
) {
    val viewModel = model
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current

    // skipHalfExpanded = true makes show() go straight to the full sheet. show() suspends, so
    // buttons open sheets through coroutineScope.launch.
    val settingsState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val premiumState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val privacyState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // The payment path is a chain of flags: premiumBindPhoneDialog leads to showBindPhoneDialog,
    // which is handed showPaySelectorDialog, and a chosen pay type raises showGetOrderIndicator
    // until the order call's callback lowers it.
    val showBindPhoneDialog = remember { mutableStateOf(false) }
    val showPaySelectorDialog = remember { mutableStateOf(false) }
    val showGetOrderIndicator = remember { mutableStateOf(false) }
    val premiumBindPhoneDialog = remember { mutableStateOf(false) }
    // Multi-select and its selection use plain remember, unlike flipModeState and currentSet, so
    // rememberSaveable does not restore them.
    val showMultiSelect = remember { mutableStateOf(false) }
    // 翻页模式和所选分组在打开便签再返回后保持
    val flipModeState = rememberSaveable { mutableStateOf(false) }
    val deleteDialog = remember { mutableStateOf(false) }
    val showRatingDialog = remember { mutableStateOf(false) }
    val showPromotionDialog = remember { mutableStateOf(false) }
    val showTimeLimitedPromotionDialog = remember { mutableStateOf(false) }
    val showCountdownFab = remember { mutableStateOf(false) }
    val countdownText = remember { mutableStateOf("") }
    // A snapshot state list, so the selected count, the delete button label and the list rows
    // recompose as ids are added or removed.
    val selectedMemo = remember { mutableStateListOf<UUID>() }
    // A null value means no group filter; any other value keeps only memos whose setID equals it.
    val currentSet = rememberSaveable { mutableStateOf<UUID?>(null) }

    // 当前分组的便签，没有选分组时显示全部
    val showMemos = viewModel.widgetmemos.filter { currentSet.value == null || it.setID == currentSet.value }
    // 翻页模式下一页的缩放，窄屏时缩小
    val scale = minOf(1f, (configuration.screenWidthDp - 40) / 340f)

    // Keyed on Unit, these effects start once when the page enters composition, and recomposition
    // does not restart them.
    LaunchedEffect(Unit) {
        ShowPrivacySheetIfNeeded(privacyState).start()
    }
    // The closure objects here get the same MutableState instances that the dialogs and countdown
    // button below read, so whatever they write shows up on screen.
    LaunchedEffect(Unit, block = HomePageViewHomePageViewClosure4x13(context, viewModel, showCountdownFab, countdownText))
    LaunchedEffect(
        Unit,
        block = HomePageViewHomePageViewClosure4x14(
            viewModel,
            showRatingDialog,
            showPromotionDialog,
            showTimeLimitedPromotionDialog,
            context
        )
    )
    LaunchedEffect(
        Unit,
        block = HomePageViewHomePageViewClosure4x15(
            viewModel,
            showTimeLimitedPromotionDialog,
            showPromotionDialog,
            showRatingDialog
        )
    )
    LaunchedEffect(Unit) {
        ShowPromotionDialogs(viewModel, showTimeLimitedPromotionDialog, showRatingDialog, showPromotionDialog).start()
    }
    // 付费用户还没有绑定手机时，提醒一次绑定
    LaunchedEffect(viewModel.isProAccount.value) {
        val preference = context.preference()
        if (viewModel.isProAccount.value && viewModel.userID.value == null &&
            !preference.getBoolean("PREMIUM_BINDPHONE_REMINDER", false)
        ) {
            preference.edit { putBoolean("PREMIUM_BINDPHONE_REMINDER", true) }
            premiumBindPhoneDialog.value = true
        }
    }

    StyledBackground {
        Box(modifier = Modifier.fillMaxSize()) {
            if (flipModeState.value) {
                // The top padding of 88 dp equals the top row's 44 dp offset plus its 44 dp
                // height, so the pages start below the buttons.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding()
                        .padding(top = 88.dp, bottom = 80.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // PaperFlipView works with page indexes. The front view, back view and onClick
                    // all index the same showMemos list, so page i opens showMemos[i].
                    PaperFlipView(
                        pageCount = showMemos.size,
                        pageSize = Size(340 * scale, 320 * scale),
                        frontView = { HomePageViewMemoContent(scale, showMemos)(it) },
                        backView = { HomePageViewBackgroundContent(scale, viewModel)(it) },
                        emptyView = { EmptyMemoHint() },
                        onClick = { onToEditor(showMemos[it]) }
                    )
                }
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding()
                        .padding(top = 88.dp)
                ) {
                    // The hint is drawn in the same Box as the list rather than in its place, so
                    // MemoListCollectionViews is still composed when there are no memos.
                    if (showMemos.isEmpty()) {
                        EmptyMemoHint()
                    }
                    // onSelectChange toggles membership, so tapping a memo twice deselects it and
                    // an id never appears twice in selectedMemo.
                    MemoListCollectionViews(
                        viewModel = viewModel,
                        showMemos = showMemos,
                        selectMode = showMultiSelect.value,
                        selectedMemos = selectedMemo,
                        bottomSpace = 120f,
                        onSelectChange = { id ->
                            if (selectedMemo.contains(id)) selectedMemo.remove(id) else selectedMemo.add(id)
                        },
                        onEditor = onToEditor
                    )
                }
            }

            // 顶部按钮：设置、会员、优惠；切换翻页、多选
            Row(
                modifier = Modifier
                    .systemBarsPadding()
                    .padding(top = 44.dp)
                    .height(44.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                HomeIconButton(R.drawable.new_settings, stringResource(R.string.settings)) {
                    coroutineScope.launch { settingsState.show() }
                }
                // The crown and gift buttons appear only for non-pro accounts. The gift also needs
                // isPromotionActive(), and its description falls back to an empty string when the
                // promotion has no hint.
                if (!viewModel.isProAccount.value) {
                    HomeIconButton(
                        R.drawable.new_crown,
                        stringResource(R.string.upgrade_to_premium),
                        HomePageViewPremiumLaunch(coroutineScope, premiumState)
                    )
                    if (viewModel.isPromotionActive()) {
                        HomeIconButton(
                            R.drawable.gift,
                            viewModel.promotion.value?.hint ?: "",
                            ShowTimeLimitedPromotionDialog(showTimeLimitedPromotionDialog)
                        )
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                // The flip toggle is hidden during multi-select and the Edit/Done button is hidden
                // in flip mode, so this row offers each mode only while the other is off.
                if (!showMultiSelect.value) {
                    HomeIconButton(
                        if (flipModeState.value) R.drawable.new_list_collection else R.drawable.new_list_flip,
                        stringResource(R.string.memo_list_view),
                        HomePageViewFlipToggle(showMultiSelect, flipModeState)
                    )
                }
                if (!flipModeState.value) {
                    StyledTextButton(
                        text = stringResource(if (showMultiSelect.value) R.string.done else R.string.edit)
                    ) {
                        showMultiSelect.value = !showMultiSelect.value
                        // The selection is cleared both on entering and on leaving multi-select,
                        // so Done drops it and every new session starts empty.
                        selectedMemo.clear()
                    }
                }
            }

            // 分组：浏览时筛选分组，多选时移动到分组
            if (showMultiSelect.value) {
                // Both containers receive the state objects themselves (selectedMemo, currentSet)
                // rather than copies of their values, so their handlers work on the live selection
                // and filter.
                MemoSetPickerContainer(viewModel, onSelected = MoveSelectedMemosHandler(viewModel, selectedMemo))
            } else {
                MemoSetConteiner(viewModel, currentSet.value, SetSelectionListener(currentSet))
            }

            if (showMultiSelect.value) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding()
                        .padding(bottom = 20.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    Row(
                        modifier = Modifier
                            .widthIn(max = 400.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(Color.White)
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        StyledText("${selectedMemo.size} ${stringResource(R.string.selected)}", 14f)
                        Spacer(modifier = Modifier.weight(1f))
                        StyledTextButton(
                            text = stringResource(R.string.multi_delete, selectedMemo.size),
                            textColor = Color.Red,
                            backgroundColor = AppStyle.backgroundColor
                        ) {
                            // An empty selection opens no confirmation. The delete itself sits in
                            // DeleteButtonContent, which gets selectedMemo and deleteDialog.
                            if (selectedMemo.isNotEmpty()) {
                                deleteDialog.value = true
                            }
                        }
                    }
                }
            } else {
                // The three items pair an icon with a string in the order list, text, tracker.
                // MultiFabItemHandler receives currentSet along with onToEditor.
                MultiFloatingActionButton(
                    srcIcon = Icons.Default.Add,
                    srcIconColor = Color.White,
                    fabBackgroundColor = AppStyle.themeColor,
                    items = listOf(
                        HomePageViewExpandFbItemListFabItemClosure(R.drawable.new_list, R.string.list_memo),
                        HomePageViewExpandFbItemListFabItemClosure(R.drawable.new_text, R.string.text_memo),
                        HomePageViewExpandFbItemListFabItemClosure(R.drawable.new_tracker, R.string.tracker_memo),
                    ),
                    onFabItemClicked = MultiFabItemHandler(viewModel, context, onToEditor, currentSet)
                )
            }

            // showCountdownFab is handed only to HomePageViewHomePageViewClosure4x13 on this page,
            // and the button also stays hidden while multi-select is on.
            AnimatedVisibility(visible = showCountdownFab.value && !showMultiSelect.value) {
                CountdownFabContent(countdownText, showTimeLimitedPromotionDialog)(this)
            }
        }
    }

    // The dialogs below follow the page content and are shown whenever their flag is true; each
    // handler object is given its own flag.
    if (deleteDialog.value) {
        AlertDialog(
            onDismissRequest = DeleteDialogDismissHandler(deleteDialog),
            title = { HomePageViewHomePageViewClosure4x8(context, selectedMemo)() },
            confirmButton = { DeleteButtonContent(viewModel, selectedMemo, deleteDialog)() },
            dismissButton = { CancelButtonContent(deleteDialog)() }
        )
    }

    if (showRatingDialog.value) {
        Dialog(onDismissRequest = DismissRatingDialog(showRatingDialog)) {
            RatingDialogContent(context, showRatingDialog)()
        }
    }

    // 老用户专属优惠
    if (showPromotionDialog.value) {
        // The confirm handler is given premiumState and coroutineScope. A separate
        // DismissPromotionDialog instance serves both the dialog's dismiss request and the card's
        // cancel button.
        Dialog(onDismissRequest = DismissPromotionDialog(showPromotionDialog)) {
            OldUserPromotionContent(
                viewModel,
                OldUserPromotionConfirm(context, showPromotionDialog, coroutineScope, premiumState),
                DismissPromotionDialog(showPromotionDialog)
            )
        }
    }

    // 限时优惠
    if (showTimeLimitedPromotionDialog.value) {
        PromotionHintBannerDialog(
            onClick = TimeLimitedPromotionConfirm(showTimeLimitedPromotionDialog, coroutineScope, premiumState),
            onDismiss = DismissTimeLimitedPromotionDialog(showTimeLimitedPromotionDialog)
        )
    }

    if (premiumBindPhoneDialog.value) {
        Dialog(onDismissRequest = { premiumBindPhoneDialog.value = false }) {
            // bindScene is set to BindPremium before showBindPhoneDialog is raised, so the bind
            // dialog opens with that scene already in place.
            BindPhoneReminder {
                premiumBindPhoneDialog.value = false
                viewModel.bindScene.value = BindPhoneScene.BindPremium
                showBindPhoneDialog.value = true
            }
        }
    }

    if (showBindPhoneDialog.value) {
        // Besides its own flag, BindPhoneContent is handed showPaySelectorDialog and the scope,
        // and the dismiss handler also gets the view model.
        Dialog(
            onDismissRequest = BindPhoneDismissHandler(showBindPhoneDialog, viewModel),
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
            content = { BindPhoneContent(viewModel, showBindPhoneDialog, showPaySelectorDialog, coroutineScope)() }
        )
    }

    if (showPaySelectorDialog.value) {
        Dialog(
            onDismissRequest = HomePageViewHomePageViewClosure4x9x1(showPaySelectorDialog),
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
        ) {
            // 从老用户优惠进入时按专属价下单，否则按限时优惠价（如有）
            val useLongTermPrice = viewModel.isFromOldUserPromotion.value
            // Example: when the user comes from the old-user offer, useLongTermPrice is true, so
            // the long-term hint is shown and true is passed to the order call. Otherwise
            // promotionPayHint() is shown and false is passed.
            PaySelectView(
                if (useLongTermPrice) viewModel.longTermPromotionPayHint() else viewModel.promotionPayHint()
            ) { payType ->
                showPaySelectorDialog.value = false
                // The selector closes before dispatch. Alipay and Wxpay raise the spinner and pass
                // a callback that lowers it; any other PayType only closes the selector.
                when (payType) {
                    PayType.Alipay -> {
                        showGetOrderIndicator.value = true
                        getAlipayOrderAndPay(coroutineScope, { showGetOrderIndicator.value = false }, useLongTermPrice)
                    }

                    PayType.Wxpay -> {
                        showGetOrderIndicator.value = true
                        getWxpayOrderAndPay(coroutineScope, { showGetOrderIndicator.value = false }, useLongTermPrice)
                    }

                    else -> {}
                }
            }
        }
    }

    // Back or an outside tap hides only the spinner. Nothing here cancels an order request that
    // has already started.
    if (showGetOrderIndicator.value) {
        Dialog(
            onDismissRequest = { showGetOrderIndicator.value = false },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
        ) {
            CircularProgressIndicator()
        }
    }

    // It receives the same scope, dialog flags and sheet states as the page, so sheet contents
    // open the bind, pay and progress dialogs through shared state.
    BottomSheetLayouts(
        viewModel,
        coroutineScope,
        onToPrivacyPage,
        showBindPhoneDialog,
        showPaySelectorDialog,
        showGetOrderIndicator,
        premiumBindPhoneDialog,
        settingsState,
        premiumState,
        privacyState,
        onNavigateToTrash = onToRubbishPage
    )
}

/**
 * A 36 dp touch target around a 24 dp icon tinted with AppStyle.buttonColor. clip comes before
 * clickable, so the press feedback follows the rounded corners.
 */
@Composable
private fun HomeIconButton(icon: Int, description: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(36.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = description,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(AppStyle.buttonColor)
        )
    }
}

@Composable
private fun EmptyMemoHint() {
    // Fills whatever space it is given and centres the create-memo prompt in gray.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        StyledText(stringResource(R.string.create_memo), 16f, Color.Gray)
    }
}

// 老用户专属优惠：文案、专属价，去看看 / 以后再说
@Composable
private fun OldUserPromotionContent(viewModel: WidgetMemoViewModel, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // A fixed 280 dp card. The price line and its spacer appear only when
    // longTermPromotionPriceText() is non-null, and the hint falls back to an empty string.
    Column(
        modifier = Modifier
            .width(280.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.gift),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        StyledText(viewModel.longTermPromotion.value?.hint ?: "", 16f, AppStyle.themeColor)
        viewModel.longTermPromotionPriceText()?.let {
            Spacer(modifier = Modifier.height(6.dp))
            StyledText("专属价 ¥$it", 20f, AppStyle.themeColor)
        }
        Spacer(modifier = Modifier.height(15.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppStyle.themeColor)
                .clickable(onClick = onConfirm),
            contentAlignment = Alignment.Center
        ) {
            StyledText(stringResource(R.string.upgrade_to_premium), 14f, Color.White)
        }
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onDismiss)
                .padding(8.dp)
        ) {
            StyledText(stringResource(R.string.cancel), 12f, Color.Gray)
        }
    }
}

@Preview
@Composable
fun HomePreview() {
    // Renders the page against the shared WidgetMemoViewModel object, with the preview closure
    // objects as navigation callbacks.
    HomePageView(WidgetMemoViewModel, HomePageViewHomePreviewClosure, HomePageViewHomePreviewClosure2, HomePageViewNoOp)
}
