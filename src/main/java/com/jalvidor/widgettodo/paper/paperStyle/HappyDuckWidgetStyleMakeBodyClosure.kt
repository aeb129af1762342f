package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import kotlin.jvm.internal.Lambda

internal class HappyDuckWidgetStyleMakeBodyClosure(
    private val imageSize: Float,
    private val configuration: WidgetConfiguration
) : Lambda(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (!(changed and 0b1011 == 0b0010 && composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1240248531,
                    changed,
                    -1,
                    "com.jalvidor.widgettodo.paper.paperStyle.HappyDuckWidgetStyle.makeBody.<anonymous> (HappyDuckWidgetStyle.kt:46)"
                )
            }
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(10.dp),
                content = `ComposableSingletons$HappyDuckWidgetStyleKt`.`lambda-1`
            )
            Column(
                modifier = GlanceModifier
                    .padding(10.dp)
                    .fillMaxSize(),
                content = composableLambda(composer, 2065041309, true, HappyDuckWidgetStyleMakeBodyClosure1x1(imageSize))
            )
            Box(
                GlanceModifier
                    .fillMaxSize()
                    .padding(15.dp),
                content = composableLambda(composer, -934524898, true) { innerComposer: Composer, innerChanged: Int ->
                    if (!(innerChanged and 0b1011 == 0b0010 && innerComposer.skipping)) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -934524898,
                                innerChanged,
                                -1,
                                "com.jalvidor.widgettodo.paper.paperStyle.HappyDuckWidgetStyle.makeBody.<anonymous>.<anonymous> (HappyDuckWidgetStyle.kt:70)"
                            )
                        }
                        Column(
                            modifier = GlanceModifier
                                .padding(5.dp)
                                .fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            content = composableLambda(
                                innerComposer,
                                -678542828,
                                true,
                                HappyDuckWidgetStyleMakeBodyClosure1x2x1(imageSize, configuration)
                            )
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        innerComposer.skipToGroupEnd()
                    }
                }
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
