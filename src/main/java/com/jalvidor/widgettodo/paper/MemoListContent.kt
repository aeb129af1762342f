package com.jalvidor.widgettodo.paper

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Density

import com.jalvidor.widgettodo.model.Memo

import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.reorderable

@OptIn(InternalComposeApi::class)
internal class MemoListContent(
    private val size: MutableState<Size>,
    private val canReorder: Boolean,
    private val state: ReorderableLazyListState,
    private val listScrollMode: Boolean,
    private val memo: Memo,
    private val memoClick: (groupIndex: Int) -> Unit,
    private val itemIndex: @Composable (index: Int) -> Unit,
    private val paper: PaperStyle,
    private val density: Density,
) :
    ((Composer, Int) -> Unit) {
    override fun invoke(p1: Composer, p2: Int) {
        if (p2 and 0b1011 != 0b0010 || !p1.skipping) {
            if (isTraceInProgress()) traceEventStart(
                978220255,
                p2,
                -1,
                "com.jalvidor.widgettodo.paper.MemoView.<anonymous>.<anonymous> (MemoView.kt:259)"
            )
            var modifier: Modifier = Modifier.fillMaxSize()
            val state = size
            p1.startReplaceableGroup(1157296644)
            sourceInformation(
                p1,
                "CC(remember)P(1):Composables.kt#9igjgp"
            )
            val invalid = p1.changed(state)
            var value: Any? = p1.rememberedValue()
            if (invalid || value === androidx.compose.runtime.Composer.Companion.Empty) {
                value =
                    { layoutCoordinates: LayoutCoordinates ->
                        state.value = Size(
                            layoutCoordinates.size.width.toFloat(),
                            layoutCoordinates.size.height.toFloat()
                        )
                    }
                p1.updateRememberedValue(value)
            }
            p1.endReplaceableGroup()
            modifier = modifier.onGloballyPositioned(value as (LayoutCoordinates) -> Unit)

            val canReorder = this.canReorder
            val state2 = size
            val reorderState = this.state
            val listScrollMode = this.listScrollMode
            val memo = this.memo
            val memoClick = this.memoClick
            val itemIndex = this.itemIndex
            val paper = this.paper
            val density = this.density
            p1.startReplaceableGroup(733328855)
            sourceInformation(p1, "CC(Box)P(2,1,3)70@3267L67,71@3339L130:Box.kt#2w3rfo")
            val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, p1, 0)
            p1.startReplaceableGroup(-1323940314)
            sourceInformation(
                p1,
                "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh"
            )
            sourceInformationMarkerStart(p1, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val localDensity = p1.consume(LocalDensity)
            sourceInformationMarkerEnd(p1)
            sourceInformationMarkerStart(p1, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val layoutDirection = p1.consume(LocalLayoutDirection)
            sourceInformationMarkerEnd(p1)
            sourceInformationMarkerStart(p1, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val viewConfiguration = p1.consume(LocalViewConfiguration)
            sourceInformationMarkerEnd(p1)
            val constructor = ComposeUiNode.Constructor
            val materializer = materializerOf(modifier)
            if (p1.applier !is Applier<*>) {
                invalidApplier()
            }
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(constructor)
            } else {
                p1.useNode()
            }
            p1.disableReusing()
            val updater = Updater<ComposeUiNode>(p1)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localDensity, ComposeUiNode.SetDensity)
            updater.set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            updater.set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            p1.enableReusing()
            materializer.invoke(SkippableUpdater(p1), p1, 0)
            p1.startReplaceableGroup(2058660585)
            sourceInformationMarkerStart(p1, -1253629305, "C72@3384L9:Box.kt#2w3rfo")
            val scope: BoxScope = BoxScopeInstance
            val fixColumn = composableLambda(
                p1,
                197852646,
                true,
                MemoListItemsFixColumn(
                    listScrollMode,
                    memo,
                    memoClick,
                    itemIndex,
                    paper
                )
            )

            if (canReorder) {
                p1.startReplaceableGroup(-1149239859)
                // the reorderable list is only shown once the container has been measured
                if (state2.value.height > 0) {
                    p1.startReplaceableGroup(-1149239802)
                    LazyColumn(
                        Modifier.fillMaxSize().reorderable(reorderState).detectReorderAfterLongPress(reorderState),
                        reorderState.listState,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        MemoListReorderColumn(
                            state2,
                            memo,
                            density,
                            memoClick,
                            reorderState,
                            itemIndex,
                            paper,
                        ),
                        p1,
                        12582912,
                        124
                    )
                    p1.endReplaceableGroup()
                } else {
                    p1.startReplaceableGroup(-1149236481)
                    fixColumn.invoke(p1, 6)
                    p1.endReplaceableGroup()
                }
                p1.endReplaceableGroup()
            } else {
                p1.startReplaceableGroup(-1149236374)
                fixColumn.invoke(p1, 6)
                p1.endReplaceableGroup()
            }
            sourceInformationMarkerEnd(p1)
            p1.endReplaceableGroup()
            p1.endNode()
            p1.endReplaceableGroup()
            p1.endReplaceableGroup()
            if (isTraceInProgress()) traceEventEnd()
        } else p1.skipToGroupEnd()
    }
}
