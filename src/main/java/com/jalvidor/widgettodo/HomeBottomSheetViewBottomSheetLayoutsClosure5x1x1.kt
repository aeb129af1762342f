/*
 * Dispatches a chosen settings action to navigation, a dialog or a sheet change. Most branches
 * first hide the settings sheet. Where the next step opens another sheet, the hide and the show
 * share one coroutine, so they run in order. Before navigation or a dialog flag, the hide is only
 * launched, and the next line runs without waiting for it.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.premium.BindPhoneScene

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class HomeBottomSheetViewBottomSheetLayoutsClosure5x1x1(
    private val naviPrivacy: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val showBindPhoneDialog: MutableState<Boolean>,
    private val viewModel: WidgetMemoViewModel,
    private val onNavigateToTrash: () -> Unit,
    private val settingsState: ModalBottomSheetState,
    private val backupState: ModalBottomSheetState,
    private val premiumState: ModalBottomSheetState
) : (SettingActions) -> Unit {

    override fun invoke(it: SettingActions) {
        when (it) {
            SettingActions.Privacy -> {
                naviPrivacy()
            }

            SettingActions.PremiumProtocol -> {
                toApp("https://docs.example/docx/document?from=from_copylink")
            }

            SettingActions.BindPhone -> {
                // The hide is launched but not awaited, so the dialog flag is set while the sheet
                // is still closing.
                coroutineScope.launch {
                    settingsState.hide()
                }
                showBindPhoneDialog.value = true
            }

            SettingActions.RegisterPremium -> {
                coroutineScope.launch { settingsState.hide() }
                // With no user ID, the bind-phone dialog opens tagged with the premium scene;
                // otherwise registration starts in the shared scope.
                if (viewModel.userID.value == null) {
                    viewModel.bindScene.value = BindPhoneScene.BindPremium
                    showBindPhoneDialog.value = true
                } else {
                    registerPremium(coroutineScope)
                }
            }

            SettingActions.UnlockPremium -> {
                // One coroutine keeps the order: settings closes, the promotion flags reset, the
                // premium sheet opens, then the price lookup runs.
                coroutineScope.launch {
                    settingsState.hide()
                    WidgetMemoViewModel.resetPromotionEntryFlags()
                    premiumState.show()
                    getInAppPrice()
                }
            }

            SettingActions.Trash -> {
                coroutineScope.launch { settingsState.hide() }
                onNavigateToTrash()
            }

            SettingActions.Backup -> {
                coroutineScope.launch {
                    settingsState.hide()
                    backupState.show()
                }
            }

            // This action has no effect here.
            SettingActions.DeleteAccount -> {}
        }
    }

}
