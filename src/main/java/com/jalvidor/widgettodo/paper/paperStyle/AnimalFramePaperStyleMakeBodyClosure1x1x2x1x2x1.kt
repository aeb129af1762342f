/*
 * A no-argument function object that forwards each call to the configuration's onDatePickerClick.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import com.jalvidor.widgettodo.paper.Configuration

internal class AnimalFramePaperStyleMakeBodyClosure1x1x2x1x2x1(private val configuration: Configuration) : () -> Unit {
  override fun invoke() {
    configuration.onDatePickerClick()
  }
}
