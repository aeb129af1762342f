package com.jalvidor.widgettodo

internal object HomePageViewHomePreviewClosure : Function0<Unit> {

    override operator fun invoke() {
        // do nothing for preview
    }
}
