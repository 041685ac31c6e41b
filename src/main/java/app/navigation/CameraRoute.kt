/*
 * Declares the camera screen destination, whose two Boolean flags travel as query parameters.
 * createRoute builds a concrete route from the flags, and restoreArgs reads them back from the
 * entry's Bundle through the same nullable Boolean type declared in navArguments. render shows
 * CameraScreen with a fade transition and passes it nothing directly.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.nav2.DestinationTransition
import app.nav2.NavDirectionImpl
import app.navigation.args.CameraArgs
import app.navigation.direction.asRoute
import app.navigation.scope.NavEntryScope
import app.navigation.types.NavArgsTypes
import app.theme.FadeTransitionProvider
import app.ui.screens3.CameraScreen

object CameraRoute : ArgsFactory<CameraArgs> {

    override val route: String = "camera_screen"

    private val ROUTE_PATTERN =
        "$route?enableVideoCapture={enableVideoCapture}&isBackCameraMode={isBackCameraMode}"

    override fun getLabel() = ROUTE_PATTERN

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val style: DestinationTransition = FadeTransitionProvider

    /**
     * Neither argument declares a default, so a route that leaves out a flag leaves it absent and
     * restoreArgs throws; createRoute always writes both.
     */
    override val navArguments = listOf(
        navArgument("enableVideoCapture") { type = NavArgsTypes.booleanNullableType },
        navArgument("isBackCameraMode") { type = NavArgsTypes.booleanNullableType }
    )

    override fun restoreArgs(bundle: Bundle?): CameraArgs {
        return CameraArgs(
            enableVideoCapture = NavArgsTypes.booleanNullableType.safeGet("enableVideoCapture", bundle)
                ?: throw RuntimeException("'enableVideoCapture' argument is not mandatory and not nullable but was not present!"),
            isBackCameraMode = NavArgsTypes.booleanNullableType.safeGet("isBackCameraMode", bundle)
                ?: throw RuntimeException("'isBackCameraMode' argument is not mandatory and not nullable but was not present!")
        )
    }

    /**
     * The Booleans are written into the route as text, e.g. createRoute(true, false) gives
     * camera_screen?enableVideoCapture=true&isBackCameraMode=false.
     */
    fun createRoute(
        enableVideoCapture: Boolean,
        isBackCameraMode: Boolean
    ): NavDirectionImpl = "$route?enableVideoCapture=$enableVideoCapture&isBackCameraMode=$isBackCameraMode".asRoute()

    @Composable
    override fun NavEntryScope.render() {
        CameraScreen()
    }
}
