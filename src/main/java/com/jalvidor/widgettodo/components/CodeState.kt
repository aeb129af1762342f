/*
 * Defines a three-value enum with no behavior attached.
 */
package com.jalvidor.widgettodo.components

enum class CodeState {
    ENTERED,
    INPUTTING,
    PENDING
}
