/*
 * Runs a callback each time a lifecycle owner emits one chosen lifecycle event, while the calling
 * composable stays in composition. The observer is added when the effect starts and removed on
 * dispose, and a new owner re-registers it.
 */
package com.jalvidor.widgettodo.tool

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun ObserveOnLifeCycleEffect(
    lifecycleOwner: LifecycleOwner,
    lifeCycle: Lifecycle.Event,
    onLifeCycle: () -> Unit
) {
    // Remembering the observer keeps the same instance across recompositions, so the object
    // removed on dispose is the one that was added.
    val observer = remember {
        LifecycleEventObserver { _, event ->
            if (event == lifeCycle) {
                onLifeCycle.invoke()
            }
        }
    }

    DisposableEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
