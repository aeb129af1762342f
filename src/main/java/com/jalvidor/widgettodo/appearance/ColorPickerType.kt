/*
 * Names which color a picker edits, each with a display title.
 */
package com.jalvidor.widgettodo.appearance

enum class ColorPickerType(val title: String) {
    Context("content"), Background("Background")
}
