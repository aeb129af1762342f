/*
 * Wraps a Configuration as a no-argument callback that forwards each call to its date-picker click
 * handler.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import com.jalvidor.widgettodo.paper.Configuration

internal class GreenTitlePaperStyleMakeBodyClosure1x1x1x1(
  private val configuration: Configuration
) : () -> Unit {
  public override fun invoke() {
    invokeDatePicker()
  }
/**
 * The handler's result is returned directly, so it must be Unit for this to compile.
 */
fun invokeDatePicker() {
    return configuration.onDatePickerClick()
  }
}
