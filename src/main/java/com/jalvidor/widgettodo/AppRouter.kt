package com.jalvidor.widgettodo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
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
    val webPageUrl =
        "https://docs.example/privacy"
    AnimatedNavHost(
        navController = navController,
        startDestination = "List"
    ) {
        composable("List") {
            HomePageView(
                model = viewModel,
                onToPrivacyPage = { toApp(webPageUrl) },
                onToEditor = {
                    viewModel.onEditorMemo.value = it
                    navController.navigate("Editor")
                },
                onToRubbishPage = {
                    navController.navigate("Trash")
                }
            )
        }
        composable(
            "Editor",
            enterTransition = {
                slideIntoContainer(AnimatedContentScope.SlideDirection.Left, animationSpec = tween(700))
            },
            exitTransition = {
                slideOutOfContainer(AnimatedContentScope.SlideDirection.Right, animationSpec = tween(700))
            }
        ) {
            MemoEditorScreen(
                model = viewModel,
                onAddImage = {
                    navController.navigate("ImagePicker")
                },
                onShowEditorPage = {
                    viewModel.onWidgetMemo.value = null
                    navController.popBackStack()
                }
            )
        }
        composable("Privacy") { WebView(webPageUrl) { navController.navigate("List") } }
        composable(
            "Agreement",
            content = AppRouterAppRouterClosure1x6(navController)
        )
        composable(
            "Trash",
            enterTransition = AppRouterAppRouterClosure1x7,
            exitTransition = AppRouterAppRouterClosure1x8,
            content = AppRouterAppRouterClosure1x9(viewModel, navController)
        )
    }

    // Open the editor directly when a memo was picked from the widget
    viewModel.onWidgetMemo.value?.let {
        viewModel.onEditorMemo.value = it
        navController.navigate("Editor")
    }
}
