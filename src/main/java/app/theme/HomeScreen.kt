/*
 * Lays out the main screen as a full-size box painted in the theme background, then stacks its
 * layers in drawing order: the home content under the given ripple theme, an optional in-app
 * notification banner, a progress overlay while busy, and a news dialog when latest news is
 * present. Two effects run alongside. One recolors the system bars on each navigation destination
 * change, and one collects the view model's snackbar messages while the screen is composed. Most
 * inputs arrive as State objects read in this function, so a change to any of them recomposes the
 * screen.
 */
@file:Suppress("DEPRECATION_ERROR") // the ripple theme the activity hands on: Material 1.7 keeps LocalRippleTheme for it
@file:OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)

package app.theme

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.flow.Flow
import ws.loops.app.R
import ws.loops.app.core.LoopsActivity

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HomeScreen(
    activity: LoopsActivity,
    navController: NavHostController,
    useDarkIcons: State<Boolean>,
    systemUiController: SystemUiController,
    snackbarHostState: SnackbarHostState,
    rippleTheme: RippleTheme,
    bottomSheetNavigator: BottomSheetNavigator,
    context: Context,
    navigationState: State<NavigationRequest?>,
    navigationEvents: Flow<NavigationEvent>,
    showImportInProgressDialog: State<Boolean>,
    showReviewDialog: State<Boolean>,
    badgeState: State<BadgeState>,
    inAppNotification: State<InAppNotification?>,
    settings: State<UserSettings>,
    isBusy: State<Boolean>,
    latestNews: State<NewsCard?>
) {
    val scrimColor = activity.viewModel.scrimColor.collectAsState()
    val background = LoopsTheme.colors.background
    // Keyed on the background color, so the modifier chain is rebuilt only when the theme
    // background changes; testTagsAsResourceId exposes test tags as resource ids for UI
    // automation.
    val modifier = remember(background) {
        Modifier
            .fillMaxSize()
            .background(background, RectangleShape)
            .semantics { testTagsAsResourceId = true }
    }

    Box(modifier) {
        // Keeps the system bars in the screen's background color while navigating
        DisposableEffect(navController, background) {
            // The listener reads useDarkIcons at each destination change, so it picks up the
            // latest value without registering again; a new controller or background disposes it
            // and adds a fresh one.
            val listener = NavController.OnDestinationChangedListener { _, _, _ ->
                systemUiController.setSystemBarsColor(background, darkIcons = useDarkIcons.value)
            }
            navController.addOnDestinationChangedListener(listener)
            onDispose { navController.removeOnDestinationChangedListener(listener) }
        }
        // Keyed on Unit, the collection starts once and is cancelled only when HomeScreen leaves
        // composition; showSnackbar suspends, so messages are shown one after another.
        LaunchedEffect(Unit) {
            activity.viewModel.snackbarMessages.collect { snackbarHostState.showSnackbar(it) }
        }
        CompositionLocalProvider(LocalRippleTheme provides rippleTheme) {
            HomeContent(
                bottomSheetNavigator = bottomSheetNavigator,
                activity = activity,
                context = context,
                scrimColor = scrimColor,
                navigationState = navigationState,
                navController = navController,
                navigationEvents = navigationEvents,
                showImportInProgressDialog = showImportInProgressDialog,
                showReviewDialog = showReviewDialog,
                badgeState = badgeState
            )
        }

        if (inAppNotification.value != null) {
            // Kind 2 reports the click and handles the notification on the io dispatcher; kind 3
            // reports the dismissal and clears the overlay state.
            val onClick = activity.viewModel.let { remember(it) { LoopsActivityCallback(it, 2) } }
            val onDismiss = activity.viewModel.let { remember(it) { LoopsActivityCallback(it, 3) } }
            InAppNotificationBanner(settings.value, inAppNotification.value, onClick, onDismiss)
        }

        if (isBusy.value) {
            activity.ProgressOverlay()
        }

        val news = latestNews.value
        if (news != null) {
            // A news card without its own label or button color falls back to the okay string
            // resource and the theme primary color.
            val positiveLabel = news.positiveLabel ?: stringResource(R.string.okay)
            val buttonColor = news.buttonColor?.let { Color(it) }
            val containerColor = buttonColor ?: LoopsTheme.colors.primary
            // Keyed on the news card, so a new card gets a callback that confirms that card rather
            // than an earlier one.
            val onAffirmative = remember(news, activity) { { activity.onNewsDialogConfirmed(news) } }
            AlertDialog(
                title = news.title,
                text = news.content,
                positiveLabel = positiveLabel,
                containerColor = containerColor,
                onAffirmative = onAffirmative
            )
        }
    }
}
