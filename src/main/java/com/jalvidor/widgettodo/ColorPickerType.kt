/*
 * Kinds of colour picker, each carrying its own display title.
 */
package com.jalvidor.widgettodo

enum class ColorPickerType(private val title: String) {
    Context("content"), Background("Background");

    fun getTitle() = title
}
