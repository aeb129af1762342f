package com.jalvidor.widgettodo.paper

import androidx.compose.material.Button
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class MaxCountDialogButton(
    private val maxCountDialog: MutableState<Boolean>,
) :
    ((Composer, Int) -> Unit) {
    override fun invoke(p1: Composer, p2: Int) {
        if (p2 and 0b1011 != 0b0010 || !p1.skipping) {
            if (isTraceInProgress()) traceEventStart(
                1702842415,
                p2,
                -1,
                "com.jalvidor.widgettodo.paper.MemoView.<anonymous>.<anonymous> (MemoView.kt:444)"
            )
            val state = maxCountDialog
            p1.startReplaceableGroup(1157296644)
            sourceInformation(p1, "CC(remember)P(1):Composables.kt#9igjgp")
            val invalid = p1.changed(state)
            var value: Any? = p1.rememberedValue()
            if (invalid || value === Composer.Empty) {
                value = DismissMaxCountDialog(
                    state
                )
                p1.updateRememberedValue(value)
            }
            p1.endReplaceableGroup()
            Button(
                value as () -> Unit,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                `ComposableSingletons$MemoViewKt`.`lambda-2`,
                p1,
                805306368,
                510
            )
            if (isTraceInProgress()) traceEventEnd()
        } else p1.skipToGroupEnd()
    }
}
