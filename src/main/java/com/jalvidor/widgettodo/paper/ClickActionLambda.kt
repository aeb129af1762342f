/*
 * Adapts a tracker item configuration into a no-argument click callback that runs its click
 * action.
 */
package com.jalvidor.widgettodo.paper

internal class ClickActionLambda(
    private val configuration: TrackerItemConfiguration,
) :
    (() -> Unit) {
    override fun invoke() {
        return configuration.clickAction()
    }
}
