/*
 * Function object that turns a tap on the date text into the held Configuration's
 * onDatePickerClick call.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import com.jalvidor.widgettodo.paper.Configuration

internal class SmileFacePaperStyleMakeBodyClosure1x3x1x1x1x1(
    private val configuration: Configuration
) : () -> Unit {
    override fun invoke() {
        configuration.onDatePickerClick()
    }
}
