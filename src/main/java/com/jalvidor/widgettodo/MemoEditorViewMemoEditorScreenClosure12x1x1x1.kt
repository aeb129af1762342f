package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.RichElement
import java.util.UUID

internal class MemoEditorViewMemoEditorScreenClosure12x1x1x1(private val memoDelegate: MutableState<MutableState<Memo?>>) :
    (RichElement?) -> Unit {
    override fun invoke(it: RichElement?) {
        val newIt = it?.run {
            copy(
                elements = elements.map {
                        it.copy(
                            replaceKey = UUID.randomUUID(),
                            textStyle = it.textStyle.copy(
                                textColor = memoDelegate.value.value?.appearance?.contentColor
                                    ?: "0XFF000000"
                            )
                        )
                    }
            )
        } ?: it
        memoDelegate.value.value = memoDelegate.value.value?.copy(
            textMemo = memoDelegate.value.value?.textMemo?.copy(
                richElement = newIt
            )
        )
    }
}
