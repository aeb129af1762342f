/*
 * Choices a rating dialog can return: rate now, later, or never.
 */
package com.jalvidor.widgettodo

enum class RatingDialogAction {
    RateNow,
    Later,
    Never,
}
