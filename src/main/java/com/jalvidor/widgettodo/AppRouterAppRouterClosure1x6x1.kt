/*
 * Callback that sends the given controller to the List destination when invoked.
 */
package com.jalvidor.widgettodo

import androidx.navigation.NavHostController

internal class AppRouterAppRouterClosure1x6x1(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate("List")
    }
}
