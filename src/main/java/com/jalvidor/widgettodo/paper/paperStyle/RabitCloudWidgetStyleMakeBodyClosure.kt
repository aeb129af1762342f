package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import java.util.concurrent.atomic.AtomicReference

@Suppress("unused", "FunctionName", "LocalVariableName")
internal class RabitCloudWidgetStyleMakeBodyClosure(
    private val decorateSize: AtomicReference<Float?>,
    private val rabitSize: Float,
    private val configuration: WidgetConfiguration
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = GlanceModifier.padding(4.dp).fillMaxSize(),
        ) {
            Box(
                modifier = GlanceModifier.fillMaxSize().padding((decorateSize.get()!! / 2).dp),
                content = { RabitCloudBackground() },
            )
            Column(
                modifier = GlanceModifier.fillMaxSize(),
            ) {
                Row(
                    modifier = GlanceModifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    content = RabitCloudWidgetStyleMakeBodyClosure1x1x1x1(decorateSize, configuration),
                )
                Row(
                    modifier = GlanceModifier.defaultWeight().fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    content = RabitCloudWidgetStyleMakeBodyClosure1x1x1x2(decorateSize),
                )
                Row(
                    modifier = GlanceModifier.height(rabitSize.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.Bottom,
                    content = RabitCloudWidgetStyleMakeBodyClosure1x1x1x3(rabitSize, decorateSize),
                )
            }
        }
        Column(
            modifier = GlanceModifier.fillMaxSize().padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = GlanceModifier.padding(horizontal = 10.dp)
                    .padding(top = decorateSize.get()!!.dp, bottom = decorateSize.get()!!.dp).fillMaxSize(),
            ) {
                configuration.content()
            }
        }
    }
}
