/*
 * Memo callback that takes a memo and has no effect.
 */
package com.jalvidor.widgettodo

import com.jalvidor.widgettodo.model.Memo

internal object HomePageViewHomePreviewClosure2 : Function1<Memo, Unit> {

    override operator fun invoke(p1: Memo) {
        // do nothing for preview
    }
}
