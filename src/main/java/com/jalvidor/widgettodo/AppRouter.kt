/*
 * Builds the app's animated navigation graph, which starts at the memo list and links it to the
 * editor, privacy, agreement and trash destinations. Every destination shares one view model.
 * Before navigating to Editor, callers set the memo to show in onEditorMemo. Leaving the editor
 * clears onWidgetMemo and pops the back stack.
 */
package com.jalvidor.widgettodo

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.jalvidor.widgettodo.model.WidgetMemoViewModel

@Composable
fun AppRouter(
    modifier: Modifier = Modifier,
    viewModel: WidgetMemoViewModel = WidgetMemoViewModel,
    navController: NavHostController = rememberAnimatedNavController()
) {
    // Page shown by the Privacy destination's web view, which pops back when it finishes.
    val webPageUrl =
        "https://docs.example/privacy"
    AnimatedNavHost(
        navController = navController,
        startDestination = "List"
    ) {
        composable("List") {
            HomePageView(
                model = viewModel,
                onToPrivacyPage = { navController.navigate("Privacy") },
                onToEditor = {
                    viewModel.onEditorMemo.value = it
                    navController.navigate("Editor")
                },
                onToRubbishPage = {
                    navController.navigate("Trash")
                }
            )
        }
        // Editor enters sliding with SlideDirection.Left and exits with SlideDirection.Right, each
        // lasting 700 ms.
        composable(
            "Editor",
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(700))
            },
            exitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(700))
            }
        ) {
            // Clearing onWidgetMemo on the way up changes the effect's key to null. A later
            // non-null memo then starts it again, even if it is the same one.
            MemoEditorScreen(
                viewModel = viewModel,
                navigationImagePicker = {
                    navController.navigate("ImagePicker")
                },
                navigateUp = {
                    viewModel.onWidgetMemo.value = null
                    navController.popBackStack()
                }
            )
        }
        composable("Privacy") { WebView(webPageUrl) { navController.popBackStack() } }
        // Agreement and Trash build their content through closure objects, which receive the
        // composable scope and the back-stack entry.
        composable(
            "Agreement",
            content = { AppRouterAppRouterClosure1x6(navController)(this, it) }
        )
        composable(
            "Trash",
            enterTransition = AppRouterAppRouterClosure1x7,
            exitTransition = AppRouterAppRouterClosure1x8,
            content = { AppRouterAppRouterClosure1x9(viewModel, navController)(this, it) }
        )
    }

    // Open the editor directly when a memo was picked from the widget
    LaunchedEffect(viewModel.onWidgetMemo.value) {
        // The effect restarts whenever the key value changes. A null value leaves the current
        // screen unchanged.
        viewModel.onWidgetMemo.value?.let {
            // Set before navigating so the editor finds its memo already there.
            viewModel.onEditorMemo.value = it
            navController.navigate("Editor")
        }
    }
}
