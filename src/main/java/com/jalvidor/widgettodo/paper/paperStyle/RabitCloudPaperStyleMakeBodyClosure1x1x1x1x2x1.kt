/*
 * Wraps the date badge's tap action, forwarding each call to the configuration's
 * onDatePickerClick.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import com.jalvidor.widgettodo.paper.Configuration

internal class RabitCloudPaperStyleMakeBodyClosure1x1x1x1x2x1(private val configuration: Configuration) :
    () -> Unit {
    override fun invoke() {
        configuration.onDatePickerClick()
    }

}
