/*
 * Zero-argument action that pops the held controller's back stack, discarding popBackStack's
 * Boolean result.
 */
package com.jalvidor.widgettodo

import androidx.navigation.NavHostController

internal class PopBackStackAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
