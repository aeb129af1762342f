package com.jalvidor.widgettodo.paper.paperStyle

import com.jalvidor.widgettodo.paper.Configuration
import kotlin.jvm.internal.Lambda

internal class GreenTitlePaperStyleMakeBodyClosure1x1x1x1(
  private val configuration: Configuration
) : Lambda<Unit>(0), Function0<Unit> {
  public override fun invoke() {
    invokeDatePicker()
  }
fun invokeDatePicker() {
    return configuration.onDatePickerClick()
  }
}
