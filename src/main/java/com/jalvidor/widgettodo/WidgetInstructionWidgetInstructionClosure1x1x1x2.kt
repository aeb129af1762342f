package com.jalvidor.widgettodo

// Opens the system settings page of this app.
internal object WidgetInstructionWidgetInstructionClosure1x1x1x2 : () -> Unit {
    override fun invoke() {
        openAppSystemSettings(MainActivity.appContext)
    }
}
