/*
 * Serializable display styling whose defaults give black text of size 18 on an opaque white
 * background, with no images.
 */
package com.jalvidor.widgettodo.model

import kotlinx.serialization.Serializable

@Serializable
data class Appearance(
    val contentColor: String = "#000000",
    val backgroundColor: String = "#FFFFFF",
    val fontSize: Float = 18f,
    val fontName: String = "",
    val image: String? = null,
    val alpha: Float = 1.0f,
    val backgroundImage: String? = null

)
