package com.jalvidor.widgettodo

import android.content.Context

import androidx.compose.material.ModalBottomSheetState

internal class ShowPrivacySheetIfNeeded(
    private val privacyState: ModalBottomSheetState
) {

    // Shows the privacy sheet until the user has confirmed it.
    suspend fun start() {
        if (!WidgetMemoApplication.appContext.getSharedPreferences(
                "MEMO_PREFERENCE", Context.MODE_PRIVATE
            ).getBoolean("Privacy_Confirm_Key", false)
        ) {
            privacyState.show()
        }
    }
}
