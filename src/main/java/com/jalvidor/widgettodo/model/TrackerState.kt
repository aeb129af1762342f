/*
 * Three check-in states, serialized by constant name, so renaming them changes encoded data.
 */
package com.jalvidor.widgettodo.model

import kotlinx.serialization.Serializable

@Serializable
enum class TrackerState {
    Normal, Success, Failed
}
