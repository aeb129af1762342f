package com.jalvidor.widgettodo

object RatingDialogRatingDialogPreviewClosure : (RatingDialogAction) -> Unit {
    // The preview ignores the chosen action.
    override fun invoke(it: RatingDialogAction) {
    }
}
