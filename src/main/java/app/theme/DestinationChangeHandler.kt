/*
 * On each destination change, this handler records an in-app review metric when the back-stack
 * entry resolves to InviteChooserScreen. It then styles the system bars by route group and hides
 * the keyboard on most routes. Route groups are tested in order and the first match wins: the
 * summary screens and contact profile, then Giphy and the two preview routes, then camera, media
 * edit and the invite screen. Bar flags go through the controller's insetsController, and are
 * skipped when it is null.
 */
package app.theme

import analytics.AnalyticsEvent
import colors.ScreenColors
import navigation.NavBackStack
import app.nav2.NavDestination
import navigation.NavEntry
import routing.RouteResolver
import app.navigation.CameraRoute
import app.navigation.ContactProfileDestination
import app.navigation.EmailDestination
import screens.GiphyRoute
import app.navigation.InviteChooserScreen
import screens.InviteScreenRoute
import app.navigation.MediaEditScreenDestination
import app.navigation.MediaPreviewRoute
import app.navigation.NewLoopScreen
import app.navigation.PhoneOtpScreen
import app.navigation.YouTubePreviewScreenDestination
import toolbar.ToolbarController
import util.hideKeyboard
import widget.ToolbarView
import ws.loops.app.core.LoopsActivity

class DestinationChangeHandler(
    private val activity: LoopsActivity,
    private val toolbarController: ToolbarController,
    private val fromInvite: Boolean,
    private val durationMs: Long
) {
    fun onDestinationChanged(navController: NavBackStack, destination: NavDestination) {
        val prevBackStack = navController.currentBackStack.state.value
        val hostActivity = activity
        // Dd.L_2.W receives the back-stack list; a null result leaves prevDest null, so the invite
        // check fails.
        val prevDest = (Dd.L_2.W(prevBackStack as List<Any?>) as NavEntry?)?.let { entry ->
            RouteResolver.routeOf(entry)
        }
        val fromInviteChooser = prevDest == InviteChooserScreen
        if (fromInviteChooser) {
            val reviewsProvider = hostActivity.inAppReviewsProvider
            // Only this transition records a metric here; other destinations record nothing.
            reviewsProvider.recordMetric(true, AnalyticsEvent.InAppReviewTriggeredFromInvite)
        }
        val route = destination.route
        // First group: for example, 'files_summary_screen' matches on its literal string before
        // the contact profile route is compared.
        val condMediaOrFilesOrContact: Boolean =
            if (route == "media_summary_screen" || route == "files_summary_screen") true else route == ContactProfileDestination.route
        val controller = toolbarController
        if (condMediaOrFilesOrContact) {
            ToolbarController.setBarColors(
                controller,
                ScreenColors.mediaBackground,
                14
            )
            // Both bar flags follow !fromInvite, so when fromInvite is true, false is passed to
            // each setter.
            val showNavIcon = !fromInvite
            // The cast requires impl to be a ToolbarView.
            controller.insetsController?.let {
                (it.impl as ToolbarView).setLightStatusBars(showNavIcon)
            }
            controller.insetsController?.let {
                (it.impl as ToolbarView).setLightNavigationBars(showNavIcon)
            }
        } else {
            // Same background as the first group, but both bar flags are always false whatever
            // fromInvite is.
            val condMediaPreview = if (route == GiphyRoute.route) true else {
                route == MediaPreviewRoute.route || route == YouTubePreviewScreenDestination.route
            }
            if (condMediaPreview) {
                ToolbarController.setBarColors(
                    controller,
                    ScreenColors.mediaBackground,
                    14
                )
                controller.insetsController?.let {
                    (it.impl as ToolbarView).setLightStatusBars(false)
                }
                controller.insetsController?.let {
                    (it.impl as ToolbarView).setLightNavigationBars(false)
                }
            } else {
                // Matches here switch to the camera background, again with both bar flags false.
                val condCameraOrMedit = if (route == CameraRoute.route) true else {
                    val mediaEditRoute = MediaEditScreenDestination.route
                    if (route == mediaEditRoute) true else route == InviteScreenRoute.route
                }
                if (condCameraOrMedit) {
                    ToolbarController.setBarColors(
                        controller,
                        ScreenColors.cameraBackground,
                        14
                    )
                    controller.insetsController?.let {
                        (it.impl as ToolbarView).setLightStatusBars(false)
                    }
                    controller.insetsController?.let {
                        (it.impl as ToolbarView).setLightNavigationBars(false)
                    }
                } else {
                    // Any unmatched route lands here and passes durationMs and 10 in place of a
                    // ScreenColors value and 14.
                    ToolbarController.setBarColors(controller, durationMs, 10)
                }
            }
        }
        // Hide the keyboard unless the destination is a text-entry screen.
        val dest = destination.route
        // Excluded routes: email, company name, phone, phone OTP and new loop.
        if (dest != EmailDestination.route) {
            if (dest != "company_name_screen") {
                if (dest != "phone_screen" && dest != PhoneOtpScreen.route) {
                    if (dest != NewLoopScreen.route) {
                        // With no focused view the call is skipped.
                        val currentFocus = hostActivity.currentFocus
                        if (currentFocus != null) {
                            hideKeyboard(currentFocus)
                        }
                    }
                }
            }
        }
    }
}
