@file:Suppress("DEPRECATION_ERROR") // HomeScreen takes a ripple theme: Material 1.7 keeps RippleTheme for it

package ws.loops.app.core

import androidx.compose.material.SnackbarHostState
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import app.navigation.NavGraphs
import app.theme.BadgeState
import app.theme.HomeScreen
import app.theme.InAppNotification
import app.theme.LoopsTheme
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * LoopsActivity's content: HomeScreen in the app's theme (dark as the stored setting resolves), with what its
 * parameters name from the activity and its view model. The program is busy (HomeScreen shows the loading overlay)
 * while no screen of the build shows the start destination the view model chose.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
internal fun LoopsActivity.ScreenHost() {
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    val navController = rememberNavController(bottomSheetNavigator)
    val destination = viewModel.currentDestination.collectAsState()
    val navigationEvents = remember { viewModel.navigator.commands.receiveAsFlow() }
    val isBusy = remember { derivedStateOf { destination.value?.route !in NavGraphs.root.destinationsByRoute } }
    val darkTheme = viewModel.displaySettings.collectAsState()
    val useDarkIcons = remember { derivedStateOf { !darkTheme.value } }
    val overlay = viewModel.overlayState.collectAsState()
    val inAppNotification = remember { derivedStateOf { overlay.value as InAppNotification? } }
    LoopsTheme.ProvideAppTheme(darkTheme.value) {
        HomeScreen(
            activity = this,
            navController = navController,
            useDarkIcons = useDarkIcons,
            systemUiController = rememberSystemUiController(),
            snackbarHostState = remember { SnackbarHostState() },
            rippleTheme = AppRippleTheme,
            bottomSheetNavigator = bottomSheetNavigator,
            context = LocalContext.current,
            navigationState = destination,
            navigationEvents = navigationEvents,
            showImportInProgressDialog = viewModel.importInProgress.collectAsState(),
            showReviewDialog = viewModel.inAppReviewRequests.collectAsState(),
            badgeState = remember { mutableStateOf(BadgeState()) },
            inAppNotification = inAppNotification,
            settings = darkTheme,
            isBusy = isBusy,
            latestNews = viewModel.latestNews.collectAsState(),
        )
    }
}

/** The ripples in the theme's primary text colour. */
private object AppRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = LoopsTheme.colors.text.primary

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0.16f, 0.1f, 0.08f, 0.1f)
}
